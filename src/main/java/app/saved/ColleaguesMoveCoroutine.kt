/*
 * Stores the given Colleagues record through the DAO returned by getThirdDao, then switches to the
 * main dispatcher to show a confirmation toast, so the caller can run it from a background
 * coroutine.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupsAdapter.moveToColleagues(colleaguesModel: Colleagues) {
    val db = DocumentScannerDB.Provider.getInstance(context)
    val documentDao = db.getThirdDao()
    documentDao.insertColleague(colleaguesModel)
    withContext(Dispatchers.Main) {
        ToastHelper.showToast(context, R.string.move_to_colleagues, context, 0)
    }
}
