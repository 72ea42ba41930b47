/*
 * Extends FavoritesAdapter with a suspend routine that inserts the Vip entry through the third
 * DAO. If a document row exists at favoriteKey, it then asks for that document's page count and
 * calls restartActivity. It finally shows the move-to-VIP toast on Dispatchers.Main.
 */
package app.saved

import android.widget.Toast
import com.obsanix.documentscanner.db.entities.Vip
import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesAdapter.vipFavoriteAction(entry: Vip, favoriteKey: String) {
    DocumentScannerDB.Provider.getInstance(context).getThirdDao().insertVip(entry)
    val documentCount =
        DocumentScannerDB.Provider.getInstance(context).getFirstDao().getDocumentByPath(favoriteKey)

    if (documentCount != null) {
        DocumentScannerDB.Provider.getInstance(context).getFirstDao()
            .getDocumentPageCount(favoriteKey)
        restartActivity()
    }
    // The toast is shown whether or not a document matched favoriteKey.
    withContext(Dispatchers.Main) {
        ToastHelper.showToast(
            context,
            R.string.move_to_vip, context, Toast.LENGTH_SHORT
        )
    }
}
