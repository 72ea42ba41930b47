/*
 * Three-mode click handler. Mode 0 opens a non-cancelable signature-drawing dialog on the image
 * editor and wires its clear, close, three pen-color and save buttons to their own listeners. Mode
 * 1 runs the every-third-tap interstitial gate on the saved-documents screen before continuing
 * through NewSavedCustomersHandler. Any other mode dismisses a dialog. The owner is cast by mode,
 * so a mismatched owner fails with ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

public final class ImageEditClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values other than 0 and 1 fall to the dismiss branch.
     */
    public final int mode;
    public final Object owner;

    public ImageEditClickListener(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    public final void onClick(View view) {
        int mode = this.mode;
        Object ability = this.owner;
        switch (mode) {
            case 0:
                ImageEditingActivity activity = (ImageEditingActivity) ability;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A new dialog is created on every tap.
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.add_signature_layout);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();
                // The lookups rely on setContentView above. A missing id makes the listener calls
                // below throw NullPointerException.
                SignaturePad signaturePad = dialog.findViewById(R.id.signaturePad);
                View colorRed = dialog.findViewById(R.id.colorRed);
                View colorBlue = dialog.findViewById(R.id.colorBlue);
                View colorBlack = dialog.findViewById(R.id.colorBlack);
                View btnClear = dialog.findViewById(R.id.btnClear);
                View btnCross = dialog.findViewById(R.id.btnCross);
                View btnSave = dialog.findViewById(R.id.btnSave);
                // The close and clear buttons reuse multi-mode listeners with mode 1; what that
                // mode does is defined in those classes.
                btnCross.setOnClickListener(new FilterClickListener(dialog, 1));
                btnClear.setOnClickListener(new RgbGbrFilterClickListener(signaturePad, 1));
                // Blue starts selected. Each color listener gets its own view first, then the
                // other two and the pad.
                colorBlue.setSelected(true);
                colorRed.setOnClickListener(new PenColorSelectListener(colorRed, colorBlack, colorBlue, signaturePad));
                colorBlack.setOnClickListener(new PenColorClickListener2(colorBlack, colorRed, colorBlue, signaturePad));
                colorBlue.setOnClickListener(new PenColorClickListener3(colorBlue, colorBlack, colorRed, signaturePad));
                // Save receives the pad, the dialog and the activity, so its listener can act on
                // all three.
                btnSave.setOnClickListener(new SignatureSaveClickListener(signaturePad, dialog, activity));
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // Full width with a height fitted to content, applied after show() so it
                    // reaches the live window.
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return;
                }
                return;
            case 1:
                NewSavedActivity activity2 = (NewSavedActivity) ability;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                NewSavedCustomersHandler newSavedCustomersHandler = new NewSavedCustomersHandler(activity2);
                // Example: with adsCount 3 and a loaded ad, the ad shows and the callback is
                // attached. With adsCount 4, onAdDismissed runs at once. Either way the count then
                // advances.
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // The interstitial is shown on every third tap; otherwise continue right away.
                if (interstitialAd == null || AdState.adsCount % 3 != 0) {
                    newSavedCustomersHandler.onAdDismissed();
                } else {
                    interstitialAd.show(activity2);
                    InterstitialAd interstitialAd2 = AdState.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(newSavedCustomersHandler));
                    }
                }
                if (Unit.INSTANCE == null) {
                    newSavedCustomersHandler.onAdDismissed();
                }
                // The same counter the other screens' gates use, so taps on any of them advance
                // one shared cadence.
                AdState.adsCount++;
                return;
            default:
                Dialog dialog2 = (Dialog) ability;
                // Null-checks, then dismisses; no other state changes.
                Intrinsics.checkNotNullParameter(dialog2, "$disclaimerDialog");
                dialog2.dismiss();
                return;
        }
    }
}
