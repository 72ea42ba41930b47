/*
 * Loads the favorites returned by getNonBusinessFavorites on the IO dispatcher and appends them to
 * mainItemList. Back in the caller's context, it switches between the empty-state view and the
 * recycler view.
 */
package app.scanner

import app.util.ViewUtils
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesFragment.loadDocumentFavorites() {

    withContext(Dispatchers.IO) {
        val myDatabase = DocumentScannerDB.Provider.getInstance(requireContext()).getSecondDao()
        favoriteItems = myDatabase.getNonBusinessFavorites()
        favoriteItems?.let {
            mainItemList.addAll(it)
        }
    }
    // A null or empty result hides the list; only a non-empty result refreshes the adapter.
    if (favoriteItems.isNullOrEmpty()) {
        ViewUtils.setVisible(noFavoritesSaved, true)
        ViewUtils.setVisible(favoritesRecyclerView, false)
    } else {
        ViewUtils.setVisible(noFavoritesSaved, false)
        ViewUtils.setVisible(favoritesRecyclerView, true)
        adapter?.notifyDataSetChanged()
    }
}
