/*
 * Loads only business-card favorites through getBusinessCardFavorites on the IO dispatcher and
 * appends them to mainItemList. Back in the caller's context, it shows either the empty-state view
 * or the refreshed list.
 */
package app.scanner

import app.util.ViewUtils
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesFragment.loadBusinessCardFavorites() {

    withContext(Dispatchers.IO) {
        val myDatabase = DocumentScannerDB.Provider.getInstance(requireContext()).getSecondDao()
        favoriteItems = myDatabase.getBusinessCardFavorites()
        favoriteItems?.let {
            mainItemList.addAll(it)
        }
    }
    // A null query result is handled the same as an empty one, so the recycler view stays hidden.
    if (favoriteItems.isNullOrEmpty()) {
        ViewUtils.setVisible(noFavoritesSaved, true)
        ViewUtils.setVisible(favoritesRecyclerView, false)
    } else {
        adapter?.notifyDataSetChanged()
        ViewUtils.setVisible(noFavoritesSaved, false)
        ViewUtils.setVisible(favoritesRecyclerView, true)
    }
}
