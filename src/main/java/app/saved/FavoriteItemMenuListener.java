package app.saved;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.k1_2;

import com.obsanix.documentscanner.R;

import app.model.DocumentEntity;
import app.util.ViewUtils;

/**
 * Opens the saved_menu popup anchored on the favorite row's more button; item clicks go to
 * ItemMenuClickListener.
 */
public final class FavoriteItemMenuListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final FavoritesAdapter.FavoriteViewHolder favoritesViewHolder;
    public final String pdfName;

    public final DocumentEntity itemPosition;
    public final int position;

    @Override
    public final void onClick(final View view) {
        final FavoritesAdapter adapter = this.adapter;
        n9.j_2.f(adapter, "this$0");
        final FavoritesAdapter.FavoriteViewHolder favoritesViewHolder = this.favoritesViewHolder;
        n9.j_2.f(favoritesViewHolder, "$favoritesViewHolder");
        final DocumentEntity itemPosition = this.itemPosition;
        n9.j_2.f(itemPosition, "$itemPosition");
        final k1_2 popupMenu = new k1_2(adapter.context, favoritesViewHolder.moreButton);
        ViewUtils.preparePopupMenu(popupMenu);
        final k.f_2 popup = popupMenu.a();
        final Menu menu = popupMenu.b;
        popup.inflate(R.menu.saved_menu, menu);
        popupMenu.b();
        // pdfName and position are the values captured at construction, passed on unchanged.
        popupMenu.e = new ItemMenuClickListener(adapter, itemPosition, this.position, this.pdfName);
        // The contact item is hidden only in the ".pdf" case; this runs after b() is called.
        if (n9.j_2.a(this.pdfName, ".pdf")) {
            menu.findItem(R.id.contact).setVisible(false);
        }
    }

    public FavoriteItemMenuListener(final FavoritesAdapter adapter, final FavoritesAdapter.FavoriteViewHolder favoritesViewHolder, final String pdfName, final DocumentEntity itemPosition, final int position) {
        this.adapter = adapter;
        this.favoritesViewHolder = favoritesViewHolder;
        this.pdfName = pdfName;
        this.itemPosition = itemPosition;
        this.position = position;
    }
}
