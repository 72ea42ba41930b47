/*
 * Reloads the activity's list from the customers-by-date query after a 500 ms delay, then either
 * refreshes the adapter or shows the empty state with the detail text. The database read runs on
 * IO; the view updates that follow run on the caller's dispatcher, which must be the main thread.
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

suspend fun groupsDetailReloadCoroutine(requestType: GroupsDetailActivity) {
    requestType.run {
        delay(500)
        withContext(Dispatchers.IO) {
            customersList = DocumentScannerDB.Provider.getInstance(this@run).thirdDao.getCustomersByDate()
            customersList?.let {
                listItem.addAll(it)
                count = it.size
            }
        }

        // A null or empty result hides the toolbar's ungrouped menu items and the list, so no
        // action is offered on an empty screen.
        if (customersList.isNullOrEmpty()) {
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
