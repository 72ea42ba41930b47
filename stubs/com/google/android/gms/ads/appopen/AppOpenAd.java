// Stand-in for the AdMob SDK (play-services-ads): an app-open ad. No ad ever fills: each load
// reports a failure to load, on the main thread, so no instance is ever handed out.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsMainThread;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdsMainThread.post(() -> callback.onAdFailedToLoad(AdsMainThread.noFill()));
    }

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** The older SDK's load with an orientation; like the other, it never fills. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        load(context, adUnitId, request, callback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
