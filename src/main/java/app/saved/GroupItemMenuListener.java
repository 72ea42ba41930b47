/*
 * Opens the overflow menu for a group item. On each click it builds a PopupMenu anchored to the
 * holder's moreButton, lets ViewUtils.preparePopup adjust it, inflates saved_menu and shows it.
 * Selections go to a VipMenuClickListener with the adapter, position and item. pdfName is used
 * only to hide the contact entry when it equals ".pdf".
 */
package app.saved;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.obsanix.documentscanner.R;

import com.obsanix.documentscanner.db.entities.Vip;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GroupItemMenuListener implements View.OnClickListener {
    public final GroupsAdapter adapter;

    public final GroupsAdapter.ViewHolder groupsViewHolder;

    public final String pdfName;
    /**
     * This position is fixed when the listener is built and is passed as is to the menu handler.
     */
    public final int position;

    public final Vip itemPosition;

    @Override
    public final void onClick(final View view) {
        GroupsAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        GroupsAdapter.ViewHolder groupsViewHolder = this.groupsViewHolder;
        Intrinsics.checkNotNullParameter(groupsViewHolder, "$groupsViewHolder");
        Vip itemPosition = this.itemPosition;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        // A fresh PopupMenu is created on every click.
        final PopupMenu popupMenu = new PopupMenu(adapter.context, groupsViewHolder.moreButton);
        ViewUtils.preparePopup(popupMenu);
        final MenuInflater popup = popupMenu.getMenuInflater();
        final Menu menu = popupMenu.getMenu();

        popup.inflate(R.menu.saved_menu, menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new VipMenuClickListener(adapter, this.position, itemPosition));
        // The equality check tolerates null: a null pdfName compares unequal, so the contact entry
        // stays visible.
        if (Intrinsics.areEqual(this.pdfName, ".pdf")) {
            menu.findItem(R.id.contact).setVisible(false);
        }
    }

    public GroupItemMenuListener(final GroupsAdapter adapter, final GroupsAdapter.ViewHolder groupsViewHolder, final String pdfName, final int position, final Vip itemPosition) {
        this.adapter = adapter;
        this.groupsViewHolder = groupsViewHolder;
        this.pdfName = pdfName;
        this.position = position;
        this.itemPosition = itemPosition;
    }
}
