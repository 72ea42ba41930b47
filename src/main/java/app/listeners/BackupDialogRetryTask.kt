/*
 * Runs BackupDriveCheckLoader.load on the IO dispatcher, and run suspends the caller until that
 * Drive check returns.
 */
package app.listeners

import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupDialogRetryTask(private val settingsActivity: SettingsActivity) {
    suspend fun run() = withContext(Dispatchers.IO) {
        BackupDriveCheckLoader(settingsActivity).load()
    }
}
