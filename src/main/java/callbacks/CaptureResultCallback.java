package callbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import java.io.FileOutputStream;
import java.io.IOException;

import app.scanner.DocumentScannerFragment;

/**
 * Handles the one image picked in the document scanner: writes it as a JPEG to the scanner's temp
 * file and opens the cropper on that file. No pick (a null Uri) or a detached fragment does
 * nothing.
 */
public final class CaptureResultCallback implements ActivityResultCallback<Uri> {
    public final DocumentScannerFragment fragment;

    public CaptureResultCallback(DocumentScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null || fragment.getActivity() == null) {
            return;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(fragment.requireContext().getContentResolver(), uri);
            FileOutputStream fos = new FileOutputStream(fragment.saveTempFile());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.d("Exception", String.valueOf(e.getMessage()));
            return;
        }
        fragment.openCropper(fragment.saveTempFile().getPath());
    }
}
