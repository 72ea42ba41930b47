package app.saved;

import ads.ActionCallbacks;
import app.model.Customers;

/**
 * Ad callback for the share flow. On both completion and error the document opens in the PDF
 * viewer. Cancel does nothing.
 */
public final class ShareActionCallback implements ActionCallbacks {
    public final Customers customers;
    public final GroupsAdapter groupsAdapter;

    public ShareActionCallback(GroupsAdapter groupsAdapter, Customers customers) {
        this.customers = customers;
        this.groupsAdapter = groupsAdapter;
    }

    @Override
    public final void onComplete() {
        Customers customers = this.customers;
        // Takes the first path that is neither null nor empty. For example, ("", null, "/x.pdf")
        // opens "/x.pdf". If all three are blank, the viewer is not opened.
        CharSequence firstPath = customers.firstPath;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = customers.firstPath;
        } else {
            CharSequence secondPath = customers.secondPath;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = customers.secondPath;
            } else {
                CharSequence thirdPath = customers.thirdPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    return;
                }
                path = customers.thirdPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, customers.count);
    }

    @Override
    public final void onError() {
        Customers customers = this.customers;
        CharSequence firstPath = customers.firstPath;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = customers.firstPath;
        } else {
            CharSequence secondPath = customers.secondPath;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = customers.secondPath;
            } else {
                CharSequence thirdPath = customers.thirdPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    return;
                }
                path = customers.thirdPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, customers.count);
    }

    @Override
    public final void onCancel() {
    }
}
