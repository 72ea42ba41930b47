/*
 * Ad callback used when a saved-list item is tapped. Once the interstitial is dismissed or fails
 * to show, it opens the item's first non-null path in the SavedAdapter's PDF viewer with the
 * item's page count; showing the ad itself does nothing.
 */
package app.saved;

import android.util.Log;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.DocumentModel;
import kotlin.jvm.internal.Intrinsics;

public final class SavedFileOpener implements ActionCallbacks {
    public final DocumentModel item;
    public final SavedAdapter savedAdapter;
    public final String extension;
    public SavedFileOpener(SavedAdapter savedAdapter, DocumentModel item, String extension) {
        this.item = item;
        this.savedAdapter = savedAdapter;
        this.extension = extension;
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdFailedToShow() {
        String str;
        // Order is thumbnail1, thumbnail2, pdfPath. Empty strings count as present, and all three
        // null means nothing opens.
        if (this.item.thumbnail1 != null) {
            str = this.item.thumbnail1;
        } else if (this.item.thumbnail2 != null) {
            str = this.item.thumbnail2;
        } else if (this.item.pdfPath != null) {
            Log.d("Extension", this.item.pdfPath);
            if (Intrinsics.areEqual(this.extension, ".pdf")) {
                str = this.item.pdfPath;
            } else {
                str = this.item.pdfPath;
            }
        } else {
            return;
        }
        // The viewer gets the chosen path together with the item's page count.
        SavedAdapter.openPdfViewer(this.savedAdapter, str, this.item.pages);
    }

    @Override
    public final void onAdDismissed() {
        String str;
        // Same selection as onAdFailedToShow, so the file opens the same way whether the ad failed
        // or was closed.
        if (this.item.thumbnail1 != null) {
            str = this.item.thumbnail1;
        } else if (this.item.thumbnail2 != null) {
            str = this.item.thumbnail2;
        } else if (this.item.pdfPath != null) {
            Log.d("Extension", this.item.pdfPath);
            if (Intrinsics.areEqual(this.extension, ".pdf")) {
                str = this.item.pdfPath;
            } else {
                str = this.item.pdfPath;
            }
        } else {
            return;
        }
        SavedAdapter.openPdfViewer(this.savedAdapter, str, this.item.pages);
    }
}
