package app.saved;

import android.util.Log;

import ads.ActionCallbacks;
import models.SavedItem;

/**
 * Opens a saved item after the interstitial step. onFailed and onComplete do the same thing, so
 * the file opens whether or not an ad was shown. onDismissed does nothing.
 */
public final class SavedFileOpener implements ActionCallbacks {
    public final SavedItem item;
    public final SavedAdapter savedActivity;
    public final String extension;
    public SavedFileOpener(SavedAdapter savedActivity, SavedItem item, String extension) {
        this.item = item;
        this.savedActivity = savedActivity;
        this.extension = extension;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onFailed() {
        String str;
        // The path order is pdf, doc, image, and only null is tested, so an empty string is still
        // chosen. With all three null, nothing opens.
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
        SavedAdapter.openPdfViewer(this.savedActivity, str, this.item.pages);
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
        SavedAdapter.openPdfViewer(this.savedActivity, str, this.item.pages);
    }
}
