package app.listeners;

import com.obsanix.documentscanner.activities.CropperActivity;

/**
 * The crop flow continues whether the ad loads or fails. Closing the ad does nothing.
 */
public final class CropperDialogCallback implements ads.ActionCallbacks {
    public final CropperActivity cropperActivity;

    @Override
    public final void onAdLoaded() {
        CropperActivity.proceedAfterAd(this.cropperActivity);
    }

    @Override
    public final void onAdFailed() {
        CropperActivity.proceedAfterAd(this.cropperActivity);
    }

    @Override
    public final void onAdClosed() {
    }

    public CropperDialogCallback(CropperActivity cropperActivity) {
        this.cropperActivity = cropperActivity;
    }
}
