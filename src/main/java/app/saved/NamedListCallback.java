/*
 * Ad callback that calls FavoritesAdapter.openEditor with the stored adapter, favorites item and
 * name when the ad is dismissed or fails to show. The editor therefore opens whether or not the ad
 * appears.
 */
package app.saved;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.Favorites;

/**
 * Ad callback that hands the item and its name to the adapter once the ad flow ends.
 */
public final class NamedListCallback implements ActionCallbacks {

  public final FavoritesAdapter owner;
  public final Favorites item;
  public final String name;

  public NamedListCallback(FavoritesAdapter owner, Favorites item, String name) {
    this.owner = owner;
    this.item = item;
    this.name = name;
  }

  @Override
  public final void onAdDismissed() {
    Favorites documentEntity = this.item;
    String name = this.name;
    FavoritesAdapter.openEditor(this.owner, documentEntity, name);
  }

  @Override
  public final void onAdFailedToShow() {
    Favorites documentEntity = this.item;
    String name = this.name;
    FavoritesAdapter.openEditor(this.owner, documentEntity, name);
  }

  /**
   * Nothing runs here, because the editor opens only from the dismiss or failure callback.
   */
  @Override
  public final void onAdShown() {
  }
}
