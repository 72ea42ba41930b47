/*
 * Downloads each given Drive file by id into a local file and records it through the activity's
 * saveBackupDataInDb. It then reloads the current group's list from the database and appends it to
 * the activity's listItem. Network and database work runs on the IO dispatcher, and only the final
 * view updates switch to Main. The activity's preferences, group title, list fields, count,
 * adapter and progress dialog are all read or written here, so the activity must have them set up
 * before run is called.
 */
package app.listeners

import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.io.IOException
import app.storage.fileFor
import app.util.ViewUtils
import app.drive.DriveFile

class DownloadFilesFromDrive(private val files: List<DriveFile>, private val activity: GroupsDetailActivity) {
    @Suppress("DEPRECATION")
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Files are handled one at a time; an IOException on one is logged and the loop moves
            // on, so only some of the files may end up saved.
            for (i in files.indices) {
                val fileName = files[i].name
                val id = files[i].id
                val filePath = fileFor(activity, fileName)
                try {
                    // Fails if the activity's preferences are not initialised yet
                    activity.preferences
                    val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
                    var googleDriveService: Drive? = null
                    val credential: GoogleAccountCredential
                    if (lastSignedInAccount != null) {
                        // A credential and Drive client are rebuilt for every file, scoped to
                        // drive.file and pointed at the root URL held in preferences.
                        credential = GoogleAccountCredential.usingOAuth2(activity, listOf("https://www.googleapis.com/auth/drive.file"))
                        credential.selectedAccount = lastSignedInAccount.account!!
                        googleDriveService = Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential).setApplicationName(activity.getString(R.string.app_name)).setRootUrl(activity.preferences.driveRootUrl).build()
                    }

                    // use closes the stream even when the download throws, so a failed file is not
                    // left open.
                    FileOutputStream(filePath).use { outputStream ->
                        googleDriveService!!.files().get(id).executeMediaAndDownloadTo(outputStream)
                    }
                    Log.d("File", filePath.absolutePath)

                    // Only reached after a download returns without throwing, so rows are recorded
                    // just for files whose download completed.
                    activity.saveBackupDataInDb(filePath.absolutePath, fileName)
                } catch (e: IOException) {
                    Log.d("Exception", e.message ?: e.toString())
                }
            }
            // Typed Any so whichever of the five group lists is reloaded can be added without a
            // shared element type.
            val downloadedItemsList = java.util.ArrayList<Any>()
            // Waits 1.5 seconds before querying; this suspends the coroutine rather than blocking
            // the IO thread.
            delay(1500)
            // Matching is exact and case-sensitive; a title such as "business" or any other name
            // hits no branch, leaving the list empty and count unchanged.
            when (activity.groupTitle) {
                "Business" -> {
                    activity.businessList = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().getBusinessByName()
                    activity.businessList?.let {
                        downloadedItemsList.addAll(it)
                        activity.count = it.size
                    }
                }
                "Family" -> {
                    activity.familyList = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().getFamilyByName()
                    activity.familyList?.let {
                        downloadedItemsList.addAll(it)
                        activity.count = it.size
                    }
                }
                "VIP" -> {
                    activity.vipList = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().getAllVip()
                    activity.vipList?.let {
                        downloadedItemsList.addAll(it)
                        activity.count = it.size
                    }
                }
                "Colleagues" -> {
                    activity.colleaguesList = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().getAllColleagues()
                    activity.colleaguesList?.let {
                        downloadedItemsList.addAll(it)
                        activity.count = it.size
                    }
                }
                "Customers" -> {
                    activity.customersList = DocumentScannerDB.Provider.getInstance(activity).getThirdDao().getCustomersByDate()
                    activity.customersList?.let {
                        downloadedItemsList.addAll(it)
                        activity.count = it.size
                    }
                }
            }
            withContext(Dispatchers.Main) {
                Log.d("Groups", "downloaded item list : " + downloadedItemsList.size)
                // Items are appended to listItem rather than replacing it, so anything already
                // there stays and the size logged next includes it.
                activity.listItem.addAll(downloadedItemsList)
                Log.d("Groups", "downloaded item list of listItem: " + activity.listItem.size)
                CropperActivity.dismissDialog(activity.progressDialog)
                // With nothing in listItem, the toolbar menu group 0 and the list are hidden and
                // the empty placeholder shows the activity's detail text; otherwise the adapter is
                // told its whole data set changed.
                if (activity.listItem.isEmpty()) {
                    activity.findViewById<Toolbar>(R.id.groups_detail_toolbar).menu.setGroupVisible(0, false)
                    ViewUtils.setVisible(activity.findViewById(R.id.groups_detail_recyclerView), false)
                    ViewUtils.setVisible(activity.findViewById(R.id.no_saved), true)
                    activity.findViewById<TextView>(R.id.no_item).text = activity.detail
                } else {
                    activity.adapter.notifyDataSetChanged()
                    ViewUtils.setVisible(activity.findViewById(R.id.groups_detail_recyclerView), true)
                    ViewUtils.setVisible(activity.findViewById(R.id.no_saved), false)
                }
            }
        }
    }
}
