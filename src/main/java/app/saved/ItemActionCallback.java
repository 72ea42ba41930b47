package app.saved;

import ads.ActionCallbacks;
import app.model.Family;

/**
 * Ad callback for a Family item. On both completion and error the item's document opens in the PDF
 * viewer. Cancel does nothing.
 */
public final class ItemActionCallback implements ActionCallbacks {
    public final Family familyEntity;
    public final GroupsAdapter groupsAdapter;

    public ItemActionCallback(Family familyEntity, GroupsAdapter groupsAdapter) {
        this.familyEntity = familyEntity;
        this.groupsAdapter = groupsAdapter;
    }

    @Override
    public final void onComplete() {
        Family familyEntity = this.familyEntity;
        // Takes the first path that is neither null nor empty. For example, (null, "", "/f.pdf")
        // opens "/f.pdf". If all are blank, nothing opens.
        CharSequence firstPath = familyEntity.firstPath;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = familyEntity.firstPath;
        } else {
            CharSequence secondPath = familyEntity.secondPath;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = familyEntity.secondPath;
            } else {
                CharSequence thirdPath = familyEntity.thirdPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    return;
                }
                path = familyEntity.thirdPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, familyEntity.count);
    }

    @Override
    public final void onError() {
        Family familyEntity = this.familyEntity;
        CharSequence firstPath = familyEntity.firstPath;
        String path;
        if (!(firstPath == null || firstPath.length() == 0)) {
            path = familyEntity.firstPath;
        } else {
            CharSequence secondPath = familyEntity.secondPath;
            if (!(secondPath == null || secondPath.length() == 0)) {
                path = familyEntity.secondPath;
            } else {
                CharSequence thirdPath = familyEntity.thirdPath;
                if (thirdPath == null || thirdPath.length() == 0) {
                    return;
                }
                path = familyEntity.thirdPath;
            }
        }
        GroupsAdapter.openPdfViewer(this.groupsAdapter, path, familyEntity.count);
    }

    @Override
    public final void onCancel() {
    }
}
