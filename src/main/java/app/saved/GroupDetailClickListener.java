/*
 * Handles a tap on a colleague in a group detail list. It logs an analytics event and wraps the
 * item in a GroupsCallbackAdapterDetail that opens its file. It then either shows the shared
 * interstitial ad with that action as its full-screen callback, or runs the action at once.
 * AdState.clickCount rises by one on every tap, so at most one tap in three can show the ad.
 */
package app.saved;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import com.obsanix.documentscanner.db.entities.Colleagues;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GroupDetailClickListener implements View.OnClickListener {
    public final GroupsAdapter adapter;
    public final Colleagues itemPosition;

    @Override
    public final void onClick(final View view) {
        final GroupsAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final Colleagues itemPosition = this.itemPosition;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        Bundle bundle = adapter.extras;
        bundle.putString("J014_groups_colleagues_item", "user click on groups colleagues item from group detail activity");
        adapter.analytics.logEvent("J014_groups_colleagues_item", bundle);
        final GroupsCallbackAdapterDetail groupsCallbackAdapterDetail = new GroupsCallbackAdapterDetail(adapter, itemPosition);
        final Activity activity = adapter.activity;
        Unit result = null;
        if (activity != null) {
            final InterstitialAd interstitialAd = AdState.interstitialAd;
            // Worked count: with an ad loaded, taps that see clickCount 0, 3 or 6 show the ad,
            // while 1, 2, 4 and 5 open the file immediately.
            if (interstitialAd != null && AdState.clickCount % 3 == 0) {
                interstitialAd.show(activity);
                final InterstitialAd interstitialAd2 = AdState.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(groupsCallbackAdapterDetail));
                }
            } else {
                groupsCallbackAdapterDetail.onAdDismissed();
            }
            result = Unit.INSTANCE;
        }
        // Reached when the adapter has no activity; the file still opens, without an ad.
        if (result == null) {
            groupsCallbackAdapterDetail.onAdDismissed();
        }
        ++AdState.clickCount;
    }

    public GroupDetailClickListener(final GroupsAdapter adapter, final Colleagues itemPosition) {
        this.adapter = adapter;
        this.itemPosition = itemPosition;
    }
}
