package app.saved;

import ads.ActionCallbacks;
import app.model.Business;

/**
 * Ad outcome callback that opens info's document; success and failure do the same thing.
 */
public final class GroupsCallbackAdapter implements ActionCallbacks {
    public final Business info;
    public final GroupsAdapter adapter;

    public GroupsCallbackAdapter(final GroupsAdapter adapter, final Business info) {
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess() {
        String path;
        // 0 when primaryPath is non-null and non-empty, otherwise 1.
        int empty = 0;
        emptyCheck:
        {
            if (this.info.primaryPath != null) {
                if (this.info.primaryPath.length() != 0) {
                    empty = 0;
                    break emptyCheck;
                }
            }
            empty = 1;
        }
        // Otherwise falls back to secondaryPath, then fallbackPath; if all are empty the viewer is
        // not opened.
        if (empty == 0) {
            path = this.info.primaryPath;
        } else if (this.info.secondaryPath == null || this.info.secondaryPath.length() == 0) {
            if (this.info.fallbackPath == null || this.info.fallbackPath.length() == 0) {
                return;
            }
            path = this.info.fallbackPath;
        } else {
            path = this.info.secondaryPath;
        }
        GroupsAdapter.openPdfViewer(this.adapter, path, this.info.title);
    }

    /**
     * Nothing happens here; the document opens from onSuccess or onFailure.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailure() {
        // Same as onSuccess, so a failed ad still opens the document.
        String path;
        int empty = 0;
        emptyCheck:
        {
            if (this.info.primaryPath != null) {
                if (this.info.primaryPath.length() != 0) {
                    empty = 0;
                    break emptyCheck;
                }
            }
            empty = 1;
        }
        if (empty == 0) {
            path = this.info.primaryPath;
        } else if (this.info.secondaryPath == null || this.info.secondaryPath.length() == 0) {
            if (this.info.fallbackPath == null || this.info.fallbackPath.length() == 0) {
                return;
            }
            path = this.info.fallbackPath;
        } else {
            path = this.info.secondaryPath;
        }
        GroupsAdapter.openPdfViewer(this.adapter, path, this.info.title);
    }
}
