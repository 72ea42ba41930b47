/*
 * Loads documents through firstDao.getBusinessDocuments on the IO dispatcher, then updates
 * MainActivity's home screen on the main thread. An empty result shows the no-recents icon and
 * title and the scan button, and hides the list and view-all. A non-empty result does the reverse
 * and appends the documents to activity.mainItemList, which backs activity.adapter.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.DocumentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecentDocumentsJob(private val activity: MainActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            DocumentScannerDB.instance
            val list: List<DocumentModel> = DocumentScannerDB.Provider.getInstance(activity).firstDao
                .getBusinessDocuments()
            // The query result is handed to the main thread because views and the adapter must
            // only be changed there.
            withContext(Dispatchers.Main) {
                if (list.isEmpty()) {
                    ViewUtils.setVisible(activity.findViewById<View>(R.id.no_recents_icon), true)
                    ViewUtils.setVisible(activity.findViewById<View>(R.id.no_recents_title), true)
                    activity.findViewById<View>(R.id.main_recyclerView).visibility =
                        View.GONE
                    activity.findViewById<View>(R.id.scan).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.view_all).visibility = View.GONE
                    // For premium users, the scan button gets an ALIGN_PARENT_BOTTOM rule. Editing
                    // the existing LayoutParams object does not by itself relayout the view.
                    if (activity.preferences.isPremium()) {
                        (activity.findViewById<View>(R.id.scan)
                            .layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.ALIGN_PARENT_BOTTOM
                        )
                        // Reassigning the same LayoutParams goes through setLayoutParams, which
                        // requests a layout so the new rule takes effect.
                        activity.findViewById<View>(R.id.scan)
                            .layoutParams = activity.findViewById<View>(R.id.scan)
                            .layoutParams
                    }
                } else {
                    ViewUtils.setVisible(activity.findViewById<View>(R.id.no_recents_icon), false)
                    ViewUtils.setVisible(activity.findViewById<View>(R.id.no_recents_title), false)
                    activity.findViewById<View>(R.id.scan).visibility = View.GONE
                    activity.findViewById<View>(R.id.view_all).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.main_recyclerView).visibility =
                        View.VISIBLE


                    // The documents are appended to mainItemList, not substituted for it. Items
                    // already present are kept.
                    activity.mainItemList.addAll(list)
                    val size = list.size
                    Log.d("Size", "size is:$size mainlist:${activity.mainItemList.size}")
                    // The notified range starts at position 0 and spans the full mainItemList size
                    // after the append, not only the newly added count.
                    activity.adapter.notifyItemRangeInserted(
                        0,
                        activity
                            .mainItemList
                            .size
                    )
                }
            }
        }
    }

}
