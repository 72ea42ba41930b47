/*
 * Handles a click on a favorite by passing the item's list position and the first non-empty of
 * thumbnail1, thumbnail2 and pdfPath to FavoritesAdapter.deleteItem. Nothing is deleted when all
 * three are null or empty.
 */
package app.saved;

import android.view.View;

import com.obsanix.documentscanner.db.entities.Favorites;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteItemClickListener implements View.OnClickListener {
    public final Favorites itemPosition;
    public final FavoritesAdapter adapter;

    /**
     * Fixed at construction; the listener never re-reads the holder's current position.
     */
    public final int position;

    @Override
    public final void onClick(final View view) {
        final Favorites itemPosition = this.itemPosition;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        final FavoritesAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The checks run in order, so an item with thumbnail1 "a.jpg" and pdfPath "a.pdf" is
        // deleted by "a.jpg".
        if (itemPosition.thumbnail1 != null && itemPosition.thumbnail1.length() != 0) {
            adapter.deleteItem(this.position, itemPosition.thumbnail1);
        }
        else if (itemPosition.thumbnail2 != null && itemPosition.thumbnail2.length() != 0) {
            adapter.deleteItem(this.position, itemPosition.thumbnail2);
        }
        else if (itemPosition.pdfPath != null && itemPosition.pdfPath.length() != 0) {
            adapter.deleteItem(this.position, itemPosition.pdfPath);
        }
    }

    public FavoriteItemClickListener(final Favorites itemPosition, final FavoritesAdapter adapter, final int position) {
        this.itemPosition = itemPosition;
        this.adapter = adapter;
        this.position = position;
    }
}
