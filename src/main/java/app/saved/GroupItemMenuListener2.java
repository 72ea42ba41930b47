/*
 * Click handler for a colleagues row's more button. It builds a PopupMenu anchored to that row's
 * button, inflates the saved menu into it and shows it. Each chosen entry goes to a
 * ColleaguesMenuClickListener that carries the row position and item captured when the row was
 * bound.
 */
package app.saved;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.obsanix.documentscanner.R;

import androidx.appcompat.widget.PopupMenu;
import com.obsanix.documentscanner.db.entities.Colleagues;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the saved-item popup menu for a colleagues item; the contact entry is hidden for PDFs.
 */
public final class GroupItemMenuListener2 implements View.OnClickListener {

  public final GroupsAdapter owner;
  public final GroupsAdapter.ViewHolder groupsViewHolder;
  public final String extension;
  public final int position;
  public final Colleagues item;

  public GroupItemMenuListener2(GroupsAdapter owner, GroupsAdapter.ViewHolder groupsViewHolder, String extension, int position, Colleagues item) {
    this.owner = owner;
    this.groupsViewHolder = groupsViewHolder;
    this.extension = extension;
    this.position = position;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    GroupsAdapter dismissDialogOnClick = this.owner;
    // These checks throw at click time if the captured adapter, holder or item is null, before any
    // popup is built.
    Intrinsics.checkNotNullParameter(dismissDialogOnClick, "this$0");
    GroupsAdapter.ViewHolder holder = this.groupsViewHolder;
    Intrinsics.checkNotNullParameter(holder, "$groupsViewHolder");
    Colleagues colleagues = this.item;
    Intrinsics.checkNotNullParameter(colleagues, "$itemPosition");
    PopupMenu popup = new PopupMenu(dismissDialogOnClick.context, holder.moreButton);
    ViewUtils.preparePopup(popup);
    MenuInflater inflater = popup.getMenuInflater();
    Menu menu = popup.getMenu();
    inflater.inflate(R.menu.saved_menu, menu);
    popup.show();
    // The listener is set in the same call as show(), before any tap on the popup can be handled
    // on the UI thread.
    popup.setOnMenuItemClickListener(new ColleaguesMenuClickListener(dismissDialogOnClick, this.position, colleagues));
    // areEqual accepts a null extension, and the match is exact and case-sensitive, so ".PDF" or
    // "pdf" leaves the contact entry visible.
    if (Intrinsics.areEqual(this.extension, ".pdf")) {
      menu.findItem(R.id.contact).setVisible(false);
    }
  }
}
