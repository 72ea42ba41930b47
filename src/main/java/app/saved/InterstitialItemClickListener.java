/*
 * Click handler for a customers row that logs an analytics event and then opens the item through a
 * ShareActionCallback. It opens the item either at once or after an interstitial taken from the
 * shared AdState, and it advances that state's click counter on each click.
 */
package app.saved;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import com.obsanix.documentscanner.db.entities.Customers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the click, then opens the item, showing an interstitial ad on every third click.
 */
public final class InterstitialItemClickListener implements View.OnClickListener {

  public final GroupsAdapter owner;
  public final Customers item;

  public InterstitialItemClickListener(GroupsAdapter owner, Customers item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    GroupsAdapter dismissDialogOnClick = this.owner;
    Intrinsics.checkNotNullParameter(dismissDialogOnClick, "this$0");
    Customers customers = this.item;
    Intrinsics.checkNotNullParameter(customers, "$itemPosition");
    // The adapter's shared extras bundle is reused, so this key is overwritten on every click.
    Bundle bundle = dismissDialogOnClick.extras;
    bundle.putString("J015_groups_customers_item", "user click on groups colleagues item from group detail activity");
    dismissDialogOnClick.analytics.logEvent("J015_groups_customers_item", bundle);
    ShareActionCallback editorLauncher = new ShareActionCallback(dismissDialogOnClick, customers);
    Activity activity = dismissDialogOnClick.activity;
    if (activity != null) {
      InterstitialAd interstitialAd = AdState.interstitialAd;
      // The ad shows only when one is loaded and clickCount is a multiple of 3; counts 0 and 3
      // show it, while 1 and 2 open the item at once.
      if (interstitialAd == null || AdState.clickCount % 3 != 0) {
        editorLauncher.onAdDismissed();
      } else {
        interstitialAd.show(activity);
        InterstitialAd interstitialAd2 = AdState.interstitialAd;
        if (interstitialAd2 != null) {
          // After show(), this callback runs the launcher when the ad ends or fails; it is set
          // only if AdState still holds an ad.
          interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(editorLauncher));
        }
      }
    } else {
      editorLauncher.onAdDismissed();
    }
    // The counter is incremented after the decision on every click, whichever path ran, including
    // when no activity is attached.
    AdState.clickCount++;
  }
}
