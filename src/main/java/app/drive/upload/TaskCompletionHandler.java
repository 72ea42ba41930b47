/*
 * Finishes an upload once its task completes. onComplete casts owner to UploadManager, so only
 * that owner type works here. It dismisses the manager's dialog and toasts either the uploaded
 * string or the error string. A failed task also has its exception logged.
 */
package app.drive.upload;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.obsanix.documentscanner.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.listeners.ToastHelper;

/**
 * Shared callback: the owner is an {@link UploadManager} for upload completion
 * or a {@link FirebaseMessaging} for new tokens.
 */
public final class TaskCompletionHandler implements OnCompleteListener {
    public final Object owner;

    public TaskCompletionHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        UploadManager manager = (UploadManager) owner;
        boolean successful = task.isSuccessful();
        // The dialog is dismissed before the outcome is checked, so it closes on success and
        // failure alike.
        manager.dialog.dismiss();
        int message;
        if (successful) {
            message = R.string.file_uploaded;
        } else {
            // requireNonNull turns a failed task that has no exception into a NullPointerException
            // instead of a log line.
            Log.d("Error", Objects.requireNonNull(task.getException()).toString());
            message = R.string.upload_file_error;
        }
        Context context = manager.context;
        ToastHelper.showToast(context, message, context, Toast.LENGTH_SHORT);
    }
}
