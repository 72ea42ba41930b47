/*
 * After an ad, the main screen goes on to the document scanner through its permission check, both
 * when the ad fails to show and when it is dismissed. Showing the ad does nothing, so the scanner
 * opens only once the ad is over.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.MainActivity;

import ads.ActionCallbacks;

public final class MainActivityCallbacks implements ActionCallbacks {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdFailedToShow() {
        MainActivity.openDocScannerWithPermission(this.activity);
    }

    @Override
    public final void onAdDismissed() {
        MainActivity.openDocScannerWithPermission(this.activity);
    }
}
