/*
 * Handles the consent form closing on the splash screen. It logs any form error, moves on through
 * the interstitial-then-navigate step, and starts the mobile ads SDK once consent allows ad
 * requests.
 */
package app.listeners;

import android.util.Log;

import com.obsanix.documentscanner.activities.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;

import consent.ConsentManager;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormListener implements ConsentManager.ConsentListener {
    public final SplashActivity activity;

    public ConsentFormListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        boolean splashShown = SplashActivity.splashShown;
        SplashActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (formError != null) {
            // A form error is only logged; navigation still goes ahead.
            Log.d("Consent", formError.getErrorCode() + ": " + formError.getMessage());
        }
        // Navigation is triggered before the SDK initialization below, so it does not wait for it.
        activity.showInterstitialThenNavigate();
        // Initialize the ads SDK only once, and only when consent allows ad requests.
        if (activity.getConsentForm().consentInformation.canRequestAds() && !activity.getInitializationStarted().getAndSet(true)) {
            // getAndSet(true) returns the previous value and marks the flag in one step. A later
            // dismissal, or any caller that already started initialization, therefore skips this.
            MobileAds.initialize(activity);
        }
    }
}
