/*
 * Ad callback that opens a favorite in the PDF viewer of a FavoritesAdapter once an interstitial
 * is dismissed or fails to show. Both of those handlers take the item's first non-null path and
 * pass it, with the page count, to FavoritesAdapter.openPdfViewer.
 */
package app.saved;

import android.util.Log;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.Favorites;
import kotlin.jvm.internal.Intrinsics;

public final class GroupFileOpener implements ActionCallbacks {
    public final Favorites item;
    public final FavoritesAdapter favoritesAdapter;
    public final String extension;

    public GroupFileOpener(FavoritesAdapter favoritesAdapter, Favorites item, String ext) {
        this.item = item;
        this.favoritesAdapter = favoritesAdapter;
        this.extension = ext;
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdFailedToShow() {
        String str;
        // Precedence is thumbnail1, thumbnail2, then pdfPath. Empty strings are not skipped here,
        // and an item with all three paths null opens nothing.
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
        // The item's page count goes with the path to the viewer.
        FavoritesAdapter.openPdfViewer(this.favoritesAdapter, str, this.item.pages);
    }

    @Override
    public final void onAdDismissed() {
        String str;
        // Uses the same path choice as onAdFailedToShow, so a failed ad and a dismissed ad lead to
        // the same viewer call.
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
        FavoritesAdapter.openPdfViewer(this.favoritesAdapter, str, this.item.pages);
    }
}
