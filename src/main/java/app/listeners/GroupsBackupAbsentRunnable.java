package app.listeners;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import app.util.ViewUtils;

public final class GroupsBackupAbsentRunnable implements Runnable {
    public final GroupsDetailActivity activity;

    public GroupsBackupAbsentRunnable(GroupsDetailActivity groupsDetailActivity) {
        this.activity = groupsDetailActivity;
    }

    @Override
    public final void run() {
        GroupsDetailActivity activity = this.activity;
        // The dialog is closed through CropperActivity's companion helper before the toast, so the
        // message is not shown under a spinner.
        CropperActivity.Companion.dismissDialog(activity.progressDialog);
        String message = activity.getString(R.string.no_backup_file);
        ViewUtils.showToast(activity, message);
    }
}
