/*
 * Follows the native request's lifecycle and keeps the shared AdmobNative cache and the container
 * in step with it: a load shows the ad, a failure hides the container and clears the cache, and an
 * impression clears the cache.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadListener extends AdListener {
    public final AdmobNative admobNative;
    public final FrameLayout layout;
    public final Activity activity;
    public final NativeAdView view;
    public final boolean showMedia;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdmobNative admobNative1 = this.admobNative;
        Log.d(admobNative1.tag, "admob native onAdFailedToLoad: " + loadAdError.getMessage());
        this.layout.setVisibility(View.GONE);
        // With the cache cleared, the next loadNativeAd call issues a new request instead of
        // showing a stale ad.
        admobNative1.nativeAd = null;
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdmobNative admobNative1 = this.admobNative;
        Log.d(admobNative1.tag, "admob native onAdImpression");
        // A shown ad is not reused; the next load fetches a fresh one
        admobNative1.nativeAd = null;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        AdmobNative admobNative1 = this.admobNative;
        Log.d(admobNative1.tag, "admob native onAdLoaded");
        Activity activity = this.activity;
        FrameLayout frameLayout = this.layout;
        NativeAdView nativeAdView = this.view;
        // displayNativeAd reads admobNative.nativeAd; if NativeAdLoadedHandler destroyed the ad
        // because the activity was closing, the field was not updated and the call shows whatever
        // it holds, possibly nothing.
        admobNative1.displayNativeAd(activity, frameLayout, nativeAdView, this.showMedia);
    }

    public NativeAdLoadListener(AdmobNative admobNative, FrameLayout layout, Activity activity, NativeAdView adLayout, boolean isUnifiedLayout) {
        this.admobNative = admobNative;
        this.layout = layout;
        this.activity = activity;
        this.view = adLayout;
        this.showMedia = isUnifiedLayout;
    }
}
