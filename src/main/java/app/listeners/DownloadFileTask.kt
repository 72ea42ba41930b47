/*
 * Downloads each listed Drive file into a local file on the IO dispatcher and records every
 * successful download through saveBackupDataInDb. Then, on the main thread, it dismisses the
 * progress dialog, clears the caller's list and returns to MainActivity.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import app.drive.DriveFile
import app.storage.fileFor
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun downloadDriveFiles(
    googleDriveFiles: MutableList<DriveFile>,
    activity: SettingsActivity, isBackup: Boolean
) {
    withContext(Dispatchers.IO) {
    for (i in googleDriveFiles.indices) {
        val fileName: String
        val driveName = googleDriveFiles[i].name
        // Only bare file names reach fileFor. For example, "a/b.pdf" has the File name "b.pdf", so
        // it does not match and is skipped.
        if (driveName != File(driveName).name || driveName == "." || driveName == "..") {
            Log.d("File", "skipping drive file with path in name: $driveName")
            continue
        }
        val file = fileFor(activity, driveName)
        Log.d("File", file.absolutePath.toString())
        val googleDriveFileId: String = googleDriveFiles[i].id
        fileName = googleDriveFiles[i].name

        with(activity) {
            val ins :FileOutputStream
            // On an IOException the file is logged and not recorded, and the loop moves on to the
            // next file.
            try {
                ins = FileOutputStream(file)
                ins.use { driveService.files().get(googleDriveFileId)
                    .executeMediaAndDownloadTo(it) }
                saveBackupDataInDb(file.absolutePath, fileName, isBackup)
            } catch (e: IOException) {
                Log.d("Exception", e.message ?: e.toString())
            }
        }
    }
        withContext(Dispatchers.Main) {
    activity.apply {
            progressDialog?.dismiss()
        // This empties the list the caller passed in.
        googleDriveFiles.clear()
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
        }
    }
}
