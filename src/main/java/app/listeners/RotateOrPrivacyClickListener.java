/*
 * Handles three clicks, chosen by type. Type 0 rotates the image editor's bitmap by 90 degrees and
 * shows it. Type 1 runs a NewSavedActivity save action behind the interstitial that shows on every
 * third click. Any other type opens the privacy policy page, with an error toast as the fallback.
 * The context field is cast per type.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RotateOrPrivacyClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be an ImageEditingActivity for type 0 and a NewSavedActivity for type 1. In the default
     * branch it is cast to AppCompatActivity when the toast is needed.
     */
    public final Context context;

    public RotateOrPrivacyClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bitmap bitmap = null;
        switch (this.type) {
            case 0:
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) this.context;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                Bitmap bitmap2 = imageEditingActivity.bitmap;
                // A null or recycled bitmap is not rotated; bitmap then stays null and
                // checkNotNull below throws.
                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    Matrix matrix = new Matrix();
                    // postRotate(90) turns the image clockwise, so a 1000×600 bitmap becomes
                    // 600×1000. The filter flag smooths the resampling.
                    matrix.postRotate(90.0f);
                    bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                }
                Intrinsics.checkNotNull(bitmap);
                // The rotated copy replaces the field, so each click adds another 90 degrees and
                // four clicks return to the starting orientation.
                imageEditingActivity.bitmap = bitmap;
                ((ImageView) imageEditingActivity.findViewById(R.id.editor_image)).setImageBitmap(imageEditingActivity.bitmap);
                return;
            case 1:
                NewSavedActivity newSavedActivity = (NewSavedActivity) this.context;
                Intrinsics.checkNotNullParameter(newSavedActivity, "this$0");
                // This callback's onAdDismissed runs either at once or later through the ad's
                // content callback.
                BusinessSaveCallback businessSaveCallback = new BusinessSaveCallback(newSavedActivity);
                // The interstitial is shown on every third click; otherwise the action runs directly.
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // With an ad loaded, counts 0, 3 and 6 show the ad, while 1, 2, 4 and 5 run the
                // callback directly.
                if (interstitialAd != null && AdState.adClickCount % 3 == 0) {
                    interstitialAd.show(newSavedActivity);
                    InterstitialAd interstitialAd2 = AdState.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(businessSaveCallback));
                    }
                } else {
                    businessSaveCallback.onAdDismissed();
                }
                if (Unit.INSTANCE == null) {
                    businessSaveCallback.onAdDismissed();
                }
                // Incremented after every type-1 click, whether or not an ad was shown.
                AdState.adClickCount++;
                return;
            default:
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                // A VIEW intent for a web address needs an app that handles it. Without one,
                // ActivityNotFoundException is caught and a toast shows instead.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://privacy.example/privacypolicy.htm")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    String string = this.context.getString(R.string.error_occur);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.error_occur)");
                    // The toast helper takes an AppCompatActivity, so this fallback needs the
                    // context to be one.
                    ViewUtils.showToast((AppCompatActivity) this.context, string);
                    return;
                }
        }
    }
}
