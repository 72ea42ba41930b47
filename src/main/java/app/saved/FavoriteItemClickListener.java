package app.saved;

import android.view.View;

import app.model.DocumentEntity;

/**
 * Deletes the favorite at position using its first non-empty path: primary, secondary, then
 * fallback.
 */
public final class FavoriteItemClickListener implements View.OnClickListener {
    public final DocumentEntity itemPosition;
    public final FavoritesAdapter adapter;

    public final int position;

    @Override
    public final void onClick(final View view) {
        final DocumentEntity itemPosition = this.itemPosition;
        n9.j_2.f(itemPosition, "$itemPosition");
        final FavoritesAdapter adapter = this.adapter;
        n9.j_2.f(adapter, "this$0");
        if (itemPosition.primaryPath != null && itemPosition.primaryPath.length() != 0) {
            adapter.deleteItem(this.position, itemPosition.primaryPath);
        }
        else if (itemPosition.secondaryPath != null && itemPosition.secondaryPath.length() != 0) {
            adapter.deleteItem(this.position, itemPosition.secondaryPath);
        }
        else if (itemPosition.fallbackPath != null && itemPosition.fallbackPath.length() != 0) {
            // With no usable path, deleteItem is not called and the click does nothing.
            adapter.deleteItem(this.position, itemPosition.fallbackPath);
        }
    }

    public FavoriteItemClickListener(final DocumentEntity itemPosition, final FavoritesAdapter adapter, final int position) {
        this.itemPosition = itemPosition;
        this.adapter = adapter;
        this.position = position;
    }
}
