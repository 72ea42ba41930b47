/*
 * Loads every colleague from the database after a half-second pause, appends them to the
 * activity's list and refreshes its adapter, switching to the empty-state view when nothing comes
 * back. The query runs on the IO dispatcher; the view changes after it run on the caller's
 * dispatcher, so this must be launched from the main thread.
 */
package app.listeners

import android.view.Menu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisible
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun groupsDetailGetDataCoroutine(requestType: GroupsDetailActivity) {
    requestType.run {
        delay(500)
        withContext(Dispatchers.IO) {
            colleaguesList = DocumentScannerDB.Provider.getInstance(this@run).thirdDao.getAllColleagues()
            colleaguesList?.let {
                // listItem is appended to, not cleared, so entries already present stay in front
                // of the new ones.
                listItem.addAll(it)
                count = it.size
            }
        }
        if (colleaguesList.isNullOrEmpty()) {
            findViewById<Toolbar>(R.id.groups_detail_toolbar).menu.setGroupVisible(
                Menu.NONE, false
            )
            findViewById<RecyclerView>(R.id.groups_detail_recyclerView).setVisible(false)
            findViewById<ConstraintLayout>(R.id.no_saved).setVisible(true)
            findViewById<TextView>(R.id.no_item).setText(detail)
        }
        progressDialog?.dismiss()

        adapter.notifyDataSetChanged()
    }
}
