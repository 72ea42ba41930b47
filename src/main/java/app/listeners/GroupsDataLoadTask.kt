/*
 * After a 500 ms delay, loads businesses on the IO dispatcher into the activity's businessList,
 * listItem and count. Back on the caller's dispatcher, it shows an empty state when nothing was
 * loaded, then dismisses progress and refreshes the adapter.
 */
package app.listeners

import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadGroupsData(activity: GroupsDetailActivity) {
    delay(500L)
    withContext(Dispatchers.IO) {
            val thirdDao = DocumentScannerDB.Provider.getInstance(activity).thirdDao
            activity.businessList = thirdDao.getBusinessByName()
            activity.businessList?.let {
                with(activity) {
                    listItem.addAll(businessList!!)
                    count = it.size
                }
            }
        }

        // Code after withContext resumes on the caller's dispatcher, so the view changes below
        // need the caller on the main thread.
        Log.d("Groups", "list is :" + activity.businessList?.size)

        // For a null or empty result, this hides menu group 0 and the list, and shows the no-saved
        // view with the detail text.
        if (activity.businessList == null || activity.businessList?.isEmpty() == true) {
            with(activity) {
                findViewById<Toolbar>(R.id.groups_detail_toolbar)
                    .menu.setGroupVisible(0, false)
                ViewUtils.setVisible(findViewById(R.id.groups_detail_recyclerView), false)
                ViewUtils.setVisible(findViewById(R.id.no_saved), true)
                findViewById<TextView>(R.id.no_item).text = detail
            }
        }

        activity.apply {
            progressDialog?.dismiss()
            // The adapter is refreshed whether or not any items were loaded.
            adapter.notifyDataSetChanged()
        }
}
