/*
 * Click handler that does one of three jobs, chosen by the action id given with its target object.
 * Id 0 dismisses a Dialog. Id 1 rotates an ImageEditingActivity's bitmap a quarter turn
 * counter-clockwise and shows it in the editor image view. Any other id moves a NewSavedActivity
 * on through NewSavedFamilyCallback, showing the shared interstitial ad first on every third
 * counted click. The target is cast to the type the id implies, so a mismatch fails with
 * ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdState;

public final class DismissAdOrRotateListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Held as Object because the three actions use unrelated target types.
     */
    public final Object target;

    public DismissAdOrRotateListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                final Dialog dialog = (Dialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                final ImageEditingActivity appEditor = (ImageEditingActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appEditor, "this$0");
                Bitmap source = appEditor.bitmap;
                Bitmap rotated = null;
                // A missing or recycled bitmap is left untouched and the click does nothing,
                // because createBitmap cannot read a recycled source.
                if (source != null && !source.isRecycled()) {
                    Matrix matrix = new Matrix();
                    // -90 degrees turns the image counter-clockwise. The matrix swaps width and
                    // height, so 1200x800 becomes 800x1200, and the true flag asks for filtered
                    // sampling.
                    matrix.postRotate(-90.0F);
                    rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                }

                if (rotated == null) {
                    break;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNull(rotated);
                // The rotated copy replaces the field, so each further click turns the current
                // image another quarter turn.
                appEditor.bitmap = rotated;
                ((ImageView) appEditor.findViewById(R.id.editor_image)).setImageBitmap(appEditor.bitmap);
                break;
            }
            default: {
                final NewSavedActivity savedActivity = (NewSavedActivity) this.target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savedActivity, "this$0");
                NewSavedFamilyCallback callback = new NewSavedFamilyCallback(savedActivity);
                // The interstitial is shown only on every third click; otherwise continue directly
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // Same every-third-click rule as the editor's add button, using the same static
                // AdState counter, so clicks on either screen advance one shared count.
                if (interstitialAd != null && AdState.clickCount % 3 == 0) {
                    interstitialAd.show(savedActivity);
                    interstitialAd = AdState.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(callback));
                    }
                } else {
                    callback.onAdDismissed();
                }

                Object unit = kotlin.Unit.INSTANCE;
                if (unit == null) {
                    callback.onAdDismissed();
                }

                // Only this third action advances the counter; dismiss and rotate clicks leave it
                // unchanged.
                AdState.clickCount++;
            }
        }
    }
}
