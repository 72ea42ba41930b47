/*
 * Runs one of two completion steps on an activity chosen by an int code. Code 0 treats the target
 * as an EditorActivity after a PDF save: it dismisses the progress dialog, shows a toast, opens
 * MainActivity and finishes the editor. Any other code treats it as a SettingsActivity and reports
 * that no backup file was found, then dismisses its progress dialog.
 */
package app.listeners;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ViewUtils;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UiTaskRunnable implements Runnable {
    public final int action;
    public final AppCompatActivity target;

    public UiTaskRunnable(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // The cast throws ClassCastException if code 0 is paired with anything other than
                // an EditorActivity.
                EditorActivity activity = (EditorActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                String string = activity.getString(R.string.saved_pdf);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.saved_pdf)");
                ViewUtils.showToast(activity, string);
                // MainActivity is started before finish, so the editor closes only after the next
                // screen has been requested.
                ViewUtils.openActivity(activity, MainActivity.class);
                activity.finish();
                break;
            }
            default: {
                // Here the toast is shown before the dialog is dismissed, the reverse of the order
                // in case 0; a null dialog is skipped.
                SettingsActivity activity = (SettingsActivity) target;
                String string = activity.getString(R.string.no_backup_file);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup_file)");
                ViewUtils.showToast(activity, string);
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
