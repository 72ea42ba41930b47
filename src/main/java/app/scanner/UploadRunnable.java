package app.scanner;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.drive.upload.UploadManager;

import com.obsanix.documentscanner.R;

import d0.ViewUtils;
import n9.Intrinsics;

/**
 * Passes a saved file to driveHelper.showProgress with a MIME type. If the file was already
 * uploaded, it only shows a message instead.
 */
public final class UploadRunnable implements Runnable {
    public final boolean $hasBeenUploaded;
    public final SavedDocumentsFragment this$0;
    public final String $fileName;
    public final String $fileUrl;
    public final boolean $shouldOpen;

    public UploadRunnable(boolean hasBeenUploaded, SavedDocumentsFragment savedDocumentsFragment, String fileName, String fileUrl, boolean shouldOpen) {
        this.$hasBeenUploaded = hasBeenUploaded;
        this.this$0 = savedDocumentsFragment;
        this.$fileName = fileName;
        this.$fileUrl = fileUrl;
        this.$shouldOpen = shouldOpen;
    }

    @Override
    public final void run() {
        if (this.$hasBeenUploaded) {
            Log.d("Path", "File already uploaded");
            // The message is skipped when the fragment is detached.
            if (this.this$0.getActivity() != null) {
                FragmentActivity activity = this.this$0.getActivity();
                if (activity != null) {
                    String string = this.this$0.getString(R.string.file_already_uploaded);
                    Intrinsics.e(string, "getString(R.string.file_already_uploaded)");
                    ViewUtils.q(activity, string);
                    return;
                }
                return;
            }
            return;
        }
        if (Intrinsics.a(this.$fileName, ".pdf")) {
            UploadManager driveMethods = this.this$0.driveHelper;
            // A null driveHelper reaches the throw below.
            if (driveMethods != null) {
                driveMethods.showProgress(this.$shouldOpen, this.$fileUrl, "application/pdf");
                return;
            } else {
                Intrinsics.k("driveMethods");
                throw null;
            }
        } else {
            UploadManager driveMethods2 = this.this$0.driveHelper;
            if (driveMethods2 != null) {
                driveMethods2.showProgress(this.$shouldOpen, this.$fileUrl, "image/*");
                return;
            } else {
                Intrinsics.k("driveMethods");
                throw null;
            }
        }
    }
}
