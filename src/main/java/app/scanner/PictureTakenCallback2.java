/*
 * Receives the captured picture bytes from the legacy Camera API, freezes the scanner screen, and
 * hands the bytes to a SavePictureTask on a new thread.
 */
package app.scanner;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.obsanix.documentscanner.R;

import kotlin.jvm.internal.Intrinsics;

public final class PictureTakenCallback2 implements Camera.PictureCallback {

    public final DocumentScannerFragment fragment;

    public PictureTakenCallback2(DocumentScannerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPictureTaken(byte[] data, Camera camera) {
        DocumentScannerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The preview and main image stop taking taps before the save starts, so taps on them are
        // ignored while the background write runs.
        camera.stopPreview();
        View view = fragment.cameraPreview;
        if (view != null) {
            view.setClickable(false);
            ((ImageView) fragment.findCachedView(R.id.main_image)).setClickable(false);
            // The file write runs off this callback's thread, and the task posts its own UI
            // updates back.
            new Thread(new SavePictureTask(fragment, data)).start();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cameraPreview");
        throw null;
    }
}
