package app.saved;

import android.util.Log;

import ads.ActionCallbacks;
import models.DocumentEntity;

/**
 * Opens a favorite DocumentEntity after the interstitial step through
 * FavoritesAdapter.openPdfViewer. onFailed and onComplete both open the file, and onDismissed does
 * nothing.
 */
public final class GroupFileOpener implements ActionCallbacks {
    public final DocumentEntity item;
    public final FavoritesAdapter groupsActivity;
    public final String extension;

    public GroupFileOpener(FavoritesAdapter groupsActivity, DocumentEntity item, String ext) {
        this.item = item;
        this.groupsActivity = groupsActivity;
        this.extension = ext;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onFailed() {
        String str;
        // The order is pdf, doc, image, and null is the only test, so an empty path is still
        // opened. With all three null, nothing happens.
        if (this.item.pdfPath != null) {
            str = this.item.pdfPath;
        } else if (this.item.docPath != null) {
            str = this.item.docPath;
        } else if (this.item.imagePath != null) {
            Log.d("Extension", this.item.imagePath);
            if (n9.j_2.a(this.extension, ".pdf")) {
                str = this.item.imagePath;
            } else {
                str = this.item.imagePath;
            }
        } else {
            return;
        }
        FavoritesAdapter.openPdfViewer(this.groupsActivity, str, this.item.pages);
    }

    @Override
    public final void onComplete() {
        String str;
        if (this.item.pdfPath != null) {
            str = this.item.pdfPath;
        } else if (this.item.docPath != null) {
            str = this.item.docPath;
        } else if (this.item.imagePath != null) {
            Log.d("Extension", this.item.imagePath);
            if (n9.j_2.a(this.extension, ".pdf")) {
                str = this.item.imagePath;
            } else {
                str = this.item.imagePath;
            }
        } else {
            return;
        }
        FavoritesAdapter.openPdfViewer(this.groupsActivity, str, this.item.pages);
    }
}
