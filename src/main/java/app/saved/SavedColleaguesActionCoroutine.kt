/*
 * Copies a saved card into the Colleagues group by inserting it through getThirdDao, then shows
 * the move-to-colleagues toast. The source item is not looked up or removed, and nothing is
 * restarted.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obsanix.documentscanner.db.entities.Colleagues

suspend fun SavedColleaguesActionCoroutine(adapter: SavedAdapter, card: Colleagues) {
    // Copy to Colleagues
    DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
        .insertColleague(card)

    // The toast is shown on the main dispatcher after the insert completes on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        val context = adapter.context
        ToastHelper.showToast(
            context,
            R.string.move_to_colleagues,
            context,
            0
        )
    }
}
