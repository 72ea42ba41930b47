/*
 * Handles a failed task by dismissing the owner's dialog and showing the upload error toast. The
 * exception itself is ignored.
 */
package app.drive.upload;

import android.widget.Toast;

import com.obsanix.documentscanner.R;
import com.google.android.gms.tasks.OnFailureListener;

import app.listeners.ToastHelper;

public final class UploadFailureListener implements OnFailureListener {
    public final UploadManager owner;

    public UploadFailureListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.dialog.dismiss();
        ToastHelper.showToast(owner.context, R.string.upload_file_error, owner.context, Toast.LENGTH_SHORT);
    }
}
