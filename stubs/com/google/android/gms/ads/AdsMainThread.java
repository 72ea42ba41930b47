// Stand-in for the AdMob SDK (play-services-ads): posts its callbacks to the main thread, as the
// real SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdsMainThread {
    private AdsMainThread() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Every ad load here ends with no fill. */
    public static LoadAdError noFill() {
        return LoadAdError.noFill();
    }
}
