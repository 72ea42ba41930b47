/*
 * Loads the history entries into the activity's list and updates the screen. The outer run()
 * awaits the nested query, which fetches all pages on the IO dispatcher, keeps the raw list in
 * result, sorts it by date in descending order and appends it to mainItemList. Then the outer
 * run() either shows the empty-history views or records the entry count, and refreshes the
 * adapter. The view changes are not wrapped in a main-thread context, so the outer run() has to be
 * called on the main thread.
 */
package app.listeners

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.HistoryActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.History
import app.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class HistoryLoadLatestCoroutine(public val activity: HistoryActivity) {
    public suspend fun run(): Unit {
        val query = HistoryLoadQueryCoroutine(activity)
        query?.run()
        // Read after run returns, so the query has finished; null and empty both show the
        // empty-history state.
        val f = query?.result
        if(f == null || f.isEmpty()) {
            activity.loadedAdCount = 0
            ViewUtils.setVisible(activity.findViewById<ImageView>(R.id.clear_all), false)
            ViewUtils.setVisible(activity.findViewById<ConstraintLayout>(R.id.no_history), true)
            ViewUtils.setVisible(activity.findViewById<RecyclerView>(R.id.history_recyclerView), false)
        }
        else {
            // Only the count changes here; the views keep the visibility they already had. For
            // example, 3 entries set loadedAdCount to 3.
            activity.loadedAdCount = f.size
        }
        activity.dialog?.dismiss()
        // This runs in both branches, after the query has already appended to mainItemList.
        activity.adapter.notifyDataSetChanged()
    }

    public class HistoryLoadQueryCoroutine(public val activity: HistoryActivity) {
        public var result: List<History>? = null

        /**
         * Returns null when the DAO gives null, and otherwise the result of addAll, which is true
         * when the list grew.
         */
        public suspend fun run(): Boolean? {
            val db = DocumentScannerDB.Provider.getInstance(activity)
            val firstDao = db.getFirstDao()
            result = withContext(Dispatchers.IO) { firstDao.getAllPages() }

            val sortEntry0 = result
            if(sortEntry0 == null) {
                return null
            }  else {
                // Sort pages by date created in descending order
                val sorted = sortEntry0.sortedWith(HistorySortComparator())
                val items = activity.mainItemList
                // addAll appends to whatever mainItemList already holds; nothing here clears the
                // list first.
                return items.addAll(sorted)
            }
        }

        public class HistorySortComparator() : Comparator<History> {
            override fun compare(file1: History, file2: History): Int {
                val i1 = file1.date
                val i2 = file2.date
                // The arguments are swapped to get descending order: if file1.date is smaller than
                // file2.date, the result is positive, so file2 is placed first.
                val comparison: Int = compareValues(i2, i1)
                return comparison
            }
        }
    }
}
