/*
 * Runnable that either reports that a file is already uploaded or hands it to the activity's
 * UploadManager for upload into a group. Every input is captured at construction, so the choice
 * between the two paths is fixed when the runnable is built, not when it runs. The MIME type
 * passed to uploadToGroup is chosen from the fileName field.
 */
package app.listeners;

import android.util.Log;

import app.drive.upload.UploadManager;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DriveUploadRunnable implements Runnable {
    /**
     * When true, run() only logs and shows a toast, and never touches driveSync.
     */
    public final boolean alreadyUploaded;
    public final GroupsDetailActivity activity;
    public final String fileName;
    public final String fileId;
    public final String mimeSource;

    public DriveUploadRunnable(boolean uploaded, GroupsDetailActivity activity, String fileName, String fileId, String mimeSource) {
        this.alreadyUploaded = uploaded;
        this.activity = activity;
        this.fileName = fileName;
        this.fileId = fileId;
        this.mimeSource = mimeSource;
    }

    @Override
    public final void run() {
        UploadManager driveMethods;

        if (this.alreadyUploaded) {
            Log.d("Path", "File already uploaded");
            String message = this.activity.getString(R.string.file_already_uploaded);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.file_already_uploaded)");
            ViewUtils.showToast(this.activity, message);
        } else {
            String mimeType;
            if (Intrinsics.areEqual(this.fileName, ".pdf")) {
                driveMethods = this.activity.driveSync;
                // driveSync must be initialised before run(); otherwise this throws
                // UninitializedPropertyAccessException and nothing is uploaded.
                if (driveMethods == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
                    throw null;
                }
                mimeType = "application/pdf";
            } else {
                driveMethods = this.activity.driveSync;
                if (driveMethods == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
                    throw null;
                }
                mimeType = "image/*";
            }

            driveMethods.uploadToGroup(this.fileId, mimeType, this.mimeSource);
        }

    }
}
