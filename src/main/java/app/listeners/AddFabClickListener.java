/*
 * Click handler for the editor's add button that logs an analytics event and then continues
 * through EditorDialogCallback, sometimes behind an interstitial ad. The shared AdState click
 * counter decides whether the ad appears. When an ad is loaded and the count is divisible by
 * three, the ad is shown and the callback is attached as its full-screen content callback.
 * Otherwise the callback runs at once. The counter is incremented after every click either way.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.InterstitialContentCallback;
import app.ads.AdState;

public final class AddFabClickListener implements View.OnClickListener {
    public final EditorActivity editor;

    public AddFabClickListener(EditorActivity appEditor) {
        this.editor = appEditor;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity appEditor = this.editor;
        Intrinsics.checkNotNullParameter(appEditor, "this$0");
        Bundle bundle = appEditor.analyticsBundle;
        // The key is written into the editor's shared bundle, and that bundle is then logged as
        // the event parameters.
        bundle.putString("H007_editor_fab_button", "user click on add fab button");
        FirebaseAnalytics analytics = appEditor.firebaseAnalytics;
        // firebaseAnalytics must be set before any click; if it is still null this throws
        // UninitializedPropertyAccessException, and nothing is logged or opened.
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent("H007_editor_fab_button", bundle);
        EditorDialogCallback callback = new EditorDialogCallback(appEditor);
        // The interstitial is shown only on every third click; otherwise continue directly
        InterstitialAd interstitialADs = AdState.interstitialAd;
        // Example: with an ad loaded, counts 0, 3 and 6 show the ad, while counts 1, 2, 4 and 5 go
        // straight to the callback. With no ad loaded, every click goes straight through.
        if (interstitialADs != null && AdState.clickCount % 3 == 0) {
            interstitialADs.show(appEditor);
            // The static field is read again after show(), and the callback is attached only if it
            // is still non-null at that point.
            InterstitialAd shownAd = AdState.interstitialAd;
            if (shownAd != null) {
                shownAd.setFullScreenContentCallback(new InterstitialContentCallback(callback));
            }
        } else {
            callback.onAdDismissed();
        }
        Object unit = kotlin.Unit.INSTANCE;
        if (unit == null) {
            callback.onAdDismissed();
        }
        AdState.clickCount++;
    }
}
