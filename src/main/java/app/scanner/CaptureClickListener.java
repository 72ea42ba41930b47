/*
 * Handles a tap on the business-card capture button and starts taking a picture. It logs an
 * analytics event, shows the progress bar, hides the image view, disables the camera surface, adds
 * one capture to the fragment's mode counter, and then asks the camera for a picture. The picture
 * bytes go to a PictureTakenCallback. If there is no camera, or if takePicture throws,
 * restoreCaptureState undoes those view and counter changes. Every step reads or writes fields of
 * the fragment directly, and the click throws if the fragment's firebaseAnalytics property was
 * never set.
 */
package app.scanner;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.customcamera.CameraPreview;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureClickListener implements View.OnClickListener {
    public final CameraPreview cameraPreview;
    public final BusinessCardNewFragment fragment;

    public CaptureClickListener(CameraPreview cameraPreview, BusinessCardNewFragment businessCardNewFragment) {
        this.fragment = businessCardNewFragment;
        this.cameraPreview = cameraPreview;
    }

    @Override
    public final void onClick(View view) {
        BusinessCardNewFragment businessCardNewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(businessCardNewFragment, "this$0");
        CameraPreview cameraPreview = this.cameraPreview;
        Intrinsics.checkNotNullParameter(cameraPreview, "$cameraPreview");
        // Nothing here clears the fragment's shared eventBundle, so keys that other business-card
        // listeners put into it are logged along with this event.
        Bundle bundle = businessCardNewFragment.eventBundle;
        bundle.putString("G001_business_card_capture_button", "user click on capture button from business card screen");
        FirebaseAnalytics firebaseAnalytics = businessCardNewFragment.firebaseAnalytics;
        // A null firebaseAnalytics means the fragment's property was never set, so the click
        // throws before any view or counter changes.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("G001_business_card_capture_button", bundle);
            ProgressBar progressBar = (ProgressBar) businessCardNewFragment.findCachedView(R.id.progresBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progresBar");
            ViewUtils.setVisible(progressBar, true);
            // mode counts captures. It is raised before the picture is requested so that
            // PictureSavedRunnable can display and test it, and restoreCaptureState lowers it
            // again when no picture is requested.
            businessCardNewFragment.mode++;
            ImageView imageView = (ImageView) businessCardNewFragment.findCachedView(R.id.image);
            Intrinsics.checkNotNullExpressionValue(imageView, "image");
            // The image stays hidden and the surface stays disabled until PictureSavedRunnable
            // readies the camera again or restoreCaptureState runs.
            ViewUtils.setVisible(imageView, false);
            ((CameraPreview) businessCardNewFragment.findCachedView(R.id.camera_surface)).setEnabled(false);
            CameraPreview preview = (CameraPreview) businessCardNewFragment.findCachedView(R.id.camera_surface);
            PictureTakenCallback callback = new PictureTakenCallback(cameraPreview, businessCardNewFragment);
            // The camera is read from the fragment's camera_surface view, while the callback gets
            // the cameraPreview that this listener was built with.
            Camera camera = preview.camera;
            // With no open camera no picture is requested, and the capture state is restored.
            if (camera != null) {
                try {
                    // A failure to start the capture arrives as a RuntimeException; it is logged
                    // and the capture state is restored.
                    camera.takePicture(null, null, callback);
                } catch (RuntimeException e) {
                    Log.d("Exception", e.toString());
                    restoreCaptureState(businessCardNewFragment);
                }
            } else {
                restoreCaptureState(businessCardNewFragment);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    /**
     * Undoes each change onClick made before the request, lowering mode by one and bringing back
     * the image and the enabled surface, so the user can try to capture again.
     */
    private static void restoreCaptureState(BusinessCardNewFragment fragment) {
        fragment.mode--;
        ViewUtils.setVisible((ProgressBar) fragment.findCachedView(R.id.progresBar), false);
        ViewUtils.setVisible((ImageView) fragment.findCachedView(R.id.image), true);
        ((CameraPreview) fragment.findCachedView(R.id.camera_surface)).setEnabled(true);
    }
}
