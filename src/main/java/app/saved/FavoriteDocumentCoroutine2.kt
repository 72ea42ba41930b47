/*
 * Toggles a document's favorite state by path. The lookup result decides whether a Favorites row
 * is inserted or deleted, and the button icon and toast are updated on the main thread before that
 * write. The lookup result is also left in the caller's shared reference holder. Every call then
 * sets FavoritesAdapter.lastPosition to 1 and restarts the activity.
 */
package app.saved

import android.util.Log
import app.listeners.ToastHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Favorites
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteDocumentCoroutine2(
    private val holder: Ref.ObjectRef<Favorites?>,
    private val adapter: FavoritesAdapter,
    private val key: String,
    private val card: Favorites,
    private val viewHolder: FavoritesAdapter.FavoriteViewHolder
) {
    suspend operator fun invoke() {
        val favoriteDao = DocumentScannerDB.Provider.getInstance(adapter.context).secondDao
        // Storing the result in the holder keeps the state from before the toggle visible through
        // that reference after this returns.
        holder.element =
            favoriteDao.getFavoriteByPath(key)
        // No existing row means the document is not yet a favorite, so this branch adds it, and
        // the icon shows the new state before the insert runs.
        if (holder.element == null) {
            withContext(Dispatchers.Main) {
                viewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite)
                ToastHelper.showToast(
                    adapter.context,
                    R.string.added_to_favorites,
                    adapter.context,
                    0
                )
            }
            favoriteDao.insertFavorite(card)
        } else {
            withContext(Dispatchers.Main) {
                viewHolder.favoriteButton.setImageResource(R.drawable.ic_unfavorite)
                ToastHelper.showToast(
                    adapter.context,
                    R.string.remove_from_favorites,
                    adapter.context,
                    0
                )
            }
            favoriteDao.deleteFavoriteByPath(key)
        }
        try {
            // Always ends in the recovery branch below.
            throw NullPointerException()
        } catch (e: NullPointerException) {
            Log.d("Favorite", "NullPointerException")
            FavoritesAdapter.lastPosition = 1
            adapter.restartActivity()
        }
    }
}
