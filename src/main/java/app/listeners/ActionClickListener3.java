/*
 * Routes one click handler to one of three actions, chosen by the mode given at construction. In
 * the editor it logs an analytics event and opens a signature-drawing dialog. On the main screen
 * it sets the camera-first flag and puts an interstitial ad in front of continuing. Any other mode
 * dismisses a dialog. The owner is cast to the type each mode expects, so a mismatched mode and
 * owner fail with ClassCastException. Ad gating reads and advances the counter and ad held in
 * AdState.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.MainActivityCompanion;
import ads.InterstitialContentCallback;
import app.ads.AdState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Mode 0 expects an EditorActivity owner, mode 1 a MainActivity, and any other value a Dialog.
     */
    public final int mode;
    /**
     * Held as Object because its real type depends on mode; onClick casts it.
     */
    public final Object owner;

    public ActionClickListener3(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object ability = this.owner;
        switch (mode) {
            case 0:
                EditorActivity activity = (EditorActivity) ability;
                // A null owner throws here, before any event is logged or dialog built.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Bundle bundle = activity.analyticsBundle;
                bundle.putString("H032_editor_create_signature", "user click on create signature button in editor");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                // firebaseAnalytics is a late-initialized property. If it is still null, no event
                // is logged and no dialog opens; the branch throws
                // UninitializedPropertyAccessException instead.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("H032_editor_create_signature", bundle);
                    Dialog dialog = new Dialog(activity);
                    // Not cancelable, so back presses and outside taps do not close it; it closes
                    // only through its own buttons' listeners.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.add_signature_layout);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    dialog.show();
                    // The lookups rely on setContentView above. A missing id yields null, and the
                    // setOnClickListener calls below would then throw NullPointerException.
                    SignaturePad signaturePad = dialog.findViewById(R.id.signaturePad);
                    View colorRed = dialog.findViewById(R.id.colorRed);
                    View colorBlue = dialog.findViewById(R.id.colorBlue);
                    View colorBlack = dialog.findViewById(R.id.colorBlack);
                    View btnClear = dialog.findViewById(R.id.btnClear);
                    View btnCross = dialog.findViewById(R.id.btnCross);
                    View btnSave = dialog.findViewById(R.id.btnSave);
                    btnCross.setOnClickListener(new CaptureOrDismissClickListener(dialog, 0));
                    btnClear.setOnClickListener(new CropperNextClickListener(signaturePad, 1));
                    // Blue starts selected. Each color listener receives its own view first, then
                    // the other two views and the pad.
                    colorBlue.setSelected(true);
                    colorRed.setOnClickListener(new PenColorClickListener(colorRed, colorBlack, colorBlue, signaturePad));
                    colorBlack.setOnClickListener(new PenColorListener(colorBlack, colorRed, colorBlue, signaturePad, 0));
                    colorBlue.setOnClickListener(new TextColorListener(colorBlue, colorBlack, colorRed, signaturePad, 0));
                    btnSave.setOnClickListener(new SignatureSaveListener(signaturePad, activity, dialog));
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // Applied after show() so it reaches the live window, giving full width
                        // and a height fitted to the content.
                        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            case 1:
                MainActivity activity2 = (MainActivity) ability;
                MainActivityCompanion mainActivityCompanion = MainActivity.appInstance;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Set before the ad decision, so it is already true whether the continuation runs
                // now or after the ad closes.
                activity2.cameraFirst = true;
                Log.d("Count", "adsCount:" + AdState.adsCount);
                MainActivityCallbacks mainActivityCallbacks = new MainActivityCallbacks(activity2);
                // Example: with a loaded ad and adsCount at 0, 3 or 6, the ad shows. At 1, 2 or 4,
                // onAdDismissed runs at once.
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // The interstitial is shown on every third tap; otherwise continue right away.
                if (interstitialAd == null || AdState.adsCount % 3 != 0) {
                    mainActivityCallbacks.onAdDismissed();
                } else {
                    // The callback is attached after show() by re-reading AdState.interstitialAd,
                    // and wraps the continuation in InterstitialContentCallback.
                    interstitialAd.show(activity2);
                    InterstitialAd interstitialAd2 = AdState.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(mainActivityCallbacks));
                    }
                }
                if (Unit.INSTANCE == null) {
                    mainActivityCallbacks.onAdDismissed();
                }
                // Incremented on every tap, whichever branch ran. This drives the every-third-tap
                // cadence, and nothing here resets it.
                AdState.adsCount++;
                return;
            default:
                Dialog dialog2 = (Dialog) ability;
                // Fallback for any mode other than 0 or 1.
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
        }
    }
}
