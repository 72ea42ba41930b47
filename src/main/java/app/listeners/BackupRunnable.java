package app.listeners;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

/**
 * caseId 0 needs a GroupsDetailActivity as target; any other value does nothing.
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
                CropperActivity.Companion.dismissDialog(groupsDetailActivity.progressDialog);
                // The toast is shown only after the progress dialog is dismissed.
                String string = groupsDetailActivity.getString(R.string.no_backup_file);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_backup_file)");
                ViewUtils.showToast(groupsDetailActivity, string);
                return;
            default:
                return;
        }
    }
}
