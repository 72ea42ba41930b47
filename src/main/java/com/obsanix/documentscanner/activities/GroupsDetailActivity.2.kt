/*
 * Loads scanned group entries from the database in a chosen sort order and shows them in this
 * screen's list, or shows an empty-state message when there are none. There are two parallel pairs
 * of classes: one works with Colleagues and the other with Customers. In each pair, the loader
 * runs a DAO query picked by a sort menu id and stores the result in a field on the activity. The
 * updater then copies that result into `listItem` and refreshes the adapter. The activity's fields
 * are the only state the loader and updater share, so the loader must finish before the updater
 * reads them.
 */
package com.obsanix.documentscanner.activities

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.Colleagues
import models.Customers
import utils.setVisible

/**
 * Use this class to display the items that have been scanned inside groups.
 */
class GroupsDetailActivity : AppCompatActivity() {

    /**
     * The updaters notify this adapter after `listItem` is refilled. It must be initialized before
     * either updater runs, or the lateinit access throws.
     */
    lateinit var adapter : RecyclerView.Adapter<*>
    var groupTitle : String? = null
    lateinit var detail : String
    /**
     * Holds whichever list an updater last copied in, either Colleagues or Customers, which is why
     * its element type is `Any`.
     */
    lateinit var listItem : ArrayList<Any>
    /**
     * Written by `AltSortQueryLoader` and read by `AltSortListUpdater`. It stays null until a
     * loader matches a sort id.
     */
    var sortedCustomers : List<Customers>? = null
    /**
     * Written by `SortQueryLoader` and read by `SortListUpdater`. It stays null until a loader
     * matches a sort id.
     */
    var sortedColleagues : List<Colleagues>? = null

    /**
     * Use this class if Colleagues entity is used.
     */
    class SortQueryLoader(
        private val sortId: Int,
        private val activity: GroupsDetailActivity
    ) {

        /**
         * Each of the four sort ids maps to one DAO query. Any other id matches no branch and
         * leaves `sortedColleagues` unchanged, so the updater reuses the previous result.
         */
        suspend fun load() {
            when (sortId) {
                R.id.sort_date_asc ->
                    activity.sortedColleagues = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getColleaguesByDate()

                R.id.sort_date_desc ->
                    activity.sortedColleagues = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getColleaguesByTime()

                R.id.sort_name_asc ->
                    activity.sortedColleagues = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getColleaguesByName()

                R.id.sort_name_desc ->
                    activity.sortedColleagues =
                        DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                            .getAllColleagues()
            }
        }
    }

    class SortListUpdater(
        private val activity: GroupsDetailActivity,
        private val sortId: Int
    ) {
        suspend fun update() {
            // `withContext` suspends until the query finishes, so the field read below is already
            // set. Code after this block resumes on the caller's dispatcher, and because it
            // touches views, `update` must be called from a main-thread coroutine.
            withContext(Dispatchers.IO) {
                SortQueryLoader(sortId, activity).load()
            }

            // Clearing first makes the new rows replace the old ones instead of being appended. A
            // null result leaves the list empty.
            activity.listItem.clear()
            activity.sortedColleagues?.let { activity.listItem.addAll(it) }
            /*Display text message and hide recyclerView if
            the snapped documents have not been saved / created yet.*/
            if (activity.sortedColleagues?.isNotEmpty() == true)
                activity.adapter.notifyDataSetChanged()
            else
                activity.apply {
                    // For a null or empty result, this hides the list and shows the empty panel.
                    // For example, `detail` "No scans in" with `groupTitle` "Work" sets the label
                    // to "No scans in Work".
                    findViewById<RecyclerView>(
                        R.id.groups_detail_recyclerView
                    ).setVisible(false)
                    findViewById<ConstraintLayout>(
                        R.id.no_saved
                    ).setVisible(true)
                    findViewById<TextView>(
                        R.id.no_item
                    ).text = "$detail ${activity.groupTitle}"
                }
        }

    }

    /**
     * This class can be used if Customers entity is needed.
     */
    class AltSortQueryLoader(
        private val sortId: Int,
        private val activity: GroupsDetailActivity
    ) {

        /**
         * Same flow as `SortQueryLoader`, but it fills `sortedCustomers` and calls different DAO
         * methods for each sort id.
         */
        suspend fun load() {
            when (sortId) {
                R.id.sort_date_asc ->
                    activity.sortedCustomers =
                        DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                            .getCustomersByTime()

                R.id.sort_date_desc ->
                    activity.sortedCustomers = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getCustomersByDate()

                R.id.sort_name_asc ->
                    activity.sortedCustomers = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getAllCustomers()

                R.id.sort_name_desc ->
                    activity.sortedCustomers =
                        DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                            .getCustomersByName()
            }
        }
    }

    class AltSortListUpdater(
        private val activity: GroupsDetailActivity,
        private val sortId: Int
    ) {
        /**
         * Mirrors `SortListUpdater` step for step, reading `sortedCustomers` instead of
         * `sortedColleagues`.
         */
        suspend fun update() {
            withContext(Dispatchers.IO) {
                AltSortQueryLoader(sortId, activity).load()
            }

            activity.listItem.clear()
            activity.sortedCustomers?.let { activity.listItem.addAll(it) }
            /*Display text message and hide recyclerView if
            the snapped documents have not been saved / created yet.*/
            if (activity.sortedCustomers?.isNotEmpty() == true)
                activity.adapter.notifyDataSetChanged()
            else
                activity.apply {
                    findViewById<RecyclerView>(
                        R.id.groups_detail_recyclerView
                    ).setVisible(false)
                    findViewById<ConstraintLayout>(
                        R.id.no_saved
                    ).setVisible(true)
                    findViewById<TextView>(
                        R.id.no_item
                    ).text = "$detail ${activity.groupTitle}"
                }
        }
    }
}
