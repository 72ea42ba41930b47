/*
 * Toggles whether a saved document is a favorite by looking up its path among the stored
 * favorites. If none is found, it switches the row's button to the favorite icon and shows a toast
 * on the main thread, then inserts the favorite. Otherwise it shows the unfavorite icon and toast,
 * then deletes the favorite by path. invoke suspends, so it must be called from a coroutine, and
 * the lookup and write run on the caller's dispatcher.
 */
package app.saved

import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Favorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavoriteDocumentCoroutine(
    private val adapter: SavedAdapter,
    private val path: String,
    private val favorite: Favorites,
    private val viewHolder: SavedAdapter.ViewHolder
) {
    suspend operator fun invoke() {
        // A null result means the path is not yet a favorite, so it picks the add branch; a
        // non-null result picks the remove branch.
        val documentEntity: Favorites? =
            DocumentScannerDB.Provider.getInstance(adapter.context).getSecondDao().getFavoriteByPath(path)
        if (documentEntity == null) {
            // The icon and toast change on the main thread before the insert runs, so the row
            // already shows the new state if the insert then throws.
            withContext(Dispatchers.Main) {
                FavoriteUiCoroutine(viewHolder, adapter).invoke()
            }
            DocumentScannerDB.Provider.getInstance(adapter.context).getSecondDao()
                .insertFavorite(favorite)
        } else {
            withContext(Dispatchers.Main) {
                UnfavoriteUiCoroutine(viewHolder, adapter).invoke()
            }
            DocumentScannerDB.Provider.getInstance(adapter.context).getSecondDao()
                .deleteFavoriteByPath(path)
        }
    }

    internal class UnfavoriteUiCoroutine(
        private val viewHolder: SavedAdapter.ViewHolder,
        private val adapter: SavedAdapter
    ) {
        operator fun invoke() {
            viewHolder.favoriteButton.setImageResource(R.drawable.ic_unfavorite)
            val context = adapter.context
            ToastHelper.showToast(context, R.string.remove_from_favorites, context, 0)
        }
    }

    internal class FavoriteUiCoroutine(
        private val viewHolder: SavedAdapter.ViewHolder,
        private val adapter: SavedAdapter
    ) {
        operator fun invoke() {
            viewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite)
            val context = adapter.context
            ToastHelper.showToast(context, R.string.added_to_favorites, context, 0)
        }
    }
}
