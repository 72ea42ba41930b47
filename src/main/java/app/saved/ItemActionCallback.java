/*
 * Ad callback that opens a Family entry's document once an ad ends, whether the user dismissed it
 * or it failed to show. Both handlers pick the first non-empty path in the order thumbnail1,
 * thumbnail2, pdfPath and pass it, with the entry's page count, to GroupsAdapter.openPdfViewer.
 * onAdShown does nothing, so the viewer opens only after the ad is gone.
 */
package app.saved;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.Family;

public final class ItemActionCallback implements ActionCallbacks {
    public final Family familyEntity;
    public final GroupsAdapter groupsAdapter;

    public ItemActionCallback(Family familyEntity, GroupsAdapter groupsAdapter) {
        this.familyEntity = familyEntity;
        this.groupsAdapter = groupsAdapter;
    }

    @Override
    public final void onAdDismissed() {
        Family familyEntity = this.familyEntity;
        // Null and empty are treated alike. For example, thumbnail1 "" and thumbnail2 "/x/a.jpg"
        // open "/x/a.jpg".
        CharSequence firstPath = familyEntity.thumbnail1;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = familyEntity.thumbnail1;
        } else {
            CharSequence secondPath = familyEntity.thumbnail2;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = familyEntity.thumbnail2;
            } else {
                CharSequence thirdPath = familyEntity.pdfPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    // All three paths are empty, so nothing opens and no error is shown.
                    return;
                }
                path = familyEntity.pdfPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, familyEntity.pages);
    }

    @Override
    public final void onAdFailedToShow() {
        // Same selection as onAdDismissed, so the user still reaches the document when the ad
        // cannot be shown.
        Family familyEntity = this.familyEntity;
        CharSequence firstPath = familyEntity.thumbnail1;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = familyEntity.thumbnail1;
        } else {
            CharSequence secondPath = familyEntity.thumbnail2;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = familyEntity.thumbnail2;
            } else {
                CharSequence thirdPath = familyEntity.pdfPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    return;
                }
                path = familyEntity.pdfPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, familyEntity.pages);
    }

    @Override
    public final void onAdShown() {
    }
}
