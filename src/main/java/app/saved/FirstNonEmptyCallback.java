/*
 * Ad callback that, after an interstitial is dismissed or fails to show, opens the item through
 * GroupsAdapter.openPdfViewer with the item's page count and the first usable path. Both end
 * handlers run the same selection, and onAdShown does nothing, so the viewer opens once per ad
 * flow.
 */
package app.saved;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.Vip;

public final class FirstNonEmptyCallback implements ActionCallbacks {

  public final Vip info;
  public final GroupsAdapter owner;

  public FirstNonEmptyCallback(GroupsAdapter owner, Vip info) {
    this.info = info;
    this.owner = owner;
  }

  @Override
  public final void onAdDismissed() {
    String name;
    // Null and zero-length strings are both skipped; e.g. thumbnail1 "" and thumbnail2 "p.jpg"
    // selects "p.jpg", and pdfPath is never read.
    if (!(info.thumbnail1 == null || info.thumbnail1.length() == 0)) {
      name = info.thumbnail1;
    } else if (!(info.thumbnail2 == null || info.thumbnail2.length() == 0)) {
      name = info.thumbnail2;
    } else if (info.pdfPath == null || info.pdfPath.length() == 0) {
      // When all three fields are empty the callback returns without opening anything.
      return;
    } else {
      name = info.pdfPath;
    }
    GroupsAdapter.openPdfViewer(owner, name, info.pages);
  }

  @Override
  public final void onAdFailedToShow() {
    String name;
    if (!(info.thumbnail1 == null || info.thumbnail1.length() == 0)) {
      name = info.thumbnail1;
    } else if (!(info.thumbnail2 == null || info.thumbnail2.length() == 0)) {
      name = info.thumbnail2;
    } else if (info.pdfPath == null || info.pdfPath.length() == 0) {
      return;
    } else {
      name = info.pdfPath;
    }
    GroupsAdapter.openPdfViewer(owner, name, info.pages);
  }

  @Override
  public final void onAdShown() {
  }
}
