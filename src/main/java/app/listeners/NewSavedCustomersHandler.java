package app.listeners;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.NewSavedActivity;

public final class NewSavedCustomersHandler implements ActionCallbacks {
    public final NewSavedActivity activity;

    public NewSavedCustomersHandler(NewSavedActivity newSavedActivity) {
        this.activity = newSavedActivity;
    }

    @Override
    public final void onAdDismissed() {
        NewSavedActivity.openGroupsDetail(this.activity, "Customers");
    }

    /**
     * The same navigation as after dismissal, so a failed ad does not block the group.
     */
    @Override
    public final void onAdFailedToShow() {
        NewSavedActivity.openGroupsDetail(this.activity, "Customers");
    }

    @Override
    public final void onAdShown() {
    }
}
