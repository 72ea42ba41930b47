/*
 * Tells the user that no backup file exists in a GroupsDetailActivity by showing a toast, then
 * closes that activity's progress dialog through CropperActivity's companion helper.
 */
package app.listeners;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class NoBackupFileTask implements Runnable {
    public final GroupsDetailActivity activity;

    public NoBackupFileTask(GroupsDetailActivity groupsDetailActivity) {
        this.activity = groupsDetailActivity;
    }

    @Override
    public final void run() {
        GroupsDetailActivity groupsDetailActivity = this.activity;
        String string = groupsDetailActivity.getString(R.string.no_backup_file);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup_file)");
        ViewUtils.showToast(groupsDetailActivity, string);
        // The dialog is dismissed only after the toast has been requested.
        CropperActivity.Companion.dismissDialog(groupsDetailActivity.progressDialog);
    }
}
