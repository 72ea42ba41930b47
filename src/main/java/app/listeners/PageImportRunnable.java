/*
 * Restores the UI after a delay, with the work chosen by type. Type 0 tells SplashActivity to
 * navigate onward. Any other type resets a DocumentScannerFragment after a photo capture: it makes
 * the main image clickable and hides the progress bar. In capture mode or single-page mode it then
 * adds the photo URI to selectedUris, bumps the page count, shows an animated thumbnail and
 * restarts the camera preview. In tabs mode it opens the cropper instead and leaves the camera
 * alone.
 */
package app.listeners;

import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.SplashActivity;
import com.obsanix.documentscanner.customcamera.CameraPreview;

import java.util.Objects;

import app.scanner.DocumentScannerFragment;
import app.util.ViewUtils;

public final class PageImportRunnable implements Runnable {
    public final int type;
    public final Object owner;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                SplashActivity activity = (SplashActivity) owner;
                activity.navigateNext();
                return;
            }
            default: {
                DocumentScannerFragment fragment = (DocumentScannerFragment) owner;
                // The flag is only set when it is off, so running this more than once has no
                // further effect.
                if (!((ImageView) fragment.findCachedView(R.id.main_image)).isClickable()) {
                    ((ImageView) fragment.findCachedView(R.id.main_image)).setClickable(true);
                }
                ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progresBar);
                progressBar.setVisibility(View.GONE);
                if (fragment.captureMode != null) {
                    LinearLayout container = (LinearLayout) fragment.findCachedView(R.id.container1);
                    ViewUtils.setVisible(container, true);
                    Uri photoUri = Uri.fromFile(fragment.photoFile);
                    fragment.selectedUris.add(photoUri);
                    int i = fragment.requestCode;
                    // requestCode serves as the page counter. After the first capture it goes from
                    // 0 to 1, and total_number then shows "1".
                    fragment.requestCode = i + 1;
                    ((ConstraintLayout) fragment.findCachedView(R.id.multi_prview)).setVisibility(View.VISIBLE);
                    ((TextView) fragment.findCachedView(R.id.total_number)).setText(String.valueOf(fragment.requestCode));
                    ((ImageView) fragment.findCachedView(R.id.total_pages)).setImageURI(photoUri);
                    Animation animZoomIn = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.zoom_in);
                    ((ImageView) fragment.findCachedView(R.id.total_pages)).startAnimation(animZoomIn);
                    ((ImageView) fragment.findCachedView(R.id.main_image)).setImageBitmap(null);
                } else {
                    if (fragment.showTabs) {
                        // If photoFile is null the cropper is skipped, but the method still
                        // returns early.
                        String path = fragment.photoFile != null ? fragment.photoFile.getPath() : null;
                        if (path != null) {
                            fragment.openCropper(path);
                        }
                        // Returning here skips the camera preview restart at the end.
                        return;
                    }

                    if (!fragment.singlePageMode) {
                        // When no mode applies, neither a URI nor a page is added, and the camera
                        // restart below is also skipped.
                        return;
                    }

                    ((ConstraintLayout) fragment.findCachedView(R.id.bottom)).setVisibility(View.VISIBLE);
                    LinearLayout container = (LinearLayout) fragment.findCachedView(R.id.container1);
                    ViewUtils.setVisible(container, true);
                    LinearLayout header = (LinearLayout) fragment.findCachedView(R.id.header);
                    ViewUtils.setVisible(header, true);
                    // The authority is the package name plus ".provider". FileProvider throws
                    // IllegalArgumentException if no provider with that authority covers the
                    // photo's path, and requireNonNull throws if photoFile is null.
                    Uri photoUri = FileProvider.getUriForFile(
                            fragment.requireContext(),
                            fragment.requireActivity().getPackageName() + ".provider",
                            Objects.requireNonNull(fragment.photoFile));
                    fragment.selectedUris.add(photoUri);
                    int i = fragment.requestCode;
                    fragment.requestCode = i + 1;
                    ((ImageView) fragment.findCachedView(R.id.import_title)).setVisibility(View.INVISIBLE);
                    ((ConstraintLayout) fragment.findCachedView(R.id.multi_prview)).setVisibility(View.VISIBLE);
                    ((TextView) fragment.findCachedView(R.id.total_number)).setText(String.valueOf(fragment.requestCode));
                    ((ImageView) fragment.findCachedView(R.id.total_pages)).setImageURI(photoUri);
                    Animation animZoomIn = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.zoom_in);
                    ((ImageView) fragment.findCachedView(R.id.total_pages)).startAnimation(animZoomIn);
                    ((ImageView) fragment.findCachedView(R.id.main_image)).setImageBitmap(null);
                    // Only this branch makes cameraPreview clickable again.
                    fragment.cameraPreview.setClickable(true);
                }
                // The camera can be null, for example when it was never opened, so startPreview is
                // only called when it exists.
                Camera cam = ((CameraPreview) fragment.findCachedView(R.id.camera_surface)).camera;
                if (cam != null) {
                    cam.startPreview();
                }
                // Both branches that reach this point make the camera surface visible and enabled
                // again.
                ViewUtils.setVisible((CameraPreview) fragment.findCachedView(R.id.camera_surface), true);
                ((CameraPreview) fragment.findCachedView(R.id.camera_surface)).setEnabled(true);
                return;
            }
        }
    }

    public PageImportRunnable(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
