/*
 * Looks for the Documents folder on Drive and, if it exists, lists its files after a short delay.
 * It appends them to the settings screen's driveFiles and then either starts a download or posts a
 * runnable to the UI thread. The UI thread is used because the caller runs this on the IO
 * dispatcher.
 */
package app.listeners

import android.util.Log
import app.drive.upload.DriveHelper
import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.drive.DriveFile

suspend fun BackupListCoroutine(scope: CoroutineScope,activity: SettingsActivity){

    val sharePreference = activity.preferences

    val helper = DriveHelper(activity,sharePreference)
    val folderExist = helper.findFolderAndStoreId("Documents")

    if (!folderExist) {

        Log.d("Documents","Document folder not exist")

        activity.runOnUiThread(ActivityActionRunnable(activity,1))

    }

    else{

        Log.d("Documents","Document folder exist in drive")

        // The listing runs as a child of scope, and await suspends here until it returns, so
        // driveFiles is filled before the size check.
        val deferredDriveFile = scope.async{

            DriveListFetchCoroutine(activity)
        }

        val listOfFiles  = deferredDriveFile.await()
        // addAll appends without clearing, so entries from an earlier run stay in the list and
        // count toward the size check.
        activity.driveFiles.addAll(listOfFiles)

        if (activity.driveFiles.size > 0) {

          Log.d("List","list =$listOfFiles ${activity.driveFiles.size}")

            SettingsActivity.downloadFiles(activity,activity.driveFiles,false)

        }
        else{

            activity.runOnUiThread(UiTaskRunnable(activity,1))

        }

    }

}

/**
 * After a one-second delay, this reads the folder id stored under docKey. A missing id becomes the
 * text "null" through toString and is passed to listFiles as is.
 */
suspend fun DriveListFetchCoroutine(activity: SettingsActivity) : List<DriveFile> {

    delay(1000)

    val helper = DriveHelper(activity, activity.preferences)
    val sharePreference = activity.preferences
    val documentKey = sharePreference.docKey
    val documentId = sharePreference.preferences.getString(documentKey,null)
    val list = helper.listFiles(documentId.toString())

    return list
}
