/*
 * Click handler that dismisses the dialog it was built with. All three mode branches dismiss the
 * same way and differ only in the parameter name used in their null check.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClick implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DismissDialogClick(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        // Any mode other than 0 or 1 falls to the default, which behaves the same.
        switch (mode) {
            case 0:
                // A null dialog throws here rather than at dismiss.
                Intrinsics.checkNotNullParameter(dialog, "$saveDialog");
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
