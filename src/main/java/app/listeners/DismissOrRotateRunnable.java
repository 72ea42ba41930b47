/*
 * Runnable that performs one of three cleanup steps, chosen by its action id. Id 0 dismisses a
 * Dialog. Id 1 closes an ImageEditingActivity's progress dialog and asks its ImageEditor to apply
 * a filter with the arguments -1 and 0. Any other id shows the no-backup-file toast on a
 * SettingsActivity and closes its progress dialog. The target is cast to the type the id implies,
 * and a mismatch throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;

import imagefilter.ImageEditor;
import app.util.ViewUtils;

public final class DismissOrRotateRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public DismissOrRotateRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                final Dialog dialog = (Dialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                final ImageEditingActivity appEditor = (ImageEditingActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appEditor, "this$0");
                // Dismissing first means the waiting dialog closes even when no ImageEditor is
                // present.
                Dialog dialog = appEditor.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                ImageEditor imageEditor = appEditor.imageEditor;
                // A null imageEditor is skipped, so the step ends once the dialog is closed.
                if (imageEditor != null) {
                    imageEditor.applyFilter(-1, 0);
                }
                break;
            }
            default: {
                SettingsActivity settings = (SettingsActivity) this.target;
                String message = settings.getString(R.string.no_backup_file);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_backup_file)");
                ViewUtils.showToast(settings, message);

                // The toast is shown before the dialog closes, and a null dialog is tolerated.
                Dialog dialog = settings.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
