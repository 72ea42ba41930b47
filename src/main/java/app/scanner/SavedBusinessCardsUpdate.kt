/*
 * Loads documents through the DAO's getDocumentsByDate query on the IO dispatcher, stores them on
 * the fragment and appends them to its item list and card count. Back on the caller's context, it
 * shows either the empty placeholder or the refreshed list.
 */
package app.scanner

import androidx.fragment.app.FragmentActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ViewUtils

suspend fun savedBusinessCardsUpdate(fragment: SavedDocumentsFragment, activity: FragmentActivity) {
    withContext(Dispatchers.IO) {
        val documentsDao = DocumentScannerDB.Provider.getInstance(fragment.requireActivity())
            .getFirstDao()
        fragment.sortedItems = documentsDao.getDocumentsByDate()

        fragment.sortedItems?.let {
            fragment.mainItemList.addAll(it)
            fragment.savedCardCount = it.size
        }
    }
    // A null result and an empty list both count as nothing saved, so the placeholder shows and
    // the recycler view hides.
    if (fragment.sortedItems.isNullOrEmpty()) {
        ViewUtils.setVisible(fragment.noSaved, true)
        ViewUtils.setVisible(fragment.savedRecyclerView, false)
    } else {
        ViewUtils.setVisible(fragment.noSaved, false)
        ViewUtils.setVisible(fragment.savedRecyclerView, true)
        fragment.adapter.notifyDataSetChanged()
    }
}
