/*
 * Follows the same flow as GroupsUpdateJob but is fed by getAllVip. After a 500 ms pause the VIP
 * rows are fetched on the IO dispatcher into vipList, listItem and count, and the screen is then
 * updated.
 */
package app.listeners

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ItemsUpdateJob(private val activity: GroupsDetailActivity) {
    suspend operator fun invoke() {
        delay(500)
        // The view calls below run after withContext returns to the caller's dispatcher, so invoke
        // must be called from a main-thread coroutine.
        withContext(Dispatchers.IO) {
            activity.vipList = DocumentScannerDB.Provider.getInstance(activity).thirdDao.getAllVip()
            if (activity.vipList != null) {
                activity.listItem.addAll(activity.vipList!!)
                activity.count = activity.vipList!!.size
            }
        }
        // A null or empty vipList hides menu group 0 and the list, shows no_saved and puts detail
        // into no_item; a non-empty one leaves those views as they were.
        if (activity.vipList.isNullOrEmpty()) {
            activity.findViewById<Toolbar>(R.id.groups_detail_toolbar).menu.setGroupVisible(0, false)
            ViewUtils.setVisible(activity.findViewById<RecyclerView>(R.id.groups_detail_recyclerView), false)
            ViewUtils.setVisible(activity.findViewById<ConstraintLayout>(R.id.no_saved), true)
            activity.findViewById<TextView>(R.id.no_item).text = activity.detail
        }
        activity.progressDialog?.dismiss()
        activity.adapter.notifyDataSetChanged()
    }
}
