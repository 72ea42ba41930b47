package app.saved;

import ads.ActionCallbacks;
import app.model.Vip;

/**
 * Opens the document by the first non-empty of firstName, lastName and company. For example, ""
 * and "Lee" gives "Lee". If all three are null or empty, nothing opens.
 */
public final class FirstNonEmptyCallback implements ActionCallbacks {

  public final Vip info;
  public final DismissDialogOnClick owner;

  public FirstNonEmptyCallback(DismissDialogOnClick owner, Vip info) {
    this.info = info;
    this.owner = owner;
  }

  @Override
  public final void onAdDismissed() {
    String name;
    if (!(info.firstName == null || info.firstName.length() == 0)) {
      name = info.firstName;
    } else if (!(info.lastName == null || info.lastName.length() == 0)) {
      name = info.lastName;
    } else if (info.company == null || info.company.length() == 0) {
      return;
    } else {
      name = info.company;
    }
    DismissDialogOnClick.openDocumentByName(owner, name, info.fileType);
  }

  @Override
  public final void onAdFailedToShow() {
    // This makes the same choice as onAdDismissed, so keep the two in sync.
    String name;
    if (!(info.firstName == null || info.firstName.length() == 0)) {
      name = info.firstName;
    } else if (!(info.lastName == null || info.lastName.length() == 0)) {
      name = info.lastName;
    } else if (info.company == null || info.company.length() == 0) {
      return;
    } else {
      name = info.company;
    }
    DismissDialogOnClick.openDocumentByName(owner, name, info.fileType);
  }

  @Override
  public final void onAdShown() {
  }
}
