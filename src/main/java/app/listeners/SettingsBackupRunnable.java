/*
 * Deferred step chosen by type: type 0 shows the no_backup_file string as a toast on a
 * SettingsActivity and then dismisses its progress dialog if one is set. Other types do nothing.
 */
package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.SettingsActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsBackupRunnable implements Runnable {
    public SettingsBackupRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                String string = settingsActivity.getString(R.string.no_backup_file);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup_file)");
                ViewUtils.showToast(settingsActivity, string);
                // The toast comes before the dialog is dismissed; a null dialog is skipped.
                Dialog dialog = settingsActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Must be a SettingsActivity when type is 0.
     */
    public final Object target;

    public final int type;
}
