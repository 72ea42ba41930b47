package app.saved;

import ads.ActionCallbacks;

/**
 * Opens the document at the stored position whether the ad was dismissed or failed to show.
 * Showing alone does nothing.
 */
public final class PositionRetryCallback implements ActionCallbacks {

  public final DismissDialogOnClick target;
  public final int position;

  public PositionRetryCallback(DismissDialogOnClick target, int position) {
    this.target = target;
    this.position = position;
  }

  @Override
  public final void onAdDismissed() {
    DismissDialogOnClick.openDocument(this.target, this.position);
  }

  @Override
  public final void onAdFailedToShow() {
    DismissDialogOnClick.openDocument(this.target, this.position);
  }

  @Override
  public final void onAdShown() {
  }
}
