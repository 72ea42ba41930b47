/*
 * Reuses the Drive folder id saved in preferences, or searches for it, then looks up the
 * category's folder id from preferences and appends that folder's files from DriveHelper to the
 * activity's pendingItems. With no saved id, it builds a Drive client from the last signed-in
 * Google account and pages through the user's folders until one named after the app turns up,
 * saving its id so later calls skip the search. The caller runs this on an IO thread, so every
 * outcome that touches the UI is posted with runOnUiThread, and a nonempty list goes to
 * DownloadFilesFromDrive in lifecycleScope.
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.drive.upload.DriveHelper
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import kotlinx.coroutines.launch

/**
 * Finds the app's Drive folder, lists the category's backup files into pendingItems, and either
 * downloads them or reports on the UI thread that there is no backup.
 */
fun GroupsDetailActivity.DownloadBackupWorker(category: String?) {


    val sharedPrefs = this@DownloadBackupWorker.preferences
    val folderPref = sharedPrefs.folder
    // pendingItems belongs to the activity; this function appends to it and never clears it, so
    // entries already in it stay.
    val list = pendingItems
    var label: String
    // id holds the Drive page token: null asks for the first page, and each later pass uses the
    // nextPageToken of the previous result.
    var id: String? = null
    var fileList: FileList
    var isFound = false
    // Every branch below assigns r exactly once, which lets it be a val.
    val r: Runnable
    if (folderPref == null) {
        label = getString(com.obsanix.documentscanner.R.string.app_name)
        // Page through the Drive folders until the app folder is found
        do {
            // The Drive client is rebuilt on each page pass from the last signed-in account, with
            // the drive.file scope and the root URL stored in preferences.
            val a1 = GoogleSignIn.getLastSignedInAccount(this)
            var service: Drive? = null
            if (a1 != null) {
                val t = GoogleAccountCredential
                    .usingOAuth2(this, listOf("https://www.googleapis.com/auth/drive.file"))
                t.selectedAccount = a1.account!!
                val googleDriveService = Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    JacksonFactory.getDefaultInstance(),
                    t
                )
                    .setApplicationName(getString(com.obsanix.documentscanner.R.string.app_name)).setRootUrl(sharedPrefs.driveRootUrl)
                    .build()
                service = googleDriveService
            }
            // The query asks only for folders in the user's Drive space and returns only ids,
            // names and the next page token.
            fileList = service!!.files().list()
                .setQ("mimeType='application/vnd.google-apps.folder'")
                .setSpaces("drive")
                .setFields("nextPageToken, files(id, name)")
                .setPageToken(id)
                .execute()
            for (file in fileList.files) {
                if (file.name == label) {
                    Log.d("Folder", "Folder Exist : ${file.name} id : ${file.id}")
                    sharedPrefs.folder = file.id
                    isFound = true
                    break
                }
            }
        } while (!isFound && fileList.nextPageToken?.also {
                id = it
            } != null)
        if (isFound) {
            // The category is passed as text, so a null category becomes the string "null" here.
            if (GroupsDetailActivity.findFolderIdByName(this, category.toString())) {
                // Each known category maps to the id saved under its own preference key; the
                // template turns a missing key into the text "null", and any other category gives
                // an empty string.
                val categoryId: String = when (category) {
                    "Business" -> "${
                        preferences.preferences.getString(
                            preferences.businessKey,
                            null
                        )
                    }"

                    "Customers" -> "${
                        preferences.preferences.getString(
                            preferences.customersKey,
                            null
                        )
                    }"

                    "VIP" -> "${
                        preferences.preferences.getString(
                            preferences.vipKey,
                            null
                        )
                    }"

                    "Colleagues" -> "${
                        preferences.preferences.getString(
                            preferences.colleaguesKey,
                            null
                        )
                    }"

                    "Family" -> "${
                        preferences.preferences.getString(
                            preferences.familyKey,
                            null
                        )
                    }"

                    else -> ""
                }
                list.addAll(DriveHelper(this, sharedPrefs).listFiles(categoryId))
                if (list.size > 0) {
                    Log.d("GFile", "${list.size}")
                    // Downloading runs in the activity's lifecycleScope, so it is cancelled with
                    // the activity rather than tied to this IO call.
                    lifecycleScope.launch {
                        DownloadFilesFromDrive(list, this@DownloadBackupWorker).run()
                    }
                } else {
                    Log.d("GFile", "no file found")
                    r = Runnable {
                        progressDialog?.dismiss()
                        Toast.makeText(baseContext, "no data found", Toast.LENGTH_SHORT).show()
                    }
                    runOnUiThread(r)
                }
            } else {
                // The app folder exists but the category folder does not, so there is no backup to
                // import.
                r = Runnable {
                    NoBackupFileTask(this).run()
                }
                runOnUiThread(r)

            }
        } else {
            // No folder named after the app exists in Drive, so GroupsBackupAbsentRunnable handles
            // this case on the UI thread.
            Log.d("Folder", "folder not exist in drive")
            r = Runnable {
                GroupsBackupAbsentRunnable(this).run()
            }
            runOnUiThread(r)
        }
    } else {
        // With a saved folder id, the search is skipped and only the category folder is checked.
        if (GroupsDetailActivity.findFolderIdByName(this, category.toString())) {
            val categoryId: String = when (category) {
                "Business" -> {
                    "${preferences.preferences.getString(preferences.businessKey, null)}"
                }
                "Customers" -> {
                    "${preferences.preferences.getString(preferences.customersKey, null)}"
                }
                "VIP" -> {
                    "${preferences.preferences.getString(preferences.vipKey, null)}"
                }
                "Colleagues" -> {
                    "${preferences.preferences.getString(preferences.colleaguesKey, null)}"
                }
                "Family" -> {
                    "${preferences.preferences.getString(preferences.familyKey, null)}"
                }
                else -> ""
            }
            // Same listing as in the search branch, but an empty result shows a different message.
            list.addAll(DriveHelper(this, sharedPrefs).listFiles(categoryId))
            if (list.size > 0) {
                Log.d("GFile", "${list.size}")
                lifecycleScope.launch {
                    DownloadFilesFromDrive(list, this@DownloadBackupWorker).run()
                }
            } else {
                r = Runnable {
                    progressDialog?.dismiss()
                    Toast.makeText(baseContext, "missing backup file", Toast.LENGTH_SHORT).show()
                }
                runOnUiThread(r)
            }
        } else {
            r = Runnable {
                GroupsBackupAbsentRunnable(this).run()
            }
            runOnUiThread(r)
        }
    }
}
