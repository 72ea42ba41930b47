/*
 * Checks Drive for a parent folder named after the app, then for a Documents folder, and when both
 * exist, lists the documents and downloads them. A missing folder or an empty list each ends in a
 * different runnable posted to the UI thread. The UI thread is used because
 * startFolderCheckCoroutine runs this on the IO dispatcher.
 */
package app.listeners

import android.util.Log
import app.deferred.MultiActionTask
import app.drive.upload.DriveHelper
import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import com.obsanix.documentscanner.R
import app.drive.DriveFile

suspend fun FolderListCoroutine(scope: CoroutineScope, activity: SettingsActivity){

    // The parent folder name is whatever the app_name string resource resolves to.
    val parentFolderName = activity.getString(R.string.app_name)

    val parentFolderExist = SettingsActivity.findFolder(activity,parentFolderName)

    if(!parentFolderExist){

        Log.d("Folder","parent folder not exist in drive")

        activity.runOnUiThread(MultiActionTask(activity,2))

    }
    else{

        Log.d("Folder","parent folder exist in drive")

        val sharePreference = activity.preferences
        val helper = DriveHelper(activity,sharePreference)
        val folderExist = helper.findFolderAndStoreId("Documents")

        if(!folderExist){

            Log.d("Documents","Document Folder not Exist in drive")

            activity.runOnUiThread(UiTaskRunnable(activity,1))

        }
        else{

            Log.d("Documents","Document Folder Exist in drive")

             // The listing runs as a child of scope, and await holds the flow here until the list
             // is back.
             val deferredDriveFile = scope.async{
                 DocumentListFetchCoroutine(activity)
                }

                val listOfFiles = deferredDriveFile.await()
                Log.d("List","list =$listOfFiles")

                // Appending without clearing keeps entries from any earlier run, so isNotEmpty can
                // be true even when this listing is empty.
                activity.driveFiles.addAll(listOfFiles)

                if (activity.driveFiles.isNotEmpty()) {

                    SettingsActivity.downloadFiles(activity,activity.driveFiles,false)

                }
                else{

                    activity.runOnUiThread(ActivityActionRunnable(activity,2))

                }

        }

    }

}

/**
 * This follows the same steps as DriveListFetchCoroutine: a one-second delay, then the folder id
 * under docKey, with a missing id passed on as the text "null".
 */
suspend fun DocumentListFetchCoroutine(activity: SettingsActivity): List<DriveFile> {

    delay(1000)

    val helper = DriveHelper(activity,activity.preferences)
    val shared = activity.preferences
    val documentKey = shared.docKey
    val documentId = shared.preferences.getString(documentKey,null)

    return helper.listFiles(documentId.toString())

}
