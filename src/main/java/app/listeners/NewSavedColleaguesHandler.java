package app.listeners;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.NewSavedActivity;

public final class NewSavedColleaguesHandler implements ActionCallbacks {
    public final NewSavedActivity activity;

    public NewSavedColleaguesHandler(NewSavedActivity newSavedActivity) {
        this.activity = newSavedActivity;
    }

    @Override
    public final void onAdDismissed() {
        NewSavedActivity.openGroupsDetail(this.activity, "Colleagues");
    }

    /**
     * A failed ad still opens the group, so reaching it never depends on an ad being shown.
     */
    @Override
    public final void onAdFailedToShow() {
        NewSavedActivity.openGroupsDetail(this.activity, "Colleagues");
    }

    @Override
    public final void onAdShown() {
    }
}
