/*
 * Opens a business item from the groups list. It logs a fixed analytics event and wraps the
 * adapter and item in a GroupsCallbackAdapter. It then either shows the shared interstitial with
 * that adapter as its full-screen callback, or calls onAdDismissed on it directly so the item
 * opens at once.
 */
package app.saved;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdState;
import ads.InterstitialContentCallback;
import com.obsanix.documentscanner.db.entities.Business;
import kotlin.jvm.internal.Intrinsics;

public final class GroupDetailClickListener2 implements View.OnClickListener {
    public final GroupsAdapter groupsAdapter;
    public final Business item;
    public GroupDetailClickListener2(GroupsAdapter groupsAdapter, Business item){
        this.groupsAdapter = groupsAdapter;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        GroupsAdapter groupsAdapter = this.groupsAdapter;
        Intrinsics.checkNotNullParameter(groupsAdapter, "this$0");
        Business itemPosition = this.item;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        // The event name is also the bundle key, and the adapter's shared extras bundle is sent as
        // is.
        groupsAdapter.extras.putString("J011_groups_business_item", "user click on groups business item from group detail activity");
        FirebaseAnalytics firebaseAnalytics = groupsAdapter.analytics;
        Bundle bundle = groupsAdapter.extras;
        firebaseAnalytics.logEvent("J011_groups_business_item", bundle);
        GroupsCallbackAdapter callbacks = new GroupsCallbackAdapter(groupsAdapter, itemPosition);
        Activity activity = groupsAdapter.activity;
        if (activity != null) {
            // an interstitial is shown on every third click, the item opens once it is closed
            InterstitialAd interstitialAd = AdState.interstitialAd;
            // Example: with a loaded ad, clickCount values 0, 3 and 6 show the ad, while 1, 2 and
            // 4 open the item at once. A null ad or a null activity also opens the item directly.
            if (interstitialAd != null && AdState.clickCount % 3 == 0) {
                interstitialAd.show(activity);
                // The callback is attached after show() by reading the shared AdState field again,
                // so it is set only if that field is still non-null.
                InterstitialAd shownAd = AdState.interstitialAd;
                if (shownAd != null) {
                    shownAd.setFullScreenContentCallback(new InterstitialContentCallback(callbacks));
                }
            } else {
                callbacks.onAdDismissed();
            }
        } else {
            callbacks.onAdDismissed();
        }
        // The counter rises after every click, whichever branch ran, including clicks that showed
        // the ad.
        AdState.clickCount++;
    }
}
