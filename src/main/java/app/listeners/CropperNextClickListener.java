/*
 * Handles the next button in the cropper and, in any other mode, clears a signature pad. In mode 0
 * it logs an analytics event and then takes one of two paths. With no batch list it saves the
 * single cropped image and opens the editor. In batch mode it steps the pager to the next page,
 * and on the last page it continues through an interstitial ad gate shared with other screens
 * through AdState.showCount.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.croplib.CropImage;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.InterstitialContentCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ads.AdState;

public final class CropperNextClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because both an Activity and a View implement it; the mode
     * decides which cast applies.
     */
    public final KeyEvent.Callback view;

    public CropperNextClickListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.view = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CropperActivity cropperActivity = (CropperActivity) this.view;
                Intrinsics.checkNotNullParameter(cropperActivity, "this$0");
                Bundle bundle = cropperActivity.bundle;
                // The activity's reused bundle gets this key before logging, so it can still carry
                // keys put there by earlier events.
                bundle.putString("H001_cropper_next_button", "user click on next button in cropper activity");
                FirebaseAnalytics firebaseAnalytics = cropperActivity.mAnalytics;
                if (firebaseAnalytics == null) {
                    // An unset analytics field throws here, so it must be initialised before the
                    // button can be clicked.
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H001_cropper_next_button", bundle);
                int i2 = AdState.showCount;
                // Counter values that are not multiples of three are bumped now. Together with the
                // later increment on the last page, one click can advance the counter by two: 2
                // becomes 3 here, the ad gate sees 3, and the counter ends at 4.
                if (i2 % 3 != 0) {
                    AdState.showCount = i2 + 1;
                }
                Object obj = cropperActivity.batchList;
                // A null batch list means single-image mode.
                if (obj == null) {
                    File file = new File(cropperActivity.getExternalFilesDir(null), "Single Image");
                    if (!file.exists()) {
                        // The folder is created on demand. If that fails, opening the output
                        // stream throws and control lands in the catch below.
                        file.mkdirs();
                    }
                    // Every single crop writes to the same path, replacing the previous file.
                    String absolutePath = new File(file, "single.png").getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "fpath.absolutePath");
                    try {
                        Bitmap bitmap = ((CropImage) cropperActivity.findViewById(R.id.iv_crop)).crop();
                        FileOutputStream fileOutputStream = new FileOutputStream(absolutePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        Intent intent = new Intent(cropperActivity, EditorActivity.class);
                        intent.putExtra("path", absolutePath);
                        intent.putExtra("title", cropperActivity.getCardTitle());
                        cropperActivity.startActivity(intent);
                        // Finishing the cropper keeps it off the back stack once the editor is
                        // open.
                        cropperActivity.finish();
                        return;
                    } catch (Exception e) {
                        Log.d("Exception", String.valueOf(e.getMessage()));
                        return;
                    }
                }
                // Zero-based index of the last page; it is compared with the pager's current item
                // to decide between advancing and finishing.
                int size = ((ArrayList) obj).size() - 1;
                if (((ViewPager2) cropperActivity.findViewById(R.id.batch_cropping_viewpager)).getCurrentItem() != size) {
                    ViewPager2 viewPager2 = (ViewPager2) cropperActivity.findViewById(R.id.batch_cropping_viewpager);
                    // The counter text shows a one-based page. For example, moving from item 1 to
                    // item 2 of five pages displays 3/5.
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    ((TextView) cropperActivity.findViewById(R.id.total_pages)).setText((((ViewPager2) cropperActivity.findViewById(R.id.batch_cropping_viewpager)).getCurrentItem() + 1) + "/" + cropperActivity.batchList.size());
                    return;
                } else {
                    CropperDialogCallback cropperDialogCallback = new CropperDialogCallback(cropperActivity);
                    InterstitialAd interstitialAd = AdState.interstitialAd;
                    // Same one-in-three ad gate as the other screens. With no loaded ad, or an
                    // off-count value, the callback continues at once.
                    if (interstitialAd == null || AdState.showCount % 3 != 0) {
                        cropperDialogCallback.onAdDismissed();
                    } else {
                        interstitialAd.show(cropperActivity);
                        InterstitialAd interstitialAd2 = AdState.interstitialAd;
                        if (interstitialAd2 != null) {
                            // The callback is handed to the ad so the flow can continue after it.
                            interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(cropperDialogCallback));
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                    if (unit == null) {
                        cropperDialogCallback.onAdDismissed();
                    }
                    // Counted whether or not an ad appeared.
                    AdState.showCount++;
                    return;
                }
            default:
                SignaturePad signaturePad = (SignaturePad) this.view;
                // Any mode other than 0 clears the drawn signature.
                signaturePad.clear();
                return;
        }
    }
}
