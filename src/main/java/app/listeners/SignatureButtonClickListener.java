/*
 * Handles clicks by type. Types 0 and 1 each dismiss a Dialog owner. Any other type logs a
 * signature-button event in EditorActivity and runs an EditorRationaleCallback. That callback runs
 * either after an interstitial ad or immediately, using the AdState counter shared with the other
 * ad-gated listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdState;
import ads.InterstitialContentCallback;
import kotlin.Unit;

public final class SignatureButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                Dialog dialog = (Dialog) owner;
                dialog.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) owner;
                dialog.dismiss();
                return;
            }
            default: {
                EditorActivity activity = (EditorActivity) owner;
                // The activity's shared bundle gains this key and keeps any earlier keys.
                Bundle bundle = activity.analyticsBundle;
                bundle.putString("H031_editor_signature_button", "user click on signature button in editor");
                FirebaseAnalytics analytics = activity.firebaseAnalytics;
                analytics.logEvent("H031_editor_signature_button", bundle);
                // The action is built once, so both the ad path and the no-ad path run the same
                // callback object.
                EditorRationaleCallback action = new EditorRationaleCallback(activity);
                InterstitialAd ad = AdState.interstitialAd;
                // Shows the ad only when one is loaded and adCounter is a multiple of 3. Otherwise
                // the callback runs immediately.
                if (ad != null && AdState.adCounter % 3 == 0) {
                    ad.show(activity);
                    InterstitialAd ad1 = AdState.interstitialAd;
                    if (ad1 != null) {
                        // When the ad is shown, the action is deferred to the ad's full-screen
                        // content callback instead of running here.
                        ad1.setFullScreenContentCallback(new InterstitialContentCallback(action));
                    }
                } else {
                    action.onAdDismissed();
                }
                if (Unit.INSTANCE == null) {
                    action.onAdDismissed();
                }
                // The counter advances on every click and is shared with EditorClickListener and
                // SaveClickListener. Clicks on any of them move the same cycle, so counter 0 shows
                // an ad, 1 and 2 skip it, and 3 shows it again.
                AdState.adCounter++;
                return;
            }
        }
    }

    public SignatureButtonClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
