/*
 * Handles a tap on the business-card flash button. It logs an analytics event, asks the preview to
 * toggle its flash, and records the outcome in two places on the fragment: the flashOff flag and
 * the icon in flashView. A true result from toggleFlash sets flashOff to true and shows the
 * active-flash drawable; a false result sets it to false and shows the inactive drawable.
 */
package app.scanner;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.customcamera.CameraPreview;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

public final class FlashClickListener implements View.OnClickListener {
    public final CameraPreview cameraPreview;
    public final BusinessCardNewFragment fragment;

    public FlashClickListener(CameraPreview cameraPreview, BusinessCardNewFragment businessCardNewFragment) {
        this.fragment = businessCardNewFragment;
        this.cameraPreview = cameraPreview;
    }

    @Override
    public final void onClick(View view) {
        BusinessCardNewFragment businessCardNewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(businessCardNewFragment, "this$0");
        CameraPreview cameraPreview = this.cameraPreview;
        Intrinsics.checkNotNullParameter(cameraPreview, "$cameraPreview");
        Bundle bundle = businessCardNewFragment.eventBundle;
        bundle.putString("G005_business_card_flash_button", "user click on flash button in bussiness card");
        FirebaseAnalytics firebaseAnalytics = businessCardNewFragment.firebaseAnalytics;
        // Without firebaseAnalytics the click throws before the flash is toggled.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("G005_business_card_flash_button", bundle);
            // Only the value returned by toggleFlash chooses the branch; the fragment's previous
            // flashOff value is never read.
            if (cameraPreview.toggleFlash()) {
                businessCardNewFragment.flashOff = true;
                ImageView imageView = businessCardNewFragment.flashView;
                // If flashView is still null, flashOff has already changed but the icon has not,
                // and the click throws.
                if (imageView != null) {
                    // A null theme makes ResourcesCompat load the drawable without resolving theme
                    // attributes.
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(businessCardNewFragment.getResources(), R.drawable.ic_active_flash, (Resources.Theme) null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("flash");
                throw null;
            }
            businessCardNewFragment.flashOff = false;
            ImageView imageView2 = businessCardNewFragment.flashView;
            if (imageView2 != null) {
                imageView2.setImageDrawable(ResourcesCompat.getDrawable(businessCardNewFragment.getResources(), R.drawable.ic_inactive_flash, (Resources.Theme) null));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("flash");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }
}
