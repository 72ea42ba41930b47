package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Business step of a group row's move: inserts the row into the business table, then says so
 * (the Business counterpart of moveToColleagues, moveToCustomers, EditorDelayedRunnable and
 * GroupsVipActionCoroutine).
 */
internal suspend fun GroupsAdapter.moveToBusiness(businessModel: Business) {
    DocumentScannerDB.Provider.getInstance(context).getThirdDao().insertBusiness(businessModel)
    withContext(Dispatchers.Main) {
        ToastHelper.showToast(context, R.string.move_to_business, context, 0)
    }
}
