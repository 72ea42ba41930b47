/*
 * Sends a click either to the image editor's back handling or to a NewSavedActivity action gated
 * by the interstitial ad held in AdState. The target is cast according to the type, so it must be
 * the matching activity. Clicks in the ad branch advance the same counter as the other ad-gated
 * listeners.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 goes back from ImageEditingActivity. Type 1 runs the NewSavedActivity action behind the
 * interstitial. Any other type does nothing.
 */
public final class BackOrNewSavedClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast to ImageEditingActivity for type 0 and to NewSavedActivity for type 1; not read for any
     * other type.
     */
    public final Object target;

    public BackOrNewSavedClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ComponentActivity componentActivity = (ImageEditingActivity) this.target;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                // Delegates to the activity's own back handling, so any override of onBackPressed
                // there applies.
                componentActivity.onBackPressed();
                return;
            case 1:
                NewSavedActivity newSavedActivity = (NewSavedActivity) this.target;
                Intrinsics.checkNotNullParameter(newSavedActivity, "this$0");
                // The handler's onAdDismissed runs either directly or later through the ad's
                // content callback.
                NewSavedColleaguesHandler colleaguesHandler = new NewSavedColleaguesHandler(newSavedActivity);
                // The interstitial is shown on every third click; otherwise the action runs directly.
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // With an ad loaded, counts 0, 3 and 6 show the ad, while counts 1, 2, 4 and 5 run
                // the handler at once.
                if (interstitialAd != null && AdState.adClickCount % 3 == 0) {
                    interstitialAd.show(newSavedActivity);
                    InterstitialAd interstitialAd2 = AdState.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(colleaguesHandler));
                    }
                } else {
                    colleaguesHandler.onAdDismissed();
                }
                if (Unit.INSTANCE == null) {
                    colleaguesHandler.onAdDismissed();
                }
                // Incremented after every type-1 click, including clicks where no ad was loaded.
                AdState.adClickCount++;
                return;
            default:
                return;
        }
    }
}
