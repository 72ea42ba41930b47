package com.obsanix.documentscanner.activities

import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import extensions.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one group's cards with the chosen sort id, appends them to listItem, and shows the
 * empty-state view when the result is null or empty.
 */
suspend fun GroupsDetailActivity.sortFirstList(sortType: Int) {
    // Database reads run on the IO dispatcher. The view updates below run only after this block
    // returns, back on the caller's dispatcher.
    withContext(Dispatchers.IO) {
        // This has no else branch, so an unmatched id leaves businessItems at its previous value.
        when (sortType) {
            R.id.sort_name_asc -> businessItems = DocumentScannerDB
                .getInstance(this@sortFirstList).getThirdDao().getAllBusiness()

            R.id.sort_name_desc-> businessItems = DocumentScannerDB
                .getInstance(this@sortFirstList).getThirdDao().getBusinessByDate()

            R.id.sort_date_asc -> businessItems = DocumentScannerDB
                .getInstance(this@sortFirstList).getThirdDao().getBusinessByName()

            R.id.sort_date_desc -> businessItems = DocumentScannerDB
                .getInstance(this@sortFirstList).getThirdDao().getBusinessByTime()
        }
    }
    Log.d("Group", "$businessItems")
    // This appends rather than replaces, so entries already in listItem stay.
    businessItems?.let { listItem.addAll(it) }
    // Both null and empty results go to the else branch.
    if (businessItems?.isNotEmpty() == true) {
        adapter.notifyDataSetChanged()
    } else{
        // Hides the list and shows the no_saved layout, with its text built from detail and title.
        findViewById<RecyclerView>(R.id.groups_detail_recyclerView).setVisible(false)
        findViewById<ConstraintLayout>(R.id.no_saved).setVisible(true)
        findViewById<TextView>(R.id.no_item).text = "$detail $title"
    }
}

/**
 * Same flow as sortFirstList, but for familyItems.
 */
suspend fun GroupsDetailActivity.sortSecondList(sortType: Int) {
    withContext(Dispatchers.IO) {
        when (sortType) {
            R.id.sort_name_asc -> familyItems = DocumentScannerDB
                .getInstance(this@sortSecondList).getThirdDao().getAllFamily()

            R.id.sort_name_desc-> familyItems = DocumentScannerDB
                .getInstance(this@sortSecondList).getThirdDao().getFamilyByDate()

            R.id.sort_date_asc -> familyItems = DocumentScannerDB
                .getInstance(this@sortSecondList).getThirdDao().getFamilyByName()

            R.id.sort_date_desc -> familyItems = DocumentScannerDB
                .getInstance(this@sortSecondList).getThirdDao().getFamilyByTime()
        }
    }
    familyItems?.let { listItem.addAll(it) }
    if (familyItems?.isNotEmpty() == true) {
        adapter.notifyDataSetChanged()
    } else{
        findViewById<RecyclerView>(R.id.groups_detail_recyclerView).setVisible(false)
        findViewById<ConstraintLayout>(R.id.no_saved).setVisible(true)
        findViewById<TextView>(R.id.no_item).text = "$detail $title"
    }
}

/**
 * Same flow as sortFirstList, but for vipItems.
 */
suspend fun GroupsDetailActivity.sortThirdList(sortType: Int) {
    withContext(Dispatchers.IO) {
        when (sortType) {
            R.id.sort_name_asc -> vipItems = DocumentScannerDB
                .getInstance(this@sortThirdList).getThirdDao().getAllVip()

            R.id.sort_name_desc-> vipItems = DocumentScannerDB
                .getInstance(this@sortThirdList).getThirdDao().getVipByDate()

            R.id.sort_date_asc -> vipItems = DocumentScannerDB
                .getInstance(this@sortThirdList).getThirdDao().getVipByName()

            R.id.sort_date_desc -> vipItems = DocumentScannerDB
                .getInstance(this@sortThirdList).getThirdDao().getVipByTime()
        }
    }
    vipItems?.let { listItem.addAll(it) }
    if (vipItems?.isNotEmpty() == true) {
        adapter.notifyDataSetChanged()
    } else{
        findViewById<RecyclerView>(R.id.groups_detail_recyclerView).setVisible(false)
        findViewById<ConstraintLayout>(R.id.no_saved).setVisible(true)
        findViewById<TextView>(R.id.no_item).text = "$detail $title"
    }
}
