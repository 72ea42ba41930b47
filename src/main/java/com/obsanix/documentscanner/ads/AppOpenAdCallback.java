/*
 * Full-screen callback attached to each loaded app-open ad. It raises AppOpen.isShowingAd when the
 * ad appears. On dismissal, it drops the used ad and asks its AppOpen to load the next.
 */
package com.obsanix.documentscanner.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpen appOpen;

    public AppOpenAdCallback(AppOpen appOpen) {
        this.appOpen = appOpen;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpen owner = this.appOpen;
        owner.appOpenAd = null;
        AppOpen.isShowingAd = false;
        // The reload must follow clearing appOpenAd, because loadAd returns early while a fresh ad
        // is still held.
        owner.loadAd();
        owner.getClass();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // A failed show leaves both the held ad and isShowingAd unchanged.
        this.appOpen.getClass();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpen.isShowingAd = true;
    }
}
