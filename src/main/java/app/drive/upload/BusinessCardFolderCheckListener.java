/*
 * Handles the result of a business card folder lookup. An empty id means no folder matched, so
 * creation of the folder is queued on the session's executor, and the id is left as null for now.
 * A found id is stored straight away. Either way preferences.setBcard runs at the end.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

public final class BusinessCardFolderCheckListener implements OnSuccessListener {
    public final UploadManager owner;

    public BusinessCardFolderCheckListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        String id = (String) o;

        // The empty string is the lookup's "not found" value, so a null result would throw
        // NullPointerException here.
        if (id.isEmpty()) {
            Log.d("Business Card", "folder not exit");
            DriveService session = owner.driveService;
            Log.d("BCard", "prefrence " + owner.preferences.getFolder());
            Tasks.call(session.executor, new CreateBusinessCardFolderCallable(session, owner.preferences))
                    .addOnSuccessListener(new BusinessCardFolderIdListener(owner))
                    .addOnFailureListener(new BusinessCardFolderFailureListener(owner));
            // Cleared until the created folder reports its id
            id = null;
        } else {
            Log.d("Business Card", "Bcard folder exist");
        }
        // This runs right after the creation task is queued, so the stored id stays null until
        // BusinessCardFolderIdListener stores the created folder's id.
        owner.preferences.setBcard(id);
    }
}
