package app.listeners;

import android.util.Log;

import app.drive.upload.UploadManager;
import app.util.ViewUtils;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DriveUploadRunnable2 implements Runnable {
    /**
     * When true, no upload is attempted and only the "already uploaded" toast is shown.
     */
    public final boolean alreadyUploaded;
    public final MainActivity activity;
    public final String extension;
    public final String fileName;
    public final boolean replaceExisting;

    public DriveUploadRunnable2(boolean alreadyUploaded, MainActivity activity, String extension, String fileName, boolean replaceExisting) {
        this.alreadyUploaded = alreadyUploaded;
        this.activity = activity;
        this.extension = extension;
        this.fileName = fileName;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final void run() {
        boolean uploaded = alreadyUploaded;
        MainActivity mainActivity = activity;
        if (uploaded) {
            Log.d("Path", "File already uploaded");
            String string = mainActivity.getString(R.string.file_already_uploaded);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.file_already_uploaded)");
            ViewUtils.showToast(mainActivity, string);
            return;
        }
        boolean isPdf = Intrinsics.areEqual(extension, ".pdf");
        String name = fileName;
        boolean replace = replaceExisting;
        if (isPdf) {
            // driveMethods is a lateinit property; if it was never set, the upload throws
            // UninitializedPropertyAccessException instead of failing quietly.
            UploadManager uploadManager = mainActivity.driveMethods;
            if (uploadManager != null) {
                uploadManager.uploadFile(replace, name, "application/pdf");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
                throw null;
            }
        }
        UploadManager imageUploadManager = mainActivity.driveMethods;
        if (imageUploadManager != null) {
            imageUploadManager.uploadFile(replace, name, "image/*");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("driveMethods");
            throw null;
        }
    }
}
