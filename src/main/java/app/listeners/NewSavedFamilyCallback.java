package app.listeners;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.NewSavedActivity;

/**
 * Success and failure both open the "Family" group detail, so navigation never depends on the ad.
 * Skip does nothing.
 */
public final class NewSavedFamilyCallback implements ActionCallbacks {
    public final NewSavedActivity activity;

    public NewSavedFamilyCallback(NewSavedActivity newSavedActivity) {
        this.activity = newSavedActivity;
    }

    @Override
    public final void onFailure() {
        NewSavedActivity.openGroupsDetail(activity, "Family");
    }

    @Override
    public final void onSkip() {
    }

    @Override
    public final void onSuccess() {
        NewSavedActivity.openGroupsDetail(activity, "Family");
    }
}
