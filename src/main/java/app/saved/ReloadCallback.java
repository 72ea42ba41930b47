/*
 * Ad callback that calls GroupsAdapter.openDocument for a stored position when the ad is dismissed
 * or fails to show. onAdShown is left empty.
 */
package app.saved;

import ads.ActionCallbacks;

public final class ReloadCallback implements ActionCallbacks {
    /**
     * Index captured when the callback is built and used unchanged.
     */
    public final int position;
    public final GroupsAdapter groupsAdapter;

    public ReloadCallback(GroupsAdapter groupsAdapter, int position) {
        this.position = position;
        this.groupsAdapter = groupsAdapter;
    }

    @Override
    public final void onAdDismissed() {
        GroupsAdapter.openDocument(this.groupsAdapter, this.position);
    }

    @Override
    public final void onAdFailedToShow() {
        GroupsAdapter.openDocument(this.groupsAdapter, this.position);
    }

    @Override
    public final void onAdShown() {
    }
}
