/*
 * Starts one file upload to Drive. It chooses the business card or documents folder id from shared
 * preferences, then runs UploadFileCallable on the session's executor, and TaskCompletionHandler
 * dismisses the dialog and shows the outcome toast. A null or empty path, or a missing session,
 * skips the upload, but the owner's dialog is still dismissed and an error toast shown. Every path
 * therefore closes the dialog.
 */
package app.drive.upload;

import android.util.Log;
import android.widget.Toast;

import com.obsanix.documentscanner.R;
import com.google.android.gms.tasks.Tasks;

import app.ui.AppPreferences;
import app.listeners.ToastHelper;

public final class FolderUploadRunnable implements Runnable {
    public final UploadManager owner;
    public final String filePath;
    public final String mimeType;
    public final Boolean isBusinessCard;

    public FolderUploadRunnable(UploadManager owner, String filePath, Boolean isBusinessCard, String mimeType) {
        this.owner = owner;
        this.filePath = filePath;
        this.isBusinessCard = isBusinessCard;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        // equals("") catches the empty path, and the null check before it avoids
        // NullPointerException.
        if (filePath != null && !filePath.equals("")) {
            DriveService session = owner.driveService;
            // Without a session the upload ends with the dialog dismissed and an error toast.
            if (session != null) {
                AppPreferences preferences = owner.preferences;
                final String id;
                // Unboxing isBusinessCard throws NullPointerException if it is null.
                if (isBusinessCard) {
                    final String bcardKey = preferences.bcardKey;
                    // This reads the raw preference with a null default. If no folder was ever
                    // found or created, null is passed on as the upload's parent id.
                    id = preferences.preferences.getString(bcardKey, null);
                } else {
                    final String docKey = preferences.docKey;
                    id = preferences.preferences.getString(docKey, null);
                }
                Log.d("FolderId", "id :" + id);
                UploadFileCallable uploadFileCallable = new UploadFileCallable(session, filePath, id, mimeType);
                // Only completion is observed, so success and failure both end in
                // TaskCompletionHandler.
                Tasks.call(session.executor, uploadFileCallable).addOnCompleteListener(new TaskCompletionHandler(owner));
            } else {
                owner.dialog.dismiss();
                ToastHelper.showToast(owner.context, R.string.upload_file_error, owner.context, Toast.LENGTH_SHORT);
            }
        } else {
            owner.dialog.dismiss();
            ToastHelper.showToast(owner.context, R.string.upload_file_error, owner.context, Toast.LENGTH_SHORT);
        }
    }
}
