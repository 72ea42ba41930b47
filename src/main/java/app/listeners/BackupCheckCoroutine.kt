/*
 * Moves the backup listing onto the IO dispatcher and suspends the caller until that listing
 * finishes.
 */
package app.listeners

import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startBackupCheckCoroutine(activity: SettingsActivity) : Unit =
    withContext(Dispatchers.IO){

        BackupListCoroutine(this,activity)

    }
