/*
 * Handles a successful Documents folder creation by casting the result to the new folder's id,
 * logging it, and storing it as the doc folder.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DocFolderIdListener implements OnSuccessListener {
    public final UploadManager owner;

    public DocFolderIdListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        String id = (String) o;
        Log.d("Doc", "Doc folder id: " + id);

        owner.preferences.setDoc(id);
    }
}
