/*
 * Two-mode click handler. Mode 0 logs an editor analytics event and shows the activity's prepared
 * date picker dialog. Any other mode clears the camera-first flag on the main screen, then runs
 * the every-third-tap interstitial gate before continuing through MainAdCallback. The owner is
 * cast per mode, so the mode must match the activity passed in.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import ads.InterstitialContentCallback;
import app.ads.AdState;
import app.ui.MainActivityCompanion;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DateClickListener implements View.OnClickListener {
    /**
     * 0 selects the editor date action; any other value selects the main-screen action.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public DateClickListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.owner = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AppCompatActivity context = this.owner;
        switch (mode) {
            case 0:
                EditorActivity activity = (EditorActivity) context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Bundle bundle = activity.analyticsBundle;
                bundle.putString("H033_editor_set_signature_date", "user click on date button in editor");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                // Both late-initialized properties must be set, or
                // UninitializedPropertyAccessException is thrown. When only datePickerDialog is
                // missing, the event has already been logged before the throw.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("H033_editor_set_signature_date", bundle);
                    Dialog dialog = activity.datePickerDialog;
                    if (dialog != null) {
                        // The activity owns and builds this dialog; here it is only shown.
                        dialog.show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            default:
                MainActivity activity2 = (MainActivity) context;
                MainActivityCompanion mainActivityCompanion = MainActivity.appInstance;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The opposite of the value ActionClickListener3's main-screen mode sets. Both set
                // it before the ad decision.
                activity2.cameraFirst = false;
                MainAdCallback mainAdCallback = new MainAdCallback(activity2);
                // Example: with adsCount 5 the tap continues at once and the counter becomes 6. On
                // the next tap, if an ad is loaded, it is shown.
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // The interstitial is shown on every third tap; otherwise continue right away.
                if (interstitialAd == null || AdState.adsCount % 3 != 0) {
                    mainAdCallback.onAdDismissed();
                } else {
                    interstitialAd.show(activity2);
                    InterstitialAd interstitialAd2 = AdState.interstitialAd;
                    if (interstitialAd2 != null) {
                        // Attached after show(), wrapping the continuation in
                        // InterstitialContentCallback.
                        interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(mainAdCallback));
                    }
                }
                if (Unit.INSTANCE == null) {
                    mainAdCallback.onAdDismissed();
                }
                // Counted whether or not an ad was shown.
                AdState.adsCount++;
                return;
        }
    }
}
