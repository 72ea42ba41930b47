/*
 * Copies a saved card into the Business group by inserting it through getThirdDao, then shows the
 * move-to-business toast. The source item is neither looked up nor removed, and no activity
 * restart happens.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obsanix.documentscanner.db.entities.Business

suspend fun SavedBusinessActionCoroutine(adapter: SavedAdapter, card: Business) {
    // Copy to Business
    DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
        .insertBusiness(card)

    // The toast needs the main thread, so it runs there once the insert returns.
    withContext(Dispatchers.Main) {
        val context = adapter.context
        ToastHelper.showToast(
            context,
            R.string.move_to_business,
            context,
            0
        )
    }
}
