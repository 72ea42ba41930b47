/*
 * Handles one of two clicks, chosen by kind: kind 0 closes a dialog, and any other kind captures a
 * photo on the document scanner screen. The capture path logs an analytics event, locks the camera
 * surface and shows the progress bar. It also locks the single_page view when singlePageMode is
 * set. It then asks the preview's camera for a JPEG through PictureTakenCallback2. If no camera is
 * attached or takePicture throws, the same views are restored at once.
 */
package app.listeners;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.customcamera.CameraPreview;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.scanner.PictureTakenCallback2;
import app.scanner.DocumentScannerFragment;

public final class CaptureOrDismissClickListener implements View.OnClickListener {
    /**
     * Typed as View.OnCreateContextMenuListener so that one field can hold either a Dialog or the
     * scanner fragment. It must match kind or the cast throws.
     */
    public final View.OnCreateContextMenuListener listener;
    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        switch (i) {
            case 0: {
                Dialog dialog = (Dialog) onCreateContextMenuListener;
                dialog.dismiss();
                return;
            }
            default: {
                DocumentScannerFragment fragment = (DocumentScannerFragment) onCreateContextMenuListener;
                Bundle bundle = fragment.analyticsParams;
                bundle.putString("F001_documnet_scanner_capture_button",
                        "user click on capture button from document scanner screen");
                FirebaseAnalytics analytics = fragment.firebaseAnalytics;
                analytics.logEvent("F001_documnet_scanner_capture_button", bundle);
                // Controls are locked and the progress bar shown before capture. In multi-page mode
                // the single-page toggle is locked as well.
                if (fragment.singlePageMode) {
                    ((TextView) fragment.findCachedView(R.id.single_page)).setEnabled(false);
                }
                ((ProgressBar) fragment.findCachedView(R.id.progresBar)).setVisibility(View.VISIBLE);
                ((CameraPreview) fragment.findCachedView(R.id.camera_surface)).setEnabled(false);
                // The same view is looked up again and kept in preview so the failure path can
                // re-enable it.
                CameraPreview preview = (CameraPreview) fragment.findCachedView(R.id.camera_surface);
                PictureTakenCallback2 callback = new PictureTakenCallback2(fragment);
                Camera camera = preview.camera;
                if (camera != null) {
                    try {
                        // takePicture can throw RuntimeException. It is only logged.
                        camera.takePicture(null, null, callback);
                        // On success the controls stay locked and the progress bar stays visible,
                        // because this method does not restore them.
                        return;
                    } catch (RuntimeException e) {
                        Log.d("Exception", e.toString());
                    }
                }
                // With no camera, or when takePicture throws, nothing is captured, and the
                // controls are unlocked and the progress bar hidden again.
                if (fragment.singlePageMode) {
                    ((TextView) fragment.findCachedView(R.id.single_page)).setEnabled(true);
                }
                ((ProgressBar) fragment.findCachedView(R.id.progresBar)).setVisibility(View.GONE);
                preview.setEnabled(true);
                return;
            }
        }
    }

    public CaptureOrDismissClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.kind = i;
        this.listener = onCreateContextMenuListener;
    }
}
