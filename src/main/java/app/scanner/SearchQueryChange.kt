/*
 * Filters mainItemList against a search query on the IO dispatcher and collects the matches into
 * the caller's list. It then moves to the main dispatcher to show the matches through the adapter,
 * or the empty-state view if there are none.
 */
package app.scanner

import app.util.ViewUtils
import com.obsanix.documentscanner.db.entities.Favorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun FavoritesFragment.searchQueryChange(query: String, list: ArrayList<Any>) {

    val switchMainThread = Dispatchers.Main

    withContext(Dispatchers.IO) {
        for (item in mainItemList) {
            // Every element is cast to Favorites and needs at least one of thumbnail1, thumbnail2
            // or pdfPath set, because the last branch uses !! on pdfPath.
            val favorite = item as Favorites
            // The first available text of the favorite is the one searched
            val someText = if (favorite.thumbnail1 != null) {
                ViewUtils.getFileName(favorite.thumbnail1!!)
            } else if (favorite.thumbnail2 != null) {
                ViewUtils.getFileName(favorite.thumbnail2!!)
            } else {
                ViewUtils.getFileName(favorite.pdfPath!!)
            }.trim()
            // Only the file name is lowercased, so the query must already be lowercase: a name
            // "Receipt" matches "rec" but not "Rec".
            if (someText.lowercase(Locale.ENGLISH).contains(query)) {
                list.add(item)
            }
        }
        withContext(switchMainThread) {

            // The list is only appended to, never cleared. On a match the adapter gets a fresh
            // items list copied from it; otherwise the adapter's items are left unchanged.
            if (list.size > 0) {
                ViewUtils.setVisible(favoritesRecyclerView, true)
                ViewUtils.setVisible(noFavoritesSaved, false)
                adapter?.let {
                    it.items = ArrayList()
                    it.items.addAll(list)
                    it.notifyDataSetChanged()
                }

            } else {
                ViewUtils.setVisible(favoritesRecyclerView, false)
                ViewUtils.setVisible(noFavoritesSaved, true)
            }

        }
    }
}
