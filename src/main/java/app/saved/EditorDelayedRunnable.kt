/*
 * Inserts one Family entity through the database's third DAO and then shows the move-to-family
 * toast. Being suspend, it must be called from a coroutine.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditorDelayedRunnable(
    private val adapter: GroupsAdapter,
    private val item: Family
) {
    suspend fun run() {
        val db =DocumentScannerDB.Provider.getInstance(adapter.context)
        db.getThirdDao().insertFamily(item)

        // The insert runs on the caller's dispatcher; only the toast is switched to Main.
        withContext(Dispatchers.Main){
            ToastHelper.showToast(adapter.context, R.string.move_to_family, adapter.context, 0)
        }
    }
}
