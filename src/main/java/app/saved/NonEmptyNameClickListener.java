package app.saved;

import android.view.View;

import app.model.CardRecord;

/**
 * Passes the item's first non-empty name field to the adapter.
 */
public final class NonEmptyNameClickListener implements View.OnClickListener {

  public final CardRecord item;
  public final SavedDocumentAdapter owner;

  public NonEmptyNameClickListener(CardRecord card, SavedDocumentAdapter adapter) {
    this.item = card;
    this.owner = adapter;
  }

  @Override
  public final void onClick(View view) {
    // Tries firstName, then lastName, then company, treating null and "" as empty. With all three
    // empty, openPdf is not called.
    String name = item.firstName;
    if ((name == null || name.length() == 0)) {
        name = item.lastName;
        if ((name == null || name.length() == 0)) {
            String company = item.company;
            if (!(company == null || company.length() == 0)) {
                owner.openPdf(item.fileType, company);
            }
            return;
        }
    }
    owner.openPdf(item.fileType, name);
  }
}
