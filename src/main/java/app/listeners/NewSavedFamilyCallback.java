/*
 * Ad callbacks for the saved-documents screen that open the "Family" group detail when the ad
 * fails to show and again when it is dismissed, so the group opens either way. The moment the ad
 * appears does nothing.
 */
package app.listeners;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.NewSavedActivity;

public final class NewSavedFamilyCallback implements ActionCallbacks {
    public final NewSavedActivity activity;

    public NewSavedFamilyCallback(NewSavedActivity newSavedActivity) {
        this.activity = newSavedActivity;
    }

    @Override
    public final void onAdFailedToShow() {
        NewSavedActivity.openGroupsDetail(activity, "Family");
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdDismissed() {
        NewSavedActivity.openGroupsDetail(activity, "Family");
    }
}
