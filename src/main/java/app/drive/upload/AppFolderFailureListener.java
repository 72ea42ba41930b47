/*
 * Handles a failed task by setting the owner's stored app folder id to null and logging the
 * exception at debug level.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class AppFolderFailureListener implements OnFailureListener {
    public final UploadManager owner;

    public AppFolderFailureListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.preferences.setFolder(null);
        Log.d("AppFolder", "Couldn't create file.", e);
    }
}
