package app.saved;

import android.view.Menu;
import android.view.View;

import com.obsanix.documentscanner.R;

import models.Business;
import utils.ViewUtils;

/**
 * Overflow popup for a Business row in the groups list. Menu choices go to
 * BusinessMenuClickListener, which gets the constructor's position rather than the extension.
 */
public final class GroupItemMenuListener3 implements View.OnClickListener {
    public final GroupsAdapter groupsActivity;
    public final GroupsAdapter.ViewHolder viewHolder;
    public final String extension;
    public final int position;
    public final Business item;

    public GroupItemMenuListener3(GroupsAdapter groupsActivity, GroupsAdapter.ViewHolder viewHolder, String extension, int position, Business item) {
        this.groupsActivity = groupsActivity;
        this.viewHolder = viewHolder;
        this.extension = extension;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        GroupsAdapter this$0 = this.groupsActivity;
        n9.j_2.f(this$0, "this$0");
        GroupsAdapter.ViewHolder groupsViewHolder = this.viewHolder;
        n9.j_2.f(groupsViewHolder, "$groupsViewHolder");
        Business itemPosition = this.item;
        n9.j_2.f(itemPosition, "$itemPosition");
        androidx.appcompat.widget.k1_2 pop = new androidx.appcompat.widget.k1_2(this$0.context, groupsViewHolder.moreButton);
        ViewUtils.preparePopup(pop);
        k.f_2 inflater = pop.a();
        Menu menu = pop.b;
        // Inflation must come before the contact lookup below, because findItem on an empty menu
        // returns null.
        inflater.inflate(R.menu.saved_menu, menu);
        pop.b();
        pop.e = new BusinessMenuClickListener(this$0, this.position, itemPosition);
        // PDFs cannot be saved as a contact
        if (n9.j_2.a(this.extension, ".pdf")) {
            menu.findItem(R.id.contact).setVisible(false);
        }
    }
}
