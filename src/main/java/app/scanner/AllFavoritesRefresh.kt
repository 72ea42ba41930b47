/*
 * Loads every favorite from the second DAO's getAllFavorites on the IO dispatcher and appends them
 * to mainItemList, then switches between the empty-state view and the recycler view.
 */
package app.scanner

import app.util.ViewUtils
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesFragment.loadAllFavorites() {

    withContext(Dispatchers.IO) {
        val myDatabase = DocumentScannerDB.Provider.getInstance(requireContext()).getSecondDao()
        favoriteItems = myDatabase.getAllFavorites()
        favoriteItems?.let {
            mainItemList.addAll(it)
        }
    }
    // A null result and an empty one both show the empty-state view; the adapter is refreshed only
    // when items exist.
    if (favoriteItems.isNullOrEmpty()) {
        ViewUtils.setVisible(noFavoritesSaved, true)
        ViewUtils.setVisible(favoritesRecyclerView, false)
    } else {
        ViewUtils.setVisible(noFavoritesSaved, false)
        ViewUtils.setVisible(favoritesRecyclerView, true)
        adapter?.notifyDataSetChanged()
    }
}
