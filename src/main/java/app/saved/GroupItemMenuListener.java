package app.saved;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.k1_2;

import com.obsanix.documentscanner.R;

import app.model.Vip;
import app.util.ViewUtils;

/**
 * Opens the saved_menu popup anchored on the row's more button and routes item clicks to
 * VipMenuClickListener.
 */
public final class GroupItemMenuListener implements View.OnClickListener {
    public final GroupsAdapter adapter;

    public final GroupsAdapter.ViewHolder groupsViewHolder;

    public final String pdfName;
    public final int position;

    public final Vip itemPosition;

    @Override
    public final void onClick(final View view) {
        GroupsAdapter adapter = this.adapter;
        n9.j_2.f(adapter, "this$0");
        GroupsAdapter.ViewHolder groupsViewHolder = this.groupsViewHolder;
        n9.j_2.f(groupsViewHolder, "$groupsViewHolder");
        Vip itemPosition = this.itemPosition;
        n9.j_2.f(itemPosition, "$itemPosition");
        final k1_2 popupMenu = new k1_2(adapter.context, groupsViewHolder.moreButton);
        ViewUtils.preparePopupMenu(popupMenu);
        final k.f_2 popup = popupMenu.a();
        final Menu menu = popupMenu.b;

        popup.inflate(R.menu.saved_menu, menu);
        popupMenu.b();
        // position is the value captured when this listener was built, not read again at click
        // time.
        popupMenu.e = new VipMenuClickListener(adapter, this.position, itemPosition);
        // The contact item is hidden only in the ".pdf" case; the menu is changed after b() is
        // called.
        if (n9.j_2.a(this.pdfName, ".pdf")) {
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
