/*
 * Ad callback that opens a Customers entry's document once an ad is dismissed or fails to show.
 * Both handlers pick the first non-empty path among thumbnail1, thumbnail2 and pdfPath, then pass
 * it with the page count to GroupsAdapter.openPdfViewer. onAdShown is left empty, so nothing opens
 * while the ad is on screen.
 */
package app.saved;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.Customers;

public final class ShareActionCallback implements ActionCallbacks {
    public final Customers customers;
    public final GroupsAdapter groupsAdapter;

    public ShareActionCallback(GroupsAdapter groupsAdapter, Customers customers) {
        this.customers = customers;
        this.groupsAdapter = groupsAdapter;
    }

    @Override
    public final void onAdDismissed() {
        Customers customers = this.customers;
        // Null and empty are treated alike. An empty thumbnail1 with thumbnail2 "/x/b.jpg" opens
        // "/x/b.jpg".
        CharSequence firstPath = customers.thumbnail1;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = customers.thumbnail1;
        } else {
            CharSequence secondPath = customers.thumbnail2;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = customers.thumbnail2;
            } else {
                CharSequence thirdPath = customers.pdfPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    // Every path is empty, so the callback returns quietly without opening
                    // anything.
                    return;
                }
                path = customers.pdfPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, customers.pages);
    }

    @Override
    public final void onAdFailedToShow() {
        // Same selection as onAdDismissed, so a failed ad still leads to the document.
        Customers customers = this.customers;
        CharSequence firstPath = customers.thumbnail1;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = customers.thumbnail1;
        } else {
            CharSequence secondPath = customers.thumbnail2;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = customers.thumbnail2;
            } else {
                CharSequence thirdPath = customers.pdfPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    return;
                }
                path = customers.pdfPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, customers.pages);
    }

    @Override
    public final void onAdShown() {
    }
}
