/*
 * Handles a failed doc folder task by logging the exception message and clearing the stored doc
 * folder id to null. Its body is the same as DocFolderCreateFailureListener's.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class DocFolderLookupFailureListener implements OnFailureListener {
    public final UploadManager owner;

    public DocFolderLookupFailureListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.d("Doc", "Doc folder id: " + e.getMessage());
        owner.preferences.setDoc(null);
    }
}
