/*
 * Ad callbacks for MainActivity that open screen 3 once the ad is dismissed or fails to show, so
 * that screen opens whether or not the ad appeared; onAdShown does nothing.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.MainActivity;

import ads.ActionCallbacks;
import app.ui.MainActivityCompanion;

public final class MainUpdateAdCallback implements ActionCallbacks {
    public MainUpdateAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdDismissed() {
        MainActivityCompanion companion = MainActivity.Companion;
        this.activity.openScreen(3);
    }

    @Override
    public final void onAdFailedToShow() {
        MainActivityCompanion companion = MainActivity.Companion;
        this.activity.openScreen(3);
    }

    @Override
    public final void onAdShown() {
    }

    public final MainActivity activity;
}
