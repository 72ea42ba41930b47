/*
 * Handles a tap on the scanner screen's flash button by logging an analytics event, switching the
 * camera flash through the fragment's camera preview, and swapping the button icon to match. All
 * state it touches lives on the fragment passed in: the analytics bundle and instance, the
 * preview, the flash icon view and the flashOn flag. An unset analytics instance, preview or icon
 * view ends the click with an UninitializedPropertyAccessException.
 */
package app.scanner;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.customcamera.CameraPreview;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class FlashButtonListener implements android.view.View.OnClickListener {

    public final DocumentScannerFragment fragment;

    public FlashButtonListener(DocumentScannerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        DocumentScannerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The fragment's own bundle is reused rather than a fresh one, so this entry stays in it
        // alongside whatever the import listener puts there.
        Bundle bundle = fragment.analyticsParams;
        bundle.putString("F003_documnet_scanner_flash_ligh", "user click on flsh light button from document scanner screen");
        FirebaseAnalytics firebaseAnalytics = fragment.firebaseAnalytics;
        // Analytics must be set before anything else happens; without it the flash is never
        // toggled.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("F003_documnet_scanner_flash_ligh", bundle);
            CameraPreview cameraPreview = fragment.cameraPreview;
            if (cameraPreview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraPreview");
                // The helper above always throws, so this line only tells the compiler that the
                // branch ends.
                throw null;
            } else if (cameraPreview.toggleFlash()) {
                fragment.flashOn = true;
                ImageView imageView = fragment.flash;
                if (imageView != null) {
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.ic_active_flash, (Resources.Theme) null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("flash");
                    throw null;
                }
            } else {
                fragment.flashOn = false;
                ImageView imageView2 = fragment.flash;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.ic_inactive_flash, (Resources.Theme) null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("flash");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }
}
