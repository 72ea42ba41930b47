/*
 * Runs BackupFolderLoader.load on the IO dispatcher, so its Drive folder lookup leaves the
 * caller's thread until it returns.
 */
package app.listeners

import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupDialogTask(private val settingsActivity: SettingsActivity) {
    suspend fun run() = withContext(Dispatchers.IO) {
        BackupFolderLoader(settingsActivity).load()
    }
}
