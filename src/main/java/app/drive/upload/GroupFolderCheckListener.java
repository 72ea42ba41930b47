/*
 * Handles a lookup for the folder named groupName. An empty id queues creation of that folder
 * under the app folder. The new id, or null on failure, is then saved for the group. A non-empty
 * id is saved for the group at once through saveGroupFolderId.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

public final class GroupFolderCheckListener implements OnSuccessListener {
    public final UploadManager owner;
    public final String groupName;

    public GroupFolderCheckListener(UploadManager owner, String groupName) {
        this.owner = owner;
        this.groupName = groupName;
    }

    @Override
    public final void onSuccess(Object o) {
        String id = (String) o;

        if (id.isEmpty()) {
            DriveService session = owner.driveService;
            // Creation waits on the session's single-thread executor behind any task already
            // queued. GroupFolderIdFailureListener handles its failure.
            Tasks.call(session.executor, new CreateNamedFolderCallable(session, owner.preferences, groupName))
                    .addOnSuccessListener(new GroupFolderIdListener(owner, groupName))
                    .addOnFailureListener(new GroupFolderIdFailureListener(owner, groupName));
        } else {
            Log.d("Groups", groupName + "folder exist");
            owner.saveGroupFolderId(groupName, id);
        }
    }
}
