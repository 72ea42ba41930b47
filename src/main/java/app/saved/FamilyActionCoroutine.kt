/*
 * Inserts the Family card through the database's third DAO. If a document exists at the given
 * path, it reads that document's page count and restarts the adapter's activity, then shows a
 * confirmation toast on the main thread.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Family
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyActionCoroutine(
    private val adapter: FavoritesAdapter,
    private val card: Family,
    private val key: String
) {
    suspend operator fun invoke() {
        DocumentScannerDB.Provider.getInstance(adapter.context).thirdDao.insertFamily(card)
        val document = DocumentScannerDB.Provider.getInstance(adapter.context).firstDao.getDocumentByPath(key)
        if (document != null) {
            DocumentScannerDB.Provider.getInstance(adapter.context).firstDao.getDocumentPageCount(
                key
            )
            adapter.restartActivity()
        }
        // The toast appears on the main thread whether or not a document was found.
        withContext(Dispatchers.Main) {
            ToastHelper.showToast(
                adapter.context,
                R.string.move_to_family,
                adapter.context,
                0
            )
        }
    }
}
