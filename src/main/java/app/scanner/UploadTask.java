/*
 * Makes one upload decision for a favorites file. If the file was already uploaded, it only shows
 * a toast. Otherwise it passes the file id and overwrite flag to the fragment's upload manager,
 * with a MIME type chosen from the extension.
 */
package app.scanner;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.drive.upload.UploadManager;
import app.util.ViewUtils;

import com.obsanix.documentscanner.R;

import kotlin.jvm.internal.Intrinsics;

public final class UploadTask implements Runnable {

    public final boolean alreadyUploaded;
    public final FavoritesFragment fragment;
    public final String extension;
    public final String fileId;
    public final boolean overwrite;

    public UploadTask(boolean alreadyUploaded, FavoritesFragment fragment, String extension, String fileId, boolean overwrite) {
        this.alreadyUploaded = alreadyUploaded;
        this.fragment = fragment;
        this.extension = extension;
        this.fileId = fileId;
        this.overwrite = overwrite;
    }

    public final void run() {
        boolean alreadyUploaded = this.alreadyUploaded;
        FavoritesFragment fragment = this.fragment;
        // An uploaded file is never sent again; the toast appears only while the fragment has an
        // activity, and otherwise the task just returns.
        if (alreadyUploaded) {
            Log.d("Path", "File already uploaded");
            if (fragment.getActivity() != null) {
                FragmentActivity activity = fragment.getActivity();
                // Fetched a second time because the activity can detach between the two
                // getActivity calls.
                if (activity != null) {
                    String string = fragment.getString(R.string.file_already_uploaded);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.file_already_uploaded)");
                    ViewUtils.showToast(activity, string);
                    return;
                }
                return;
            }
            return;
        }
        String extension = this.extension;
        FavoritesFragment owner = this.fragment;
        UploadManager driveMethods;
        if (Intrinsics.areEqual((Object) extension, (Object) ".pdf")) {
            driveMethods = owner.driveMethods;
            // An unset upload manager throws UninitializedPropertyAccessException instead of
            // uploading, on both branches.
            if (driveMethods == null) {
                Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
                throw null;
            }
            driveMethods.uploadFile(this.overwrite, this.fileId, "application/pdf");
            return;
        }
        driveMethods = owner.driveMethods;
        if (driveMethods != null) {
            driveMethods.uploadFile(this.overwrite, this.fileId, "image/*");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
            throw null;
        }
    }
}
