/*
 * Shows the no_backup_file string as a toast on a SettingsActivity and then dismisses its progress
 * dialog when one exists.
 */
package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.SettingsActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsNoBackupRunnable implements Runnable {
    public SettingsNoBackupRunnable(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public final void run() {
        SettingsActivity settingsActivity = this.settings;
        String string = settingsActivity.getString(R.string.no_backup_file);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup_file)");
        ViewUtils.showToast(settingsActivity, string);
        // A null progressDialog is skipped, so only the toast appears.
        Dialog dialog = settingsActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Activity whose string, toast context and dialog are used.
     */
    public final SettingsActivity settings;
}
