/*
 * Click handler that opens a history item through SavedDocumentAdapter.openPdf, passing its page
 * count and the first non-empty value of thumbnail1, thumbnail2 and pdfPath.
 */
package app.saved;

import android.view.View;

import com.obsanix.documentscanner.db.entities.History;

/**
 * Passes the item's first non-empty name field to the adapter.
 */
public final class NonEmptyNameClickListener implements View.OnClickListener {

  public final History item;
  public final SavedDocumentAdapter owner;

  public NonEmptyNameClickListener(History card, SavedDocumentAdapter adapter) {
    this.item = card;
    this.owner = adapter;
  }

  @Override
  public final void onClick(View view) {
    String name = item.thumbnail1;
    if ((name == null || name.length() == 0)) {
        name = item.thumbnail2;
        if ((name == null || name.length() == 0)) {
            String company = item.pdfPath;
            // When all three fields are null or empty the click does nothing.
            if (!(company == null || company.length() == 0)) {
                owner.openPdf(item.pages, company);
            }
            return;
        }
    }
    // This is reached with thumbnail1, or with thumbnail2 when thumbnail1 was empty; e.g.
    // thumbnail1 null and thumbnail2 "c.jpg" opens "c.jpg".
    owner.openPdf(item.pages, name);
  }
}
