/*
 * Shows the overflow popup for a Family item in the groups list, anchored to the row's more
 * button. Menu choices go to a FamilyMenuClickListener built from the adapter, the row position
 * and the item. The contact entry is hidden when the file extension is .pdf.
 */
package app.saved;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.obsanix.documentscanner.R;

import androidx.appcompat.widget.PopupMenu;
import com.obsanix.documentscanner.db.entities.Family;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GroupDocMenuListener implements View.OnClickListener {
    public final GroupsAdapter groupsAdapter;
    public final GroupsAdapter.ViewHolder viewHolder;
    public final String extension;
    /**
     * The adapter position captured when the row was bound; it is passed to the menu handler
     * unchanged.
     */
    public final int position;
    public final Family item;

    public GroupDocMenuListener(GroupsAdapter groupsAdapter, GroupsAdapter.ViewHolder viewHolder,
                         String extension, int position, Family item) {
        this.groupsAdapter = groupsAdapter;
        this.viewHolder = viewHolder;
        this.extension = extension;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        GroupsAdapter groupsAdapter = this.groupsAdapter;
        Intrinsics.checkNotNullParameter(groupsAdapter, "this$0");
        GroupsAdapter.ViewHolder groupsViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(groupsViewHolder, "$groupsViewHolder");
        Family itemPosition = this.item;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        PopupMenu pop = new PopupMenu(groupsAdapter.context, groupsViewHolder.moreButton);
        // ViewUtils.preparePopup runs before the menu is inflated and shown, so whatever it sets
        // up applies to this popup.
        ViewUtils.preparePopup(pop);
        MenuInflater inflater = pop.getMenuInflater();
        Menu menu = pop.getMenu();
        inflater.inflate(R.menu.saved_menu, menu);
        pop.show();
        // The listener is attached and the contact entry hidden after show(); both act on the same
        // Menu object that the popup displays.
        pop.setOnMenuItemClickListener(new FamilyMenuClickListener(groupsAdapter, this.position, itemPosition));
        // PDFs cannot be saved as a contact
        if (Intrinsics.areEqual(this.extension, ".pdf")) {
            // findItem relies on saved_menu defining R.id.contact, otherwise it returns null.
            menu.findItem(R.id.contact).setVisible(false);
        }
    }

}
