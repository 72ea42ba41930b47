package app.saved;

import android.view.Menu;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.model.Customers;
import app.util.ViewUtils;
import n9.Intrinsics;

/**
 * Shows the saved-item popup menu for a customers item; the contact entry is hidden for PDFs.
 */
public final class ReorderItemMenuListener implements View.OnClickListener {

  public final DismissDialogOnClick owner;
  public final DismissDialogOnClick.GroupsViewHolder groupsViewHolder;
  public final String extension;
  /**
   * position and item are captured at creation and handed unchanged to the menu click handler.
   */
  public final int position;
  public final Customers item;

  public ReorderItemMenuListener(DismissDialogOnClick owner, DismissDialogOnClick.GroupsViewHolder groupsViewHolder, String extension, int position, Customers item) {
    this.owner = owner;
    this.groupsViewHolder = groupsViewHolder;
    this.extension = extension;
    this.position = position;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    DismissDialogOnClick dismissDialogOnClick = this.owner;
    Intrinsics.f(dismissDialogOnClick, "this$0");
    DismissDialogOnClick.GroupsViewHolder holder = this.groupsViewHolder;
    Intrinsics.f(holder, "$groupsViewHolder");
    Customers customers = this.item;
    Intrinsics.f(customers, "$itemPosition");
    // The popup is anchored to the holder's menu button.
    androidx.appcompat.widget.k1_2 popup = new androidx.appcompat.widget.k1_2(dismissDialogOnClick.context, holder.menuButton);
    ViewUtils.preparePopup(popup);
    k.f_2 inflater = popup.a();
    Menu menu = popup.b;
    inflater.inflate(R.menu.saved_menu, menu);
    popup.b();
    // Menu choices go to GroupMenuClickListener with the captured position and item.
    popup.e = new GroupMenuClickListener(dismissDialogOnClick, this.position, customers);
    // Only an extension equal to ".pdf" hides the contact entry.
    if (Intrinsics.a(this.extension, ".pdf")) {
      menu.findItem(R.id.contact).setVisible(false);
    }
  }
}
