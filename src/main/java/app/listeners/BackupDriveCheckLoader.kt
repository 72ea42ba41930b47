package app.listeners

import android.util.Log
import app.drive.upload.DriveHelper
import com.obsanix.documentscanner.activities.SettingsActivity
import com.obsanix.documentscanner.R

class
/**
 * Checks Drive in two steps: first the app-named folder, then the Business Card folder. Each
 * missing step posts its own main-thread task, with separate tasks for no folder, no subfolder and
 * no files.
 */
BackupDriveCheckLoader(private val activity: SettingsActivity) {
    fun load() {
        // Check if the app folder exists in Google Drive
        val folderExists = SettingsActivity.findFolder(activity, activity.getString(R.string.app_name))
        if (folderExists) {
            // Initialize DriveHelper
            val driveHelper = DriveHelper(activity, activity.preferences)
            // Check if the Business card folder exists in Google Drive
            val folderExists = driveHelper.findFolderAndStoreId("Business Card")
            if (folderExists) {
                Log.d("Business Card","Business card folder exist in drive")
                val driveHelper1 = DriveHelper(activity, activity.preferences)
                val holder1 = driveHelper1.listFiles( activity.preferences.preferences.getString(
                    activity.preferences.bcardKey, null).toString())
                // Appended rather than replaced, so earlier entries in driveFiles also count as
                // found files.
                activity.driveFiles.addAll(holder1)
                // Check if any files exist in the Business card folder
                if (activity.driveFiles.size > 0) {
                    SettingsActivity.downloadFiles(activity, activity.driveFiles, true)
                } else {
                    activity.runOnUiThread(BackupMissingRunnable(activity))
                }

            } else {
                Log.d("Business Card","Business card folder not exist in drive")
                // Perform UI update on the main thread
                activity.runOnUiThread(SettingsBackupRunnable(activity, 0))
            }

        }else {
            Log.d("Folder","folder not exist in drive")
            // Perform UI update on the main thread
            activity.runOnUiThread(SettingsNoBackupRunnable(activity))
        }
    }
}
