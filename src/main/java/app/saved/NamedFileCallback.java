package app.saved;

import ads.ActionCallbacks;
import app.model.SavedItem;

/**
 * Ad callback that hands the item and its name to the fragment once the ad flow ends.
 */
public final class NamedFileCallback implements ActionCallbacks {

  public final ContactsFragment owner;
  public final SavedItem item;
  public final String name;

  public NamedFileCallback(ContactsFragment owner, SavedItem item, String name) {
    this.owner = owner;
    this.item = item;
    this.name = name;
  }

  @Override
  public final void onAdDismissed() {
    // Whether the ad was dismissed or failed, the editor opens with the same item and name.
    // onAdShown does nothing, so the editor waits for one of these.
    SavedItem savedItem = this.item;
    String name = this.name;
    ContactsFragment.openEditor(this.owner, savedItem, name);
  }

  @Override
  public final void onAdFailedToShow() {
    SavedItem savedItem = this.item;
    String name = this.name;
    ContactsFragment.openEditor(this.owner, savedItem, name);
  }

  @Override
  public final void onAdShown() {
  }
}
