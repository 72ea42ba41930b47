/*
 * Handles a click by taking the first of thumbnail1, thumbnail2 and pdfPath on the held
 * DocumentModel that is neither null nor empty, and passing it with the held dialog to
 * SavedAdapter.deleteAndRestart. When all three are null or empty, the click does nothing.
 */
package app.saved;

import android.app.Dialog;
import android.view.View;

import com.obsanix.documentscanner.db.entities.DocumentModel;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DocumentModel itemPosition;
    public final SavedAdapter adapter;


    public final Dialog dialog;

    @Override
    public final void onClick(final View view) {
        final DocumentModel itemPosition = this.itemPosition;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        final SavedAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The order of checks sets priority: a model with thumbnail1 "a.jpg" and pdfPath "a.pdf"
        // sends only "a.jpg".
        if (itemPosition.thumbnail1 != null && itemPosition.thumbnail1.length() != 0) {
            adapter.deleteAndRestart(itemPosition.thumbnail1, dialog);
        }
        else if (itemPosition.thumbnail2 != null && itemPosition.thumbnail2.length() != 0) {
            adapter.deleteAndRestart(itemPosition.thumbnail2, dialog);
        }
        else if (itemPosition.pdfPath != null && itemPosition.pdfPath.length() != 0) {
            adapter.deleteAndRestart(itemPosition.pdfPath, dialog);
        }
    }

    public DialogDismissClickListener(final DocumentModel itemPosition, final SavedAdapter adapter, final Dialog dialog) {
        this.itemPosition = itemPosition;
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
