/*
 * Finishes a capture on the UI thread after SavePictureRunnable has written the picture and stored
 * it in the fragment's pictureFile. It makes the preview clickable again, hides the progress bar,
 * and then branches on the fragment's isBackSide flag. Without the flag, the single picture goes
 * to CropperActivity by file path and the host activity finishes. With the flag, the picture's URI
 * is added to cardList and shown as a thumbnail with the capture count from mode. Then either the
 * cropper job starts, when mode is 2, or the camera views are readied for another shot.
 */
package app.scanner;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.customcamera.CameraPreview;

import app.util.ViewUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import android.view.View;

public final class PictureSavedRunnable implements Runnable {
    public final CameraPreview cameraPreview;
    public final BusinessCardNewFragment fragment;

    public PictureSavedRunnable(CameraPreview cameraPreview, BusinessCardNewFragment businessCardNewFragment) {
        this.cameraPreview = cameraPreview;
        this.fragment = businessCardNewFragment;
    }

    @Override
    public final void run() {
        CameraPreview cameraPreview = this.cameraPreview;
        Intrinsics.checkNotNullParameter(cameraPreview, "$cameraPreview");
        BusinessCardNewFragment businessCardNewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(businessCardNewFragment, "this$0");
        // PictureTakenCallback turned clicks off while the file was being saved; they are turned
        // back on here before either branch.
        if (!cameraPreview.isClickable()) {
            cameraPreview.setClickable(true);
        }
        ProgressBar progressBar = (ProgressBar) businessCardNewFragment.findCachedView(R.id.progresBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progresBar");
        ViewUtils.setVisible(progressBar, false);
        if (!businessCardNewFragment.isBackSide) {
            File file = businessCardNewFragment.pictureFile;
            // pictureFile must already hold the file SavePictureRunnable wrote; a null here
            // throws.
            Intrinsics.checkNotNull(file);
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "originalFile!!.path");
            Intent intent = new Intent(businessCardNewFragment.requireContext(), CropperActivity.class);
            intent.putExtra("title", businessCardNewFragment.getString(R.string.business_card));
            // The cropper receives a plain file path here, unlike the back-side flow, which
            // collects URIs in cardList.
            intent.putExtra("file_path", path);
            businessCardNewFragment.startActivity(intent);
            businessCardNewFragment.requireActivity().finish();
            return;
        }
        // Uri.fromFile gives a file-scheme URI for the saved picture, which is both stored and
        // shown as the thumbnail.
        Uri fromFile = Uri.fromFile(businessCardNewFragment.pictureFile);
        ArrayList<Object> arrayList = businessCardNewFragment.cardList;
        // A null cardList falls through to the throw at the end, after the clickable flag and
        // progress bar have already changed.
        if (arrayList != null) {
            arrayList.add(fromFile);
            ((ImageView) businessCardNewFragment.findCachedView(R.id.import_title)).setVisibility(View.INVISIBLE);
            ConstraintLayout constraintLayout = (ConstraintLayout) businessCardNewFragment.findCachedView(R.id.multi_prview);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "multi_prview");
            // The multi-page preview becomes visible; the total_number text then shows mode, and
            // the total_pages image shows this picture.
            constraintLayout.setVisibility(View.VISIBLE);
            ((TextView) businessCardNewFragment.findCachedView(R.id.total_number)).setText(String.valueOf(businessCardNewFragment.mode));
            ((ImageView) businessCardNewFragment.findCachedView(R.id.total_pages)).setImageURI(fromFile);
            // CaptureClickListener raises mode once before each capture. For example, with mode at
            // 2 the count shows "2", the progress bar reappears and the cropper job takes over;
            // with mode at 1 the camera views are shown again for the next side.
            if (businessCardNewFragment.mode == 2) {
                ProgressBar progressBar2 = (ProgressBar) businessCardNewFragment.findCachedView(R.id.progresBar);
                Intrinsics.checkNotNullExpressionValue(progressBar2, "progresBar");
                ViewUtils.setVisible(progressBar2, true);
                LifecycleOwner viewLifecycleOwner = businessCardNewFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // The job runs in the view lifecycle scope, so it is cancelled if the fragment's
                // view is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CropperLaunchJobKt.cropperLaunchJob(businessCardNewFragment, continuation));
                return;
            }
            // Restores the header, the image and the camera surface so another picture can be
            // taken.
            LinearLayout linearLayout = (LinearLayout) businessCardNewFragment.findCachedView(R.id.container1);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "container1");
            ViewUtils.setVisible(linearLayout, true);
            LinearLayout linearLayout2 = (LinearLayout) businessCardNewFragment.findCachedView(R.id.header);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "header");
            ViewUtils.setVisible(linearLayout2, true);
            ImageView imageView = (ImageView) businessCardNewFragment.findCachedView(R.id.image);
            Intrinsics.checkNotNullExpressionValue(imageView, "image");
            ViewUtils.setVisible(imageView, true);
            // PictureTakenCallback stopped the preview, so it is restarted here, but only if the
            // surface still holds a camera.
            Camera camera = ((CameraPreview) businessCardNewFragment.findCachedView(R.id.camera_surface)).camera;
            if (camera != null) {
                camera.startPreview();
            }
            // The surface is shown and then re-enabled, undoing the setEnabled(false) from
            // CaptureClickListener.
            CameraPreview cameraPreview2 = (CameraPreview) businessCardNewFragment.findCachedView(R.id.camera_surface);
            Intrinsics.checkNotNullExpressionValue(cameraPreview2, "camera_surface");
            ViewUtils.setVisible(cameraPreview2, true);
            ((CameraPreview) businessCardNewFragment.findCachedView(R.id.camera_surface)).setEnabled(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("list");
        throw null;
    }
}
