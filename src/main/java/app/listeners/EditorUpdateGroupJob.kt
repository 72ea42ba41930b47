/*
 * Passes an edited document's path, title, date, time and group name to two DAOs of the shared
 * DocumentScannerDB, first thirdDao.updateVipDetails and then firstDao.updateDocument. It then
 * posts an ActivityActionRunnable with code 0 to the activity's UI thread. When groupName is null,
 * no DAO is called, but the runnable is still posted.
 */
package app.listeners

import app.listeners.ActivityActionRunnable
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import java.io.File

internal class EditorUpdateGroupJob(
    private val groupName: String?,
    private val activity: EditorActivity,
    private val docFile: File,
    private val title: String,
    private val date: String,
    private val time: String
) {
    suspend fun run() {
        if (groupName != null) {
            DocumentScannerDB.instance
            DocumentScannerDB.Provider.getInstance(activity).thirdDao
                .updateVipDetails(docFile.path, title, date, time, groupName)

            DocumentScannerDB.instance
            DocumentScannerDB.Provider.getInstance(activity).firstDao
                .updateDocument(docFile.path, null, title, date, time, groupName)
        }

        // This runs after any DAO calls and is reached with or without a group name.
        activity.runOnUiThread(
            ActivityActionRunnable(
                activity,
                0
            )
        )
    }
}
