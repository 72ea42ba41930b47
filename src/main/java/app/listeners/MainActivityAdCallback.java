/*
 * Ad callback for MainActivity that opens the document scanner, through its permission step,
 * whether the ad is dismissed or fails to show.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.MainActivity;

public final class MainActivityAdCallback implements ads.ActionCallbacks {
    public final MainActivity activity;

    public MainActivityAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // ads.ActionCallbacks
    public final void onAdDismissed() {
        MainActivity.openDocScannerWithPermission(activity);
    }

    @Override // ads.ActionCallbacks
    public final void onAdFailedToShow() {
        MainActivity.openDocScannerWithPermission(activity);
    }

    /**
     * Nothing runs when the ad appears; the scanner opens only after dismissal or a failure to
     * show.
     */
    @Override // ads.ActionCallbacks
    public final void onAdShown() {
    }
}
