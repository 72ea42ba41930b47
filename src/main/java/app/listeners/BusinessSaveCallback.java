/*
 * Ad callback for NewSavedActivity that opens the "Business" group detail once the interstitial is
 * dismissed or fails to show; onAdShown does nothing, so navigation waits until the ad leaves the
 * screen.
 */
package app.listeners;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.activities.NewSavedActivity;

public final class BusinessSaveCallback implements ActionCallbacks {
    public final NewSavedActivity activity;

    public BusinessSaveCallback(NewSavedActivity newSavedActivity) {
        this.activity = newSavedActivity;
    }

    @Override // ads.ActionCallbacks
    public final void onAdShown() {
    }

    @Override // ads.ActionCallbacks
    public final void onAdDismissed() {
        NewSavedActivity.openGroupsDetail(this.activity, "Business");
    }

    @Override // ads.ActionCallbacks
    public final void onAdFailedToShow() {
        NewSavedActivity.openGroupsDetail(this.activity, "Business");
    }
}
