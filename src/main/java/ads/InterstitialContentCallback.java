/*
 * Handles a shown interstitial's full-screen events: it logs each one, forwards it to the owner
 * callbacks, and on dismissal or failure to show clears the shared AdState.interstitialAd so the
 * used ad is dropped.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdState;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final ActionCallbacks owner;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("Interstitial", "admob Interstitial1 onAdDismiss");
        // An interstitial is single-use, so it is dropped once dismissed; onAdShowed leaves the
        // reference in place.
        AdState.interstitialAd = null;
        ActionCallbacks actionCallbacks = this.owner;
        actionCallbacks.onAdDismissed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Interstitial", "admob Interstitial1 onAdFailedToShow");
        AdState.interstitialAd = null;
        ActionCallbacks actionCallbacks = this.owner;
        actionCallbacks.onAdFailedToShow();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Interstitial", "admob Interstitial1 onAdShowed");
        ActionCallbacks actionCallbacks = this.owner;
        actionCallbacks.onAdShown();
    }

    public InterstitialContentCallback(ActionCallbacks owner) {
        this.owner = owner;
    }
}
