/*
 * Ad callback that opens HistoryActivity once the ad is dismissed or fails to show, so the user
 * reaches the history screen either way; showing the ad does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.obsanix.documentscanner.activities.HistoryActivity;

import ads.ActionCallbacks;

public final class HistoryNavigator implements ActionCallbacks {
    public final Activity activity;

    public HistoryNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    public final void onAdFailedToShow() {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    public final void onAdShown() { }
}
