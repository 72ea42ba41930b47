/*
 * Ad callback that calls GroupsAdapter.openDocument for the stored position whether the ad was
 * dismissed or failed to show; onAdShown does nothing.
 */
package app.saved;

import ads.ActionCallbacks;

public final class PositionRetryCallback implements ActionCallbacks {

  public final GroupsAdapter target;
  public final int position;

  public PositionRetryCallback(GroupsAdapter target, int position) {
    this.target = target;
    this.position = position;
  }

  @Override
  public final void onAdDismissed() {
    GroupsAdapter.openDocument(this.target, this.position);
  }

  @Override
  public final void onAdFailedToShow() {
    GroupsAdapter.openDocument(this.target, this.position);
  }

  @Override
  public final void onAdShown() {
  }
}
