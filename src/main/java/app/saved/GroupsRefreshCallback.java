/*
 * Opens the document at a fixed adapter position through GroupsAdapter.openDocument once an
 * interstitial ad is dismissed or fails to show; showing the ad alone does nothing.
 */
package app.saved;

import ads.ActionCallbacks;

public final class GroupsRefreshCallback implements ActionCallbacks {
    public final GroupsAdapter adapter;
    public final int position;

    public GroupsRefreshCallback(final GroupsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onAdDismissed() {
        GroupsAdapter.openDocument(this.adapter, this.position);
    }

    @Override
    public final void onAdFailedToShow() {
        GroupsAdapter.openDocument(this.adapter, this.position);
    }

    @Override
    public final void onAdShown() {
    }
}
