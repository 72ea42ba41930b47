/*
 * Runs DownloadBackupWorker for the category on Dispatchers.IO, because its Drive requests block.
 */
package app.listeners

import com.obsanix.documentscanner.activities.GroupsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupsDetailActivity.DownloadBackupJob(category: String?) {
    withContext(Dispatchers.IO) {
        DownloadBackupWorker(category)
    }
}
