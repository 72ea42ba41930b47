package app.saved;

import ads.ActionCallbacks;

/**
 * Either ad outcome, dismissed or failed to show, opens the document at the stored position.
 * onAdShown waits.
 */
public final class ItemPositionRetryCallback implements ActionCallbacks {

  public final DismissDialogOnClick target;
  public final int position;

  public ItemPositionRetryCallback(DismissDialogOnClick target, int position) {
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
