/*
 * Moves a favorite card into the Business group: it inserts the card through getThirdDao, then
 * looks up cardKey with getFirstDao and, only when a document matches, calls getDocumentPageCount
 * and restarts the adapter's activity. It finishes by showing the move-to-business toast on the
 * main thread.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obsanix.documentscanner.db.entities.Business

suspend fun FavoritesBusinessActionCoroutine(adapter: FavoritesAdapter, card: Business, cardKey: String) { // Move to Business
    //Copy to Business
    DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
        .insertBusiness(card)

    //Delete
    val dao = DocumentScannerDB.Provider.getInstance(adapter.context).getFirstDao()
    val document = dao.getDocumentByPath(cardKey)
    // With no document stored under cardKey, the insert and the toast still happen, but the
    // activity is not restarted.
    if (document != null) {
        DocumentScannerDB.Provider.getInstance(adapter.context).getFirstDao()
            .getDocumentPageCount(cardKey)
        adapter.restartActivity()
    }

    // The toast is a UI call, so it runs on the main dispatcher while the database work above
    // stays on the caller's dispatcher.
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
