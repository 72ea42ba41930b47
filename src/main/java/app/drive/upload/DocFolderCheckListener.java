/*
 * Handles the result of a Documents folder lookup. An empty id queues creation of the folder on
 * the session's executor, and DocFolderIdListener or DocFolderCreateFailureListener then store the
 * new id or null. A non-empty id is stored as the doc folder at once.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

public final class DocFolderCheckListener implements OnSuccessListener {
    public final UploadManager owner;

    public DocFolderCheckListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        String id = (String) o;

        // Unlike BusinessCardFolderCheckListener, this leaves the stored doc id untouched while
        // creation is pending.
        if (id.isEmpty()) {
            DriveService session = owner.driveService;
            Log.d("Doc", "prefrence " + owner.preferences.getFolder());
            Tasks.call(session.executor, new CreateDocumentsFolderCallable(session, owner.preferences))
                    .addOnSuccessListener(new DocFolderIdListener(owner))
                    .addOnFailureListener(new DocFolderCreateFailureListener(owner));
        } else {
            Log.d("Doc", "Doc folder exist");
            owner.preferences.setDoc(id);
        }
    }
}
