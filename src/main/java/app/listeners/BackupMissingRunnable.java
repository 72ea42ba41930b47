/*
 * Shows a toast saying no backup file exists, then closes the settings screen's progress dialog.
 * It runs both steps in that order each time it is run.
 */
package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.SettingsActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BackupMissingRunnable implements Runnable {
    public final SettingsActivity activity;

    public BackupMissingRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettingsActivity activity = this.activity;
        String string = activity.getString(R.string.no_backup_file);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup_file)");
        ViewUtils.showToast(activity, string);
        Dialog progressDialog = activity.progressDialog;
        // Skips dismiss when no progress dialog was ever created on the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
