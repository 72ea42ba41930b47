/*
 * Ad callbacks for MainActivity: whether the ad is dismissed or fails to show, the camera is
 * opened through openCameraWithPermission, so the user reaches it either way; a shown ad only
 * writes a log line.
 */
package app.listeners;

import android.util.Log;

import com.obsanix.documentscanner.activities.MainActivity;

import ads.ActionCallbacks;

public final class MainAdCallback implements ActionCallbacks {
    @Override
    public final void onAdDismissed() {
        MainActivity mainActivity = this.activity;
        MainActivity.openCameraWithPermission(mainActivity);
    }

    @Override
    public final void onAdFailedToShow() {
        MainActivity mainActivity = this.activity;
        MainActivity.openCameraWithPermission(mainActivity);
    }

    @Override
    public final void onAdShown() {
        Log.d("Count", "ad showed in busines card");
    }

    public MainAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;
}
