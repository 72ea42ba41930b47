package app.saved;

import android.view.View;

import app.model.Customers;
import app.model.DocumentEntity;
import n9.Intrinsics;

/**
 * Picks the first non-empty name of a customers item and toggles its favorite status.
 */
public final class GroupNameClickListener implements View.OnClickListener {

  public final Customers item;
  public final DismissDialogOnClick owner;
  public final DismissDialogOnClick.GroupsViewHolder groupsViewHolder;

  public GroupNameClickListener(Customers item, DismissDialogOnClick owner, DismissDialogOnClick.GroupsViewHolder groupsViewHolder) {
    this.item = item;
    this.owner = owner;
    this.groupsViewHolder = groupsViewHolder;
  }

  @Override
  public final void onClick(View view) {
    Customers customers = this.item;
    Intrinsics.f(customers, "$itemPosition");
    DismissDialogOnClick dismissDialogOnClick = this.owner;
    Intrinsics.f(dismissDialogOnClick, "this$0");
    DismissDialogOnClick.GroupsViewHolder holder = this.groupsViewHolder;
    Intrinsics.f(holder, "$groupsViewHolder");
    // Picks firstName, then lastName, then company, skipping null and "". If all three are empty,
    // nothing is toggled.
    String firstName = customers.firstName;
    if (!(firstName == null || firstName.length() == 0)) {
      String name = customers.firstName;
      // Only the chosen name is kept in the entity; the other two name fields are null. For
      // example, firstName "" and lastName "Lee" gives DocumentEntity(null, "Lee", null, ...).
      DocumentEntity documentEntity = new DocumentEntity(name, (String) null, (String) null, customers.fileName, customers.date, customers.time, customers.fileType, customers.isSelected);
      // The same name is also passed separately, together with the holder.
      dismissDialogOnClick.toggleFavorite(name, documentEntity, holder);
      return;
    }
    String lastName = customers.lastName;
    if (!(lastName == null || lastName.length() == 0)) {
      String name = customers.lastName;
      DocumentEntity documentEntity2 = new DocumentEntity((String) null, name, (String) null, customers.fileName, customers.date, customers.time, customers.fileType, customers.isSelected);
      dismissDialogOnClick.toggleFavorite(name, documentEntity2, holder);
      return;
    }
    String company = customers.company;
    if (!(company == null || company.length() == 0)) {
      String name = customers.company;
      DocumentEntity documentEntity3 = new DocumentEntity((String) null, (String) null, name, customers.fileName, customers.date, customers.time, customers.fileType, customers.isSelected);
      dismissDialogOnClick.toggleFavorite(name, documentEntity3, holder);
    }
  }
}
