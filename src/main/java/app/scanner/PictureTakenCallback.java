/*
 * Receives the JPEG bytes requested by CaptureClickListener. It stops the camera preview, turns
 * off clicks on the preview, and hands the bytes to a SavePictureRunnable on a new thread so the
 * file write runs off the UI thread.
 */
package app.scanner;

import android.hardware.Camera;

import com.obsanix.documentscanner.customcamera.CameraPreview;

import kotlin.jvm.internal.Intrinsics;

public final class PictureTakenCallback implements Camera.PictureCallback {
    public final CameraPreview cameraPreview;
    public final BusinessCardNewFragment fragment;

    public PictureTakenCallback(CameraPreview cameraPreview, BusinessCardNewFragment businessCardNewFragment) {
        this.cameraPreview = cameraPreview;
        this.fragment = businessCardNewFragment;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        CameraPreview cameraPreview = this.cameraPreview;
        Intrinsics.checkNotNullParameter(cameraPreview, "$cameraPreview");
        BusinessCardNewFragment businessCardNewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(businessCardNewFragment, "this$0");
        camera.stopPreview();
        // Clicks stay off until PictureSavedRunnable turns them back on after the save.
        cameraPreview.setClickable(false);
        // A new thread is started for each picture, and nothing here waits for it to finish.
        new Thread(new SavePictureRunnable(businessCardNewFragment, data, cameraPreview)).start();
    }
}
