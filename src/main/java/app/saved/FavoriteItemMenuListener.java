/*
 * Opens the overflow menu for a favorite item. On each click it builds a PopupMenu anchored to the
 * view holder's more button, lets ViewUtils.preparePopup adjust it, inflates saved_menu and shows
 * it. Item selections go to an ItemMenuClickListener carrying the adapter, item, position and
 * pdfName. When pdfName equals ".pdf", the contact entry is hidden.
 */
package app.saved;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.obsanix.documentscanner.R;

import com.obsanix.documentscanner.db.entities.Favorites;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteItemMenuListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final FavoritesAdapter.FavoriteViewHolder favoritesViewHolder;
    public final String pdfName;

    public final Favorites itemPosition;
    /**
     * This is the position at construction time, passed unchanged to the menu handler.
     */
    public final int position;

    @Override
    public final void onClick(final View view) {
        final FavoritesAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final FavoritesAdapter.FavoriteViewHolder favoritesViewHolder = this.favoritesViewHolder;
        Intrinsics.checkNotNullParameter(favoritesViewHolder, "$favoritesViewHolder");
        final Favorites itemPosition = this.itemPosition;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        // A new PopupMenu is built on every click, so no menu state carries over between clicks.
        final PopupMenu popupMenu = new PopupMenu(adapter.context, favoritesViewHolder.getMoreButton());
        ViewUtils.preparePopup(popupMenu);
        final MenuInflater popup = popupMenu.getMenuInflater();
        final Menu menu = popupMenu.getMenu();
        popup.inflate(R.menu.saved_menu, menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new ItemMenuClickListener(adapter, itemPosition, this.position, this.pdfName));
        // areEqual compares with equals and tolerates null, so a null pdfName leaves the contact
        // entry visible.
        if (Intrinsics.areEqual(this.pdfName, ".pdf")) {
            menu.findItem(R.id.contact).setVisible(false);
        }
    }

    public FavoriteItemMenuListener(final FavoritesAdapter adapter, final FavoritesAdapter.FavoriteViewHolder favoritesViewHolder, final String pdfName, final Favorites itemPosition, final int position) {
        this.adapter = adapter;
        this.favoritesViewHolder = favoritesViewHolder;
        this.pdfName = pdfName;
        this.itemPosition = itemPosition;
        this.position = position;
    }
}
