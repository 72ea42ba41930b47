/*
 * Load callback that publishes the outcome of an interstitial request to the shared AdState: the
 * ad on success, null on failure.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AdState;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.d("Interstitial", "Interstitial1 failed to load");
        AdState.interstitialAd = null;
        // isLoading is cleared on both outcomes, so it does not stay set after this request
        // finishes.
        AdState.isLoading = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitial) {
        super.onAdLoaded(interstitial);
        Log.d("Interstitial", "Interstitial1 ad loaded");
        AdState.interstitialAd = interstitial;
        AdState.isLoading = false;
    }
}
