/*
 * Runnable that ends one of two screen flows, chosen by an integer action id fixed at
 * construction. Action 0 treats the target as an EditorActivity: it closes the progress dialog,
 * shows a success toast, opens MainActivity and finishes the editor. Any other id treats the
 * target as a SettingsActivity: it shows the no-backup-file message and closes that activity's
 * progress dialog. The target must be of the class the id selects, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;

import app.util.ViewUtils;

public final class ActivityActionRunnable implements Runnable {
    public final int actionId;
    public final AppCompatActivity target;

    public ActivityActionRunnable(AppCompatActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch dismisses a dialog only when the activity holds one, so a null
        // progressDialog is skipped instead of failing.
        switch (this.actionId) {
            case 0: {
                final EditorActivity activity = (EditorActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, activity.getString(R.string.updated_successfully), Toast.LENGTH_SHORT).show();
                // MainActivity is opened before finish(), so the editor is replaced by the main
                // screen instead of simply being popped; the toast is queued first and still
                // appears while the screens change.
                ViewUtils.openActivity(activity, MainActivity.class);
                activity.finish();
                break;
            }
            default: {
                final SettingsActivity activity = (SettingsActivity) this.target;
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
