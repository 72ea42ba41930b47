package app.saved;

import ads.ActionCallbacks;
import app.model.DocumentEntity;

/**
 * Ad callback that hands the item and its name to the adapter once the ad flow ends.
 */
public final class NamedListCallback implements ActionCallbacks {

  public final FavoritesAdapter owner;
  public final DocumentEntity item;
  public final String name;

  public NamedListCallback(FavoritesAdapter owner, DocumentEntity item, String name) {
    this.owner = owner;
    this.item = item;
    this.name = name;
  }

  @Override
  public final void onAdDismissed() {
    // Either ad outcome opens the adapter's editor with the stored item and name. Nothing happens
    // while the ad is showing.
    DocumentEntity documentEntity = this.item;
    String name = this.name;
    FavoritesAdapter.openEditor(this.owner, documentEntity, name);
  }

  @Override
  public final void onAdFailedToShow() {
    DocumentEntity documentEntity = this.item;
    String name = this.name;
    FavoritesAdapter.openEditor(this.owner, documentEntity, name);
  }

  @Override
  public final void onAdShown() {
  }
}
