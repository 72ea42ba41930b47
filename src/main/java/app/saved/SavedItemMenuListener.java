package app.saved;

import android.view.Menu;
import android.view.View;

import com.obsanix.documentscanner.R;

import models.SavedItem;
import utils.ViewUtils;

/**
 * Opens the overflow popup anchored on the row's more button. GroupsMenuItemClickListener is given
 * the item and its extension.
 */
public final class SavedItemMenuListener implements View.OnClickListener {
    public final SavedAdapter savedActivity;
    public final SavedAdapter.ViewHolder viewHolder;
    public final String extension;
    public final SavedItem item;
    public SavedItemMenuListener(SavedAdapter savedActivity, SavedAdapter.ViewHolder viewHolder, String extension, SavedItem item) {
        this.savedActivity = savedActivity;
        this.viewHolder = viewHolder;
        this.extension = extension;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        SavedAdapter this$0 = this.savedActivity;
        n9.j_2.f(this$0, "this$0");
        SavedAdapter.ViewHolder savedViewHolder = this.viewHolder;
        n9.j_2.f(savedViewHolder, "$savedViewHolder");
        SavedItem itemPosition = this.item;
        n9.j_2.f(itemPosition, "$itemPosition");
        androidx.appcompat.widget.k1_2 pop = new androidx.appcompat.widget.k1_2(this$0.context, savedViewHolder.moreButton);
        ViewUtils.preparePopup(pop);
        k.f_2 inflater = pop.a();
        Menu menu = pop.b;
        // Inflation must come before the contact lookup below, because findItem on an empty menu
        // returns null.
        inflater.inflate(R.menu.saved_menu, menu);
        pop.b();
        pop.e = new GroupsMenuItemClickListener(this$0, itemPosition, this.extension);
        // PDFs cannot be saved as a contact
        if (n9.j_2.a(this.extension, ".pdf")) {
            menu.findItem(R.id.contact).setVisible(false);
        }
    }

}
