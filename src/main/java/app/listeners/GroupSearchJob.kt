/*
 * Filters a group's items by a search query on the IO dispatcher, then shows the result on the
 * main thread. Each element of activity.listItem is cast to the entity type chosen by
 * activity.groupTitle. A display name is built from its first non-null path and passed through
 * ViewUtils.getFileName. The item is kept when that name, trimmed and lowercased, contains the
 * query. Matches go into the caller's list, which then drives either the adapter refresh or the
 * empty-state layout.
 */
package app.listeners

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class GroupSearchJob(
    private val activity: GroupsDetailActivity,
    private val query: String,
    private val list: ArrayList<Any?>
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            var normalizedName: String?
            Log.d("Title", "listItem:" + activity.listItem)
            // activity.listItem is read from the IO thread here while the activity also owns it on
            // the main thread.
            val iterator = activity.listItem.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                var name: String? = null
                Log.d("Title", "title is:" + activity.groupTitle)
                // groupTitle must be one of the five literal titles below. Any other value leaves
                // name null, so no item matches. An element whose runtime type differs from the
                // title's entity throws ClassCastException and ends the whole search.
                when (activity.groupTitle) {
                    "Business" -> {
                        val business = next as Business
                        val businessName = business.name
                        Log.d("Title", "Busines:$businessName")
                        val businessTitle = business.thumbnail1
                        Log.d("Title", "Busines:$businessTitle")
                        val businessPath = business.pdfPath
                        Log.d("Title", "Busines:" + businessPath?.let { it.substringAfterLast(".").substringAfterLast("/") })
                        // The path used is the first non-null of thumbnail1, thumbnail2 and
                        // pdfPath. If thumbnail1 is null and thumbnail2 is set, thumbnail2 is
                        // used. If all three are null, the !! throws NullPointerException.
                        name = ViewUtils.getFileName(businessTitle ?: business.thumbnail2 ?: businessPath!!)
                    }

                    "Customers" -> {
                        val customers = next as Customers
                        name = ViewUtils.getFileName(customers.thumbnail1 ?: customers.thumbnail2 ?: customers.pdfPath!!)
                    }

                    "VIP" -> {
                        val vip = next as Vip
                        name = ViewUtils.getFileName(vip.thumbnail1 ?: vip.thumbnail2 ?: vip.pdfPath!!)
                    }

                    "Colleagues" -> {
                        val colleagues = next as Colleagues
                        name = ViewUtils.getFileName(colleagues.thumbnail1 ?: colleagues.thumbnail2 ?: colleagues.pdfPath!!)
                    }

                    "Family" -> {
                        val family = next as Family
                        name = ViewUtils.getFileName(family.thumbnail1 ?: family.thumbnail2 ?: family.pdfPath!!)
                    }
                }
                // For example, a file name of "  Invoice " becomes "invoice", and a query of "voi"
                // then matches. The query itself is compared exactly as passed in.
                normalizedName = name?.let { it.trim().lowercase(Locale.ENGLISH) }
                Log.d("Title", "name found is:$normalizedName")
                if (normalizedName != null) {
                    if (normalizedName.contains(query)) {
                        // Matches are appended to the caller's list without clearing it, so any
                        // earlier contents stay and count toward the size check below.
                        list.add(next)
                    }
                }
            }
            // Views and the adapter may only be touched on the main thread, hence this switch.
            withContext(Dispatchers.Main) {
                Log.d("Title", "search completed:" + list.size)
                if (list.size > 0) {
                    activity.findViewById<RecyclerView>(R.id.groups_detail_recyclerView).visibility = View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.no_saved).visibility = View.GONE
                    // A fresh ArrayList is assigned, so the adapter no longer shares its previous
                    // items list. notifyDataSetChanged then rebinds every row.
                    activity.adapter.items = ArrayList()
                    activity.adapter.items.addAll(list)
                    activity.adapter.notifyDataSetChanged()
                } else {
                    // On no match, only visibility changes, and the adapter keeps whatever items
                    // it showed before.
                    activity.findViewById<ConstraintLayout>(R.id.no_saved).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.groups_detail_recyclerView).visibility = View.GONE
                }
            }
        }
    }

}
