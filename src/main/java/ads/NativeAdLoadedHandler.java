/*
 * Receives the loaded native ad and stores it in the shared AdmobNative cache, unless the activity
 * is already destroyed or finishing.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final AdmobNative adHolder;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        Activity activity = this.activity;
        // A late ad for a closing activity is destroyed rather than cached, releasing its
        // resources and keeping it out of the shared field.
        if (activity.isDestroyed() || activity.isFinishing()) {
            if (ad != null) {
                ad.destroy();
            }
            return;
        }
        this.adHolder.nativeAd = ad;
    }

    public NativeAdLoadedHandler(Activity activity, AdmobNative adHolder) {
        this.activity = activity;
        this.adHolder = adHolder;
    }
}
