/*
 * Runs on a background thread. It writes the captured bytes to a new file from the fragment's
 * createPictureFile, records that file in the fragment's pictureFile, then posts a
 * PictureSavedRunnable to the UI thread. A FileNotFoundException is only logged, and nothing is
 * posted back; any other IOException is rethrown unchanged without being declared.
 */
package app.scanner;

import android.util.Log;

import com.obsanix.documentscanner.customcamera.CameraPreview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SavePictureRunnable implements Runnable {
    public final CameraPreview cameraPreview;
    public final byte[] data;
    public final BusinessCardNewFragment fragment;

    public SavePictureRunnable(BusinessCardNewFragment businessCardNewFragment, byte[] data, CameraPreview cameraPreview) {
        this.fragment = businessCardNewFragment;
        this.data = data;
        this.cameraPreview = cameraPreview;
    }

    @Override
    public final void run() {
        byte[] bytes = this.data;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        CameraPreview cameraPreview = this.cameraPreview;
        Intrinsics.checkNotNullParameter(cameraPreview, "$cameraPreview");
        try {
            BusinessCardNewFragment businessCardNewFragment = this.fragment;
            File pictureFile = businessCardNewFragment.createPictureFile();
            // pictureFile is set from this background thread before the write, and
            // PictureSavedRunnable reads it later on the UI thread.
            businessCardNewFragment.pictureFile = pictureFile;
            FileOutputStream fileOutputStream = new FileOutputStream(pictureFile);
            try {
                fileOutputStream.write(bytes);
            } finally {
                // The stream is closed even when write throws, and that IOException then reaches
                // the outer handler.
                fileOutputStream.close();
            }
            // The UI work is posted only after the bytes are written and the stream is closed.
            this.fragment.requireActivity().runOnUiThread(new PictureSavedRunnable(cameraPreview, this.fragment));
        } catch (FileNotFoundException e) {
            Log.d("Exception", String.valueOf(e.getMessage()));
        } catch (IOException e2) {
            // sneakyThrow never returns; the throw only ends this path.
            throw sneakyThrow(e2);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
