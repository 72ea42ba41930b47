/*
 * Stores the given Customers record through the DAO from getThirdDao, then shows the
 * move-to-customers toast on the main dispatcher, so the insert runs on the caller's dispatcher.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupsAdapter.moveToCustomers(customersModel: Customers) {
    val db = DocumentScannerDB.Provider.getInstance(context)
    val documentDao = db.getThirdDao()
    documentDao.insertCustomer(customersModel)
    withContext(Dispatchers.Main) {
        ToastHelper.showToast(context, R.string.move_to_customers, context, 0)
    }
}
