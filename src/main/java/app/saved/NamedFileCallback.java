/*
 * Ad callback that calls SavedAdapter.openEditor with the stored adapter, item and name when the
 * ad is dismissed or fails to show. The editor therefore opens whether or not the ad appears.
 */
package app.saved;

import ads.ActionCallbacks;
import com.obsanix.documentscanner.db.entities.DocumentModel;

/**
 * Ad callback that hands the item and its name to the fragment once the ad flow ends.
 */
public final class NamedFileCallback implements ActionCallbacks {

  public final SavedAdapter owner;
  public final DocumentModel item;
  public final String name;

  public NamedFileCallback(SavedAdapter owner, DocumentModel item, String name) {
    this.owner = owner;
    this.item = item;
    this.name = name;
  }

  @Override
  public final void onAdDismissed() {
    DocumentModel savedItem = this.item;
    String name = this.name;
    SavedAdapter.openEditor(this.owner, savedItem, name);
  }

  @Override
  public final void onAdFailedToShow() {
    DocumentModel savedItem = this.item;
    String name = this.name;
    SavedAdapter.openEditor(this.owner, savedItem, name);
  }

  /**
   * Nothing runs here, because the editor opens only from the dismiss or failure callback.
   */
  @Override
  public final void onAdShown() {
  }
}
