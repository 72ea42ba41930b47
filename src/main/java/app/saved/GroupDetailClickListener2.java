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

/**
 * Opens a Business item from the group detail list, logging J011 first.
 */
public final class GroupDetailClickListener2 implements View.OnClickListener {
    public final GroupsAdapter groupsActivity;
    public final Business item;
    public GroupDetailClickListener2(GroupsAdapter groupsActivity, Business item){
        this.groupsActivity = groupsActivity;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        GroupsAdapter this$0 = this.groupsActivity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Business itemPosition = this.item;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        this$0.extras.putString("J011_groups_business_item", "user click on groups business item from group detail activity");
        FirebaseAnalytics firebaseAnalytics = this$0.analytics;
        Bundle bundle = this$0.extras;
        firebaseAnalytics.logEvent("J011_groups_business_item", bundle);
        GroupsCallbackAdapter callbacks = new GroupsCallbackAdapter(this$0, itemPosition);
        Activity activity = this$0.activity;
        if (activity != null) {
            // an interstitial is shown on every third click, the item opens once it is closed
            InterstitialAd interstitialAd = AdState.interstitialAd;
            // The ad shows when clickCount is 0, 3, 6 and so on and an ad is loaded. The counter
            // rises on every click, so a missing ad at 3 moves the next chance to 6.
            if (interstitialAd != null && AdState.clickCount % 3 == 0) {
                interstitialAd.show(activity);
                InterstitialAd shownAd = AdState.interstitialAd;
                if (shownAd != null) {
                    shownAd.setFullScreenContentCallback(new InterstitialContentCallback(callbacks));
                }
            } else {
                callbacks.onAdDismissed();
            }
        } else {
            // Without an activity no ad can be shown, so the item opens at once.
            callbacks.onAdDismissed();
        }
        AdState.clickCount++;
    }
}
