/*
 * Defers opening a Business item's file until an interstitial ad is out of the way. onAdDismissed
 * and onAdFailedToShow run the same steps. Each takes the first non-empty of thumbnail1,
 * thumbnail2 and pdfPath and passes it, with the item's page count, to
 * GroupsAdapter.openPdfViewer. onAdShown does nothing, so the file opens only after the ad closes
 * or fails. With all three paths null or empty, nothing opens.
 */
package app.saved;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.Business;

public final class GroupsCallbackAdapter implements ActionCallbacks {
    public final Business info;
    public final GroupsAdapter adapter;

    public GroupsCallbackAdapter(final GroupsAdapter adapter, final Business info) {
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public final void onAdDismissed() {
        String path;
        int empty = 0;
        // The labelled block leaves empty at 0 only when thumbnail1 is non-null and non-empty; a
        // null or "" thumbnail1 falls through to empty = 1.
        emptyCheck:
        {
            if (this.info.thumbnail1 != null) {
                if (this.info.thumbnail1.length() != 0) {
                    empty = 0;
                    break emptyCheck;
                }
            }
            empty = 1;
        }
        if (empty == 0) {
            path = this.info.thumbnail1;
        } else if (this.info.thumbnail2 == null || this.info.thumbnail2.length() == 0) {
            if (this.info.pdfPath == null || this.info.pdfPath.length() == 0) {
                return;
            }
            path = this.info.pdfPath;
        } else {
            path = this.info.thumbnail2;
        }
        GroupsAdapter.openPdfViewer(this.adapter, path, this.info.pages);
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdFailedToShow() {
        String path;
        int empty = 0;
        // This is the same selection as onAdDismissed; any change to the path order must be made
        // in both methods.
        emptyCheck:
        {
            if (this.info.thumbnail1 != null) {
                if (this.info.thumbnail1.length() != 0) {
                    empty = 0;
                    break emptyCheck;
                }
            }
            empty = 1;
        }
        if (empty == 0) {
            path = this.info.thumbnail1;
        } else if (this.info.thumbnail2 == null || this.info.thumbnail2.length() == 0) {
            if (this.info.pdfPath == null || this.info.pdfPath.length() == 0) {
                return;
            }
            path = this.info.pdfPath;
        } else {
            path = this.info.thumbnail2;
        }
        GroupsAdapter.openPdfViewer(this.adapter, path, this.info.pages);
    }
}
