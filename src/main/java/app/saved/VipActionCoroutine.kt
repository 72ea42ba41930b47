/*
 * Inserts the Vip card through the third DAO, then shows the move-to-VIP toast on the main thread,
 * because the insert may run on a background dispatcher.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Vip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipActionCoroutine(
    private val adapter: SavedAdapter,
    private val card: Vip
) {
    suspend operator fun invoke() {
        DocumentScannerDB.Provider.getInstance(adapter.context).thirdDao.insertVip(card)
        withContext(Dispatchers.Main) {
            ToastHelper.showToast(adapter.context, R.string.move_to_vip, adapter.context, 0)
        }
    }
}
