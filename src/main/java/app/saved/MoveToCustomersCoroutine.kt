/*
 * Stores a customer through the database's third DAO and, once the insert returns, shows a
 * confirmation toast on the main thread. invoke suspends, so it must run inside a coroutine.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Customers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoveToCustomersCoroutine(private val adapter: SavedAdapter, private val customer: Customers) {
    suspend operator fun invoke() {
        val db = DocumentScannerDB.Provider.getInstance(adapter.context)
        // If this insert throws, the exception leaves invoke before the main-thread block, so no
        // toast is shown.
        db.getThirdDao().insertCustomer(customer)
        // Show the confirmation on the main thread
        withContext(Dispatchers.Main) {
            ShowMovedToCustomersToast(adapter).invoke()
        }
    }

    internal class ShowMovedToCustomersToast(private val adapter: SavedAdapter) {
        operator fun invoke() {
            val context = adapter.context
            ToastHelper.showToast(context, R.string.move_to_customers, context, 0)
        }
    }
}
