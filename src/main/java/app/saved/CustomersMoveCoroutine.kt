package app.saved

import app.listeners.ToastHelper
import app.models.Customers
import app.ui.DataUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers

internal suspend fun GroupsAdapter.moveToCustomers(customersModel: Customers) {
    val db = DocumentScannerDB.getInstance(context)
    val documentDao = db.getThirdDao()
    documentDao.insertCustomer(customersModel)
    // Only the toast is moved to Main; the insert stays on whatever dispatcher called this suspend
    // function.
    DataUtils.withContext(Dispatchers.Main) {
        ToastHelper.toast(context, R.string.move_to_customers, context, 0)
    }
}
