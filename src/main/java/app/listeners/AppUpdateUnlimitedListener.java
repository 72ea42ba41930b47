/*
 * Serves as the success callback for two unrelated tasks, chosen by kind. Kind 0 inspects app
 * update info on MainActivity and may start an update flow. Any other kind finishes an upload by
 * closing the UploadManager dialog and showing a toast. target is held as Object because the two
 * targets share no type, so it must match kind or the cast throws.
 */
package app.listeners;

import android.content.Context;
import android.content.IntentSender;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.drive.upload.UploadManager;

public final class AppUpdateUnlimitedListener implements OnSuccessListener {
    public final Object target;
    public final int kind;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                MainActivity activity = (MainActivity) obj2;
                AppUpdateInfo info = (AppUpdateInfo) obj;
                // 2: update available
                if (info.updateAvailability() == 2) {
                    try {
                        // Prefer a flexible update (0), fall back to an immediate one (1)
                        Integer updateType;
                        if (info.isUpdateTypeAllowed(0)) {
                            updateType = 0;
                        } else if (info.isUpdateTypeAllowed(1)) {
                            updateType = 1;
                        } else {
                            updateType = null;
                        }
                        // Only a flexible flow registers the install state listener, and it does
                        // so before the flow starts, so install progress updates reach the
                        // activity. An immediate flow skips this. Example: flexible not allowed
                        // but immediate allowed gives type 1, no listener, and an immediate flow
                        // under updateRequestCode.
                        if (updateType != null && updateType.intValue() == 0) {
                            activity.getAppUpdateManager().registerListener(
                                    (InstallStateUpdatedListener) activity.installStateListener.getValue());
                        }
                        // If neither type is allowed, updateType stays null and no flow starts.
                        if (updateType != null) {
                            int type = updateType.intValue();
                            activity.getAppUpdateManager()
                                    .startUpdateFlowForResult(info, activity,
                                            AppUpdateOptions.newBuilder(type).setAllowAssetPackDeletion(false).build(),
                                            activity.updateRequestCode);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                UploadManager manager = (UploadManager) obj2;
                manager.dialog.dismiss();
                Context context = manager.context;
                ToastHelper.showToast(context, R.string.file_uploaded, context, 0);
                return;
            }
        }
    }

    public AppUpdateUnlimitedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
