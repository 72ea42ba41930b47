/*
 * Ad callback for the cropper screen. Whether the ad is dismissed or fails to show, the cropper's
 * progress dialog is opened through CropperActivity.Companion. The ad being shown does nothing.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.CropperActivity;

public final class CropperDialogCallback implements ads.ActionCallbacks {
    public final CropperActivity cropperActivity;

    @Override
    public final void onAdDismissed() {
        CropperActivity.Companion.showProgressDialog(this.cropperActivity);
    }

    @Override
    public final void onAdFailedToShow() {
        CropperActivity.Companion.showProgressDialog(this.cropperActivity);
    }

    @Override
    public final void onAdShown() {
    }

    public CropperDialogCallback(CropperActivity cropperActivity) {
        this.cropperActivity = cropperActivity;
    }
}
