/*
 * Ad callback that opens CameraActivity from the stored activity when the ad is dismissed or fails
 * to show. onAdShown does nothing, so the camera opens only after a shown ad is closed.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.customcamera.CameraActivity;

public final class CameraNavigator implements ActionCallbacks {
    public final Activity activity;

    public CameraNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, CameraActivity.class));
    }

    @Override
    public final void onAdFailedToShow() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, CameraActivity.class));
    }

    @Override
    public final void onAdShown() {
    }
}
