/*
 * Handles a failed Documents folder creation by logging the exception message and storing a null
 * doc folder id in preferences.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class DocFolderCreateFailureListener implements OnFailureListener {
    public final UploadManager owner;

    public DocFolderCreateFailureListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.d("Doc", "Doc folder id: " + e.getMessage());
        owner.preferences.setDoc(null);
    }
}
