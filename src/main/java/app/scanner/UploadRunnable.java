/*
 * Handles one saved document when run, based on the values given to the constructor. If
 * hasBeenUploaded is true, it only logs and shows a toast, and shows the toast only while the
 * fragment has an activity. Otherwise it asks the fragment's UploadManager to upload fileUrl,
 * passing shouldOpen through unchanged. The MIME type sent with the upload depends only on
 * fileName.
 */
package app.scanner;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.drive.upload.UploadManager;

import com.obsanix.documentscanner.R;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UploadRunnable implements Runnable {
    public final boolean hasBeenUploaded;
    public final SavedDocumentsFragment fragment;
    public final String fileName;
    public final String fileUrl;
    public final boolean shouldOpen;

    public UploadRunnable(boolean hasBeenUploaded, SavedDocumentsFragment savedDocumentsFragment, String fileName, String fileUrl, boolean shouldOpen) {
        this.hasBeenUploaded = hasBeenUploaded;
        this.fragment = savedDocumentsFragment;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.shouldOpen = shouldOpen;
    }

    @Override
    public final void run() {
        // An uploaded document never reaches the UploadManager, so driveMethods is not needed on
        // this path.
        if (this.hasBeenUploaded) {
            Log.d("Path", "File already uploaded");
            // When the fragment is detached, nothing is shown and the run ends quietly.
            if (this.fragment.getActivity() != null) {
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    String string = this.fragment.getString(R.string.file_already_uploaded);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.file_already_uploaded)");
                    ViewUtils.showToast(activity, string);
                    return;
                }
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(this.fileName, ".pdf")) {
            UploadManager driveMethods = this.fragment.driveMethods;
            // driveMethods is a property that must have been set on the fragment; a null value
            // makes the run throw instead of uploading.
            if (driveMethods != null) {
                driveMethods.uploadFile(this.shouldOpen, this.fileUrl, "application/pdf");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
                throw null;
            }
        } else {
            UploadManager driveMethods2 = this.fragment.driveMethods;
            if (driveMethods2 != null) {
                driveMethods2.uploadFile(this.shouldOpen, this.fileUrl, "image/*");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
                throw null;
            }
        }
    }
}
