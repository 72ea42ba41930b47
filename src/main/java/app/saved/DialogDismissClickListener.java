package app.saved;

import android.app.Dialog;
import android.view.View;

import app.model.SavedItem;

/**
 * Deletes by the item's first non-empty path: primary, then secondary, then fallback.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final SavedItem itemPosition;
    public final SavedAdapter adapter;


    public final Dialog dialog;

    @Override
    public final void onClick(final View view) {
        final SavedItem itemPosition = this.itemPosition;
        n9.j_2.f(itemPosition, "$itemPosition");
        final SavedAdapter adapter = this.adapter;
        n9.j_2.f(adapter, "this$0");
        final Dialog dialog = this.dialog;
        n9.j_2.f(dialog, "$dialog");
        if (itemPosition.primaryPath != null && itemPosition.primaryPath.length() != 0) {
            adapter.deleteAndRestart(itemPosition.primaryPath, dialog);
        }
        else if (itemPosition.secondaryPath != null && itemPosition.secondaryPath.length() != 0) {
            adapter.deleteAndRestart(itemPosition.secondaryPath, dialog);
        }
        else if (itemPosition.fallbackPath != null && itemPosition.fallbackPath.length() != 0) {
            // With no usable path nothing is called; this class never dismisses the dialog itself,
            // only hands it to deleteAndRestart.
            adapter.deleteAndRestart(itemPosition.fallbackPath, dialog);
        }
    }

    public DialogDismissClickListener(final SavedItem itemPosition, final SavedAdapter adapter, final Dialog dialog) {
        this.itemPosition = itemPosition;
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
