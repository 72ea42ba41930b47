package app.saved

import app.listeners.ToastHelper
import app.models.Colleagues
import app.ui.DataUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers

internal suspend fun GroupsAdapter.moveToColleagues(colleaguesModel: Colleagues) {
    val db = DocumentScannerDB.getInstance(context)
    val documentDao = db.getThirdDao()
    documentDao.insertColleague(colleaguesModel)
    // The insert runs on the caller's dispatcher; only the toast switches to Main, because UI
    // calls must run on the main thread.
    DataUtils.withContext(Dispatchers.Main) {
        ToastHelper.toast(context, R.string.move_to_colleagues, context, 0)
    }
}
