package app.saved;

import android.view.Menu;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.model.Colleagues;
import app.util.ViewUtils;
import n9.Intrinsics;

/**
 * Shows the saved-item popup menu for a colleagues item; the contact entry is hidden for PDFs.
 */
public final class GroupItemMenuListener2 implements View.OnClickListener {

  public final DismissDialogOnClick owner;
  public final DismissDialogOnClick.GroupsViewHolder groupsViewHolder;
  public final String extension;
  /**
   * position and item are fixed when the listener is created, and these are what the menu's click
   * handler receives.
   */
  public final int position;
  public final Colleagues item;

  public GroupItemMenuListener2(DismissDialogOnClick owner, DismissDialogOnClick.GroupsViewHolder groupsViewHolder, String extension, int position, Colleagues item) {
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
    Colleagues colleagues = this.item;
    Intrinsics.f(colleagues, "$itemPosition");
    // The popup is anchored to the holder's menu button.
    androidx.appcompat.widget.k1_2 popup = new androidx.appcompat.widget.k1_2(dismissDialogOnClick.context, holder.menuButton);
    ViewUtils.preparePopup(popup);
    k.f_2 inflater = popup.a();
    Menu menu = popup.b;
    inflater.inflate(R.menu.saved_menu, menu);
    popup.b();
    // Menu choices go to ColleaguesMenuClickListener with the captured position and item.
    popup.e = new ColleaguesMenuClickListener(dismissDialogOnClick, this.position, colleagues);
    // Only an extension equal to ".pdf" hides the contact entry. Every other item keeps it.
    if (Intrinsics.a(this.extension, ".pdf")) {
      menu.findItem(R.id.contact).setVisible(false);
    }
  }
}
