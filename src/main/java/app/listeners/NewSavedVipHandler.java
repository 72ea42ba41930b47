package app.listeners;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.NewSavedActivity;

public final class NewSavedVipHandler implements ActionCallbacks {
    public final NewSavedActivity activity;

    public NewSavedVipHandler(NewSavedActivity newSavedActivity) {
        this.activity = newSavedActivity;
    }

    @Override
    public final void onAdDismissed() {
        NewSavedActivity.openGroupsDetail(this.activity, "VIP");
    }

    /**
     * Opening the group here as well means a failed ad does not keep the user out.
     */
    @Override
    public final void onAdFailedToShow() {
        NewSavedActivity.openGroupsDetail(this.activity, "VIP");
    }

    @Override
    public final void onAdShown() {
    }
}
