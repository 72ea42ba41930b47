/*
 * Receives the result of an app update info query and reacts to two states independently. An
 * already downloaded update is reported to MainActivity. An update flow already in progress is
 * restarted as an immediate flow, and its result comes back under activity.updateRequestCode.
 */
package app.listeners;

import android.content.IntentSender;

import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        MainActivity activity = this.mainActivity;
        // 11: update already downloaded
        if (info.installStatus() == 11) {
            activity.onUpdateDownloaded();
        }
        // Both checks run, so one result can call onUpdateDownloaded and then restart the flow. A
        // SendIntentException is only printed.
        try {
            // 3: an update flow was already started, resume it
            if (info.updateAvailability() == 3) {
                activity.getAppUpdateManager().startUpdateFlowForResult(info, activity,
                        AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(false).build(),
                        activity.updateRequestCode);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    public AppUpdateSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
