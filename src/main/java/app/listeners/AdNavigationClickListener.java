/*
 * One click listener serves three unrelated buttons, and the mode passed in with its target
 * chooses the behaviour. Mode 0 runs the back action from the image editor, possibly behind an
 * interstitial ad. Mode 1 returns from settings to the main screen, and any other mode dismisses a
 * dialog. Each mode casts the target to the type it needs, so a caller must pair every mode with a
 * matching object or the cast throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ads.AdState;

public final class AdNavigationClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 and 1 have their own cases, and every other value
     * falls through to the dialog branch.
     */
    public final int mode;
    public final Object target;

    public AdNavigationClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) target;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                ImageEditingBackHandler imageEditingBackHandler = new ImageEditingBackHandler(imageEditingActivity);
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // The ad shows only when one is loaded and the shared counter is a multiple of
                // three. At showCount 0, 3 or 6 the ad appears; at 1, 2, 4 or 5 the back handler
                // runs straight away.
                if (interstitialAd == null || AdState.showCount % 3 != 0) {
                    imageEditingBackHandler.onAdDismissed();
                } else {
                    interstitialAd.show(imageEditingActivity);
                    InterstitialAd interstitialAd2 = AdState.interstitialAd;
                    if (interstitialAd2 != null) {
                        // The back handler is passed to the ad's full-screen content callback, so
                        // the back step can still follow the ad.
                        interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(imageEditingBackHandler));
                    }
                }
                if (Unit.INSTANCE == null) {
                    imageEditingBackHandler.onAdDismissed();
                }
                // The counter advances on every click, whether or not an ad appeared, which spaces
                // ads to one in three clicks.
                AdState.showCount++;
                return;
            }
            case 1: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Intent intent = new Intent(settingsActivity, MainActivity.class);
                // It returns to an existing MainActivity and clears the screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingsActivity.startActivity(intent);
                settingsActivity.finish();
                return;
            }
            default:
                // Default mode expects a Dialog as its target.
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
