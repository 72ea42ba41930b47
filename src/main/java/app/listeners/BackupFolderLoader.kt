package app.listeners

import android.util.Log
import app.drive.upload.DriveHelper
import com.obsanix.documentscanner.activities.SettingsActivity

class
/**
 * Lists files in the Business Card Drive folder and shows them. If the folder or its files are
 * missing, it posts a UI task to the main thread instead.
 */
BackupFolderLoader(private val activity: SettingsActivity) {
    fun load() {
        // Initialize DriveHelper
        val driveHelper = DriveHelper(activity, activity.preferences)
        // Check if the Business card  folder exists in Google Drive
        val folderExists = driveHelper.findFolderAndStoreId("Business Card")
        if (folderExists) {
            Log.d("Business Card","Business card folder exist in drive")
            val driveHelper1 = DriveHelper(activity, activity.preferences)
        val holder1 = driveHelper1.listFiles( activity.preferences.preferences.getString(
            activity.preferences.bcardKey, null).toString())
        // Results are appended, so entries already in driveFiles stay and count toward the size
        // check below.
        activity.driveFiles.addAll(holder1)

        // Check if any files exist in the Business card folder
        if (activity.driveFiles.size > 0) {
            SettingsActivity.downloadFiles(activity, activity.driveFiles, true)
        } else {
            activity.runOnUiThread(DismissOrRotateRunnable(activity, 2))
        }

        } else {
            Log.d("Business Card","Business card folder not exist in drive")
            // Perform UI update on the main thread
            activity.runOnUiThread(DialogDismissRunnable(activity, 1))
        }
    }

}
