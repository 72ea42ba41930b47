/*
 * Shows the overflow popup for a saved-list row, anchored to the view holder's more button.
 * Choices go to a GroupsMenuItemClickListener built from the adapter, the item and the file
 * extension, with no row position. For a .pdf extension the contact entry is hidden.
 */
package app.saved;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.widget.PopupMenu;
import android.view.View;

import com.obsanix.documentscanner.R;

import com.obsanix.documentscanner.db.entities.DocumentModel;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SavedItemMenuListener implements View.OnClickListener {
    public final SavedAdapter savedAdapter;
    public final SavedAdapter.ViewHolder viewHolder;
    /**
     * Used both to build the menu handler and to decide whether the contact entry is hidden.
     */
    public final String extension;
    public final DocumentModel item;
    public SavedItemMenuListener(SavedAdapter savedAdapter, SavedAdapter.ViewHolder viewHolder, String extension, DocumentModel item) {
        this.savedAdapter = savedAdapter;
        this.viewHolder = viewHolder;
        this.extension = extension;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        SavedAdapter savedAdapter = this.savedAdapter;
        Intrinsics.checkNotNullParameter(savedAdapter, "this$0");
        SavedAdapter.ViewHolder savedViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(savedViewHolder, "$savedViewHolder");
        DocumentModel itemPosition = this.item;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        PopupMenu pop = new PopupMenu(savedAdapter.context, savedViewHolder.getMoreButton());
        // The popup passes through ViewUtils.preparePopup before saved_menu is inflated and shown.
        ViewUtils.preparePopup(pop);
        MenuInflater inflater = pop.getMenuInflater();
        Menu menu = pop.getMenu();
        inflater.inflate(R.menu.saved_menu, menu);
        pop.show();
        // The handler is attached after show() and acts on the same Menu object that the popup
        // displays.
        pop.setOnMenuItemClickListener(new GroupsMenuItemClickListener(savedAdapter, itemPosition, this.extension));
        // PDFs cannot be saved as a contact
        if (Intrinsics.areEqual(this.extension, ".pdf")) {
            // Relies on R.id.contact existing in saved_menu, otherwise findItem yields null.
            menu.findItem(R.id.contact).setVisible(false);
        }
    }

}
