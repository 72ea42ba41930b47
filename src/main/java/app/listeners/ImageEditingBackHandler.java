package app.listeners;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.ImageEditingActivity;

public final class ImageEditingBackHandler implements ActionCallbacks {
    public final ImageEditingActivity activity;

    public ImageEditingBackHandler(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public final void onAdDismissed() {
        ImageEditingActivity.continueAfterAd(this.activity);
    }

    @Override
    public final void onAdFailedToShow() {
        ImageEditingActivity.continueAfterAd(this.activity);
    }

    /**
     * Nothing happens while the ad is on screen; the flow waits for one of the two closing
     * callbacks.
     */
    @Override
    public final void onAdShown() {
    }
}
