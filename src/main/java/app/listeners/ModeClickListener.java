/*
 * Click listener for the editor's filter button and a main screen action, each gated behind an
 * interstitial ad. Both branches share the static AdState.clickCount, so clicks on either screen
 * advance the same counter. The callback built first does the real work: it is handed to the ad's
 * full-screen content callback when an ad is shown, or called directly otherwise.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import ads.InterstitialContentCallback;
import app.ads.AdState;
import app.ui.MainActivityCompanion;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ModeClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppCompatActivity host;

    public ModeClickListener(AppCompatActivity host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) this.host;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = editorActivity.analyticsBundle;
                // The same string serves as both bundle key and event name; the bundle belongs to
                // the activity, so keys put there on earlier clicks stay in it.
                bundle.putString("H008_editor_filter_button", "user click on filter button in editor");
                FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
                // A firebaseAnalytics that was never assigned throws
                // UninitializedPropertyAccessException here, so the throw null after it is not
                // reached.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H008_editor_filter_button", bundle);
                EditorCallbackAdapter editorCallbackAdapter = new EditorCallbackAdapter(editorActivity);
                // The interstitial is shown on every third click.
                InterstitialAd editorAd = AdState.interstitialAd;
                // Example: at clickCount 0 the ad shows, at 1 and 2 the adapter runs directly, and
                // at 3 the ad shows again; a null ad always takes the direct path.
                if (editorAd != null && AdState.clickCount % 3 == 0) {
                    editorAd.show(editorActivity);
                    // The field is read again after show, and the callback is attached only if it
                    // is still set.
                    InterstitialAd editorCurrentAd = AdState.interstitialAd;
                    if (editorCurrentAd != null) {
                        editorCurrentAd.setFullScreenContentCallback(new InterstitialContentCallback(editorCallbackAdapter));
                    }
                } else {
                    // Without a shown ad, the adapter's onAdDismissed runs at once.
                    editorCallbackAdapter.onAdDismissed();
                }
                if (kotlin.Unit.INSTANCE == null) {
                    editorCallbackAdapter.onAdDismissed();
                }
                // Incremented on both paths after the decision, so the counter counts clicks
                // rather than shown ads.
                AdState.clickCount++;
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.host;
                MainActivityCompanion mainActivityCompanion = MainActivity.appInstance;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainActivityAdCallback mainActivityAdCallback = new MainActivityAdCallback(mainActivity);
                InterstitialAd mainAd = AdState.interstitialAd;
                // Same gating as the editor branch on the shared counter, so an editor click also
                // shifts when the main screen next shows an ad.
                if (mainAd != null && AdState.clickCount % 3 == 0) {
                    mainAd.show(mainActivity);
                    InterstitialAd mainCurrentAd = AdState.interstitialAd;
                    if (mainCurrentAd != null) {
                        mainCurrentAd.setFullScreenContentCallback(new InterstitialContentCallback(mainActivityAdCallback));
                    }
                } else {
                    mainActivityAdCallback.onAdDismissed();
                }
                if (kotlin.Unit.INSTANCE == null) {
                    mainActivityAdCallback.onAdDismissed();
                }
                AdState.clickCount++;
                return;
        }
    }
}
