/*
 * Routes one click to one of two screens, chosen by the type code. Type 0 logs an analytics event
 * and then closes a history-screen dialog. Any other type logs an event and then runs the action
 * for a tapped group item, possibly after a full-screen interstitial ad. The target and argument
 * fields are cast according to the type, so a type that does not match the constructor arguments
 * fails with a ClassCastException on click. The ad branch reads and advances the click counter
 * held in AdState, which the other ad-gated listeners also use.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obsanix.documentscanner.activities.HistoryActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.InterstitialContentCallback;
import app.saved.GroupsAdapter;
import app.saved.ItemActionCallback;
import app.ads.AdState;
import com.obsanix.documentscanner.db.entities.Family;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the history dialog, any other value for the group item.
     */
    public final int type;
    /**
     * Cast to HistoryActivity for type 0 and to GroupsAdapter otherwise.
     */
    public final Object target;
    /**
     * Cast to Dialog for type 0 and to Family otherwise.
     */
    public final Object argument;

    public ActivityClickListener2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Unit result = null;
        switch (this.type) {
            case 0:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Dialog dialog = (Dialog) this.argument;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                historyActivity.savedState.putString("L002_history_dialog_cancel_button", "user click on cancel button dialog in history activity");
                FirebaseAnalytics firebaseAnalytics = historyActivity.analytics;
                // The analytics field stays null until the activity sets it, and a click before
                // that throws here instead of logging.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("L002_history_dialog_cancel_button", historyActivity.savedState);
                // The dialog is dismissed only after the event is logged, so an exception while
                // logging leaves it open.
                dialog.dismiss();
                return;
            default:
                GroupsAdapter groupsAdapter = (GroupsAdapter) this.target;
                Family family = (Family) this.argument;
                Intrinsics.checkNotNullParameter(groupsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(family, "$itemPosition");
                groupsAdapter.extras.putString("J012_groups_family_item", "user click on groups family item from group detail activity");
                groupsAdapter.analytics.logEvent("J012_groups_family_item", groupsAdapter.extras);
                // This callback is invoked either directly below or, through
                // InterstitialContentCallback, once the ad reports back, so the item action has
                // one entry point in both cases.
                ItemActionCallback itemActionCallback = new ItemActionCallback(family, groupsAdapter);
                Activity activity = groupsAdapter.activity;
                // With no activity to show the ad on, result stays null and the check below runs
                // the action directly.
                if (activity != null) {
                    // The interstitial is shown on every third click; otherwise the action runs directly.
                    InterstitialAd interstitialAd = AdState.interstitialAd;
                    // With an ad loaded, counts 0, 3 and 6 show the ad, while counts 1, 2, 4 and 5
                    // run the action at once.
                    if (interstitialAd != null && AdState.adClickCount % 3 == 0) {
                        interstitialAd.show(activity);
                        // The content callback is attached after show(), and only if the shared ad
                        // reference is still non-null when read again.
                        InterstitialAd interstitialAd2 = AdState.interstitialAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(itemActionCallback));
                        }
                    } else {
                        itemActionCallback.onAdDismissed();
                    }
                    result = Unit.INSTANCE;
                }
                if (result == null) {
                    itemActionCallback.onAdDismissed();
                }
                // The counter advances on every click in this branch, whether or not an ad was
                // shown, so the rhythm counts clicks, not ads.
                AdState.adClickCount++;
                return;
        }
    }
}
