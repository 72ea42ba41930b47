package app.listeners;

import android.util.Log;

import app.drive.upload.UploadManager;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import utils.ViewUtils;

/**
 * The upload either happens once here or is refused with a toast, depending on alreadyUploaded.
 */
public final class DriveUploadRunnable implements Runnable {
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

        // A file already uploaded only shows a toast, and nothing is sent.
        if (this.alreadyUploaded) {
            Log.d("Path", "File already uploaded");
            String message = this.activity.getString(R.string.file_already_uploaded);
            n9.j_2.e(message, "getString(R.string.file_already_uploaded)");
            ViewUtils.toast(this.activity, message);
        } else {
            String mimeType;
            if (n9.j_2.a(this.fileName, ".pdf")) {
                driveMethods = this.activity.driveMethods;
                // A null driveMethods throws in either branch before any upload starts.
                if (driveMethods == null) {
                    n9.j_2.k("driveMethods");
                    throw null;
                }
                mimeType = "application/pdf";
            } else {
                driveMethods = this.activity.driveMethods;
                if (driveMethods == null) {
                    n9.j_2.k("driveMethods");
                    throw null;
                }
                mimeType = "image/*";
            }

            driveMethods.uploadWithProgress(this.fileId, mimeType, this.mimeSource);
        }

    }
}
