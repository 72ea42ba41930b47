/*
 * Inserts a Vip card through getThirdDao and then shows the move-to-VIP toast on the main thread.
 * Unlike the favorites variants, it does no document lookup and no activity restart.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obsanix.documentscanner.db.entities.Vip

suspend fun GroupsVipActionCoroutine(adapter: GroupsAdapter, card: Vip) { // Move to VIP
    DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
        .insertVip(card)

    // The insert runs on the caller's dispatcher; only the toast moves to the main thread.
    withContext(Dispatchers.Main) {
        val context = adapter.context
        ToastHelper.showToast(
            context,
            R.string.move_to_vip,
            context,
            0
        )
    }
}
