/*
 * Loads families from the third DAO into a GroupsDetailActivity, then refreshes its screen. On the
 * IO dispatcher the result is stored on the activity, appended to listItem and its size copied to
 * count. Afterwards, on the calling dispatcher, an empty result switches to the no-items view, the
 * progress dialog closes and the adapter redraws.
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

class GroupsUpdateJob(private val activity: GroupsDetailActivity) {
    suspend operator fun invoke() {
        delay(500)
        withContext(Dispatchers.IO) {
            activity.familyList = DocumentScannerDB.Provider.getInstance(activity).thirdDao.getFamilyByName()
            if (activity.familyList != null) {
                // listItem is appended to and never cleared here, so a second invoke lists each
                // family twice.
                activity.listItem.addAll(activity.familyList!!)
                activity.count = activity.familyList!!.size
            }
        }
        if (activity.familyList.isNullOrEmpty()) {
            activity.findViewById<Toolbar>(R.id.groups_detail_toolbar).menu.setGroupVisible(0, false)
            ViewUtils.setVisible(activity.findViewById<RecyclerView>(R.id.groups_detail_recyclerView), false)
            ViewUtils.setVisible(activity.findViewById<ConstraintLayout>(R.id.no_saved), true)
            activity.findViewById<TextView>(R.id.no_item).text = activity.detail
        }
        activity.progressDialog?.dismiss()
        activity.adapter.notifyDataSetChanged()
    }
}
