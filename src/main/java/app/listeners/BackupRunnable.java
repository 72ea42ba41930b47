package app.listeners;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;
import utils.ExtensionsKt;

/**
 * caseId 0 needs a GroupsDetailActivity as target, and any other value needs a FirebaseMessaging.
 * A wrong type throws ClassCastException.
 */
public final class BackupRunnable implements Runnable {

    public final int caseId;

    public final Object target;

    public BackupRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                GroupsDetailActivity groupsDetailActivity = (GroupsDetailActivity) this.target;
                CropperActivity.BackupRestorer.restore(groupsDetailActivity.backupPath);
                // The toast is shown only after restore(backupPath) returns. If it throws, no
                // toast appears.
                String string = groupsDetailActivity.getString(R.string.no_backup_file);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup_file)");
                ExtensionsKt.showToast(groupsDetailActivity, string);
                return;
            default:
                FirebaseMessaging.c((FirebaseMessaging) this.target);
                return;
        }
    }
}
