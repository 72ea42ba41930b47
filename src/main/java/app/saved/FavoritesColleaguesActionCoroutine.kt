package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.Colleagues

/**
 * cardKey is the document path looked up after the insert; the insert happens even when no
 * document matches it.
 */
suspend fun FavoritesColleaguesActionCoroutine(adapter: FavoritesAdapter, card: Colleagues, cardKey: String) { // Move to Colleagues
    //Copy to Colleagues
    DocumentScannerDB.getInstance(adapter.context).CardDao()
        .insertColleague(card)

    //Delete
    val dao = DocumentScannerDB.getInstance(adapter.context).documentDao()
    val document = dao.getDocumentByPath(cardKey)
    // adapter.restartActivity is called only when a document exists at cardKey; the toast shows
    // either way.
    if (document != null) {
        DocumentScannerDB.getInstance(adapter.context).documentDao()
            .getDocumentPageCount(cardKey)
        adapter.restartActivity()
    }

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
