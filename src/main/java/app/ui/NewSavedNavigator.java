/*
 * Ad callback that starts NewSavedActivity after the ad is dismissed or fails to show, so
 * navigation goes on whether or not the ad appeared; onAdShown does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.obsanix.documentscanner.activities.NewSavedActivity;

import ads.ActionCallbacks;

public final class NewSavedNavigator implements ActionCallbacks {
    public final Activity activity;

    public NewSavedNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        activity.startActivity(new Intent(activity, NewSavedActivity.class));
    }

    @Override
    public final void onAdFailedToShow() {
        activity.startActivity(new Intent(activity, NewSavedActivity.class));
    }

    @Override
    public final void onAdShown() { }
}
