/*
 * Records a customer taken from the favorites list, then checks whether a document exists at the
 * given path. When it does, it queries that document's page count and asks the adapter to restart
 * its activity. A confirmation toast follows on the main thread in every case that does not throw.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.DocumentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavoritesMoveToCustomersCoroutine(
    private val adapter: FavoritesAdapter,
    private val customer: Customers,
    private val path: String
) {
    suspend operator fun invoke() {
        val dbInstance = DocumentScannerDB.Provider.getInstance(adapter.context)
        // The customer row is written before the document check, so it is stored even when no
        // document exists at the path.
        dbInstance.getThirdDao().insertCustomer(customer)
        val documentEntity: DocumentModel? =
            DocumentScannerDB.Provider.getInstance(adapter.context).getFirstDao().getDocumentByPath(path)
        if (documentEntity != null) {
            DocumentScannerDB.Provider.getInstance(adapter.context).getFirstDao()
                .getDocumentPageCount(path)
            adapter.restartActivity()
        }
        // Runs whether or not a document matched the path.
        withContext(Dispatchers.Main) {
            ShowFavoritesMovedToCustomersToast(adapter).invoke()
        }
    }

    internal class ShowFavoritesMovedToCustomersToast(private val adapter: FavoritesAdapter) {
        operator fun invoke() {
            val context = adapter.context
            ToastHelper.showToast(context, R.string.move_to_customers, context, 0)
        }
    }
}
