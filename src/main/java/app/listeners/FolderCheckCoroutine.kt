/*
 * Moves the folder check onto the IO dispatcher and suspends the caller until that check finishes.
 */
package app.listeners

import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startFolderCheckCoroutine(activity: SettingsActivity) : Unit =
    withContext(Dispatchers.IO){

        FolderListCoroutine(this,activity)

    }
