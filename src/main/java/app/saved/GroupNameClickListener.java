/*
 * Click handler that toggles a customers item as a favorite. It takes the first non-empty value of
 * thumbnail1, thumbnail2 and pdfPath and builds a Favorites record with that value in the matching
 * slot. It then passes the value, the record and the row holder to GroupsAdapter.toggleFavorite,
 * and only one branch runs per click.
 */
package app.saved;

import android.view.View;

import com.obsanix.documentscanner.db.entities.Customers;
import com.obsanix.documentscanner.db.entities.Favorites;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the first non-empty name of a customers item and toggles its favorite status.
 */
public final class GroupNameClickListener implements View.OnClickListener {

  public final Customers item;
  public final GroupsAdapter owner;
  public final GroupsAdapter.ViewHolder groupsViewHolder;

  public GroupNameClickListener(Customers item, GroupsAdapter owner, GroupsAdapter.ViewHolder groupsViewHolder) {
    this.item = item;
    this.owner = owner;
    this.groupsViewHolder = groupsViewHolder;
  }

  @Override
  public final void onClick(View view) {
    Customers customers = this.item;
    Intrinsics.checkNotNullParameter(customers, "$itemPosition");
    GroupsAdapter dismissDialogOnClick = this.owner;
    Intrinsics.checkNotNullParameter(dismissDialogOnClick, "this$0");
    GroupsAdapter.ViewHolder holder = this.groupsViewHolder;
    Intrinsics.checkNotNullParameter(holder, "$groupsViewHolder");
    String firstName = customers.thumbnail1;
    if (!(firstName == null || firstName.length() == 0)) {
      String name = customers.thumbnail1;
      // The chosen value goes in the first of the three path slots and the other two are null;
      // name, date, time, pages and the business-card flag are copied from the item unchanged.
      Favorites documentEntity = new Favorites(name, (String) null, (String) null, customers.name, customers.date, customers.time, customers.pages, customers.isBusinessCard);
      dismissDialogOnClick.toggleFavorite(name, documentEntity, holder);
      return;
    }
    String lastName = customers.thumbnail2;
    if (!(lastName == null || lastName.length() == 0)) {
      String name = customers.thumbnail2;
      // thumbnail1 was null or empty, so the value fills the second slot; e.g. thumbnail1 null and
      // thumbnail2 "b.jpg" gives (null, "b.jpg", null, ...).
      Favorites documentEntity2 = new Favorites((String) null, name, (String) null, customers.name, customers.date, customers.time, customers.pages, customers.isBusinessCard);
      dismissDialogOnClick.toggleFavorite(name, documentEntity2, holder);
      return;
    }
    String company = customers.pdfPath;
    // When all three fields are null or empty no toggle happens and the click has no effect.
    if (!(company == null || company.length() == 0)) {
      String name = customers.pdfPath;
      Favorites documentEntity3 = new Favorites((String) null, (String) null, name, customers.name, customers.date, customers.time, customers.pages, customers.isBusinessCard);
      dismissDialogOnClick.toggleFavorite(name, documentEntity3, holder);
    }
  }
}
