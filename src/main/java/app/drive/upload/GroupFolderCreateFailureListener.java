/*
 * Handles a failed group folder task by logging the message with the group name and saving a null
 * folder id for that group through saveGroupFolderId.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class GroupFolderCreateFailureListener implements OnFailureListener {
    public final UploadManager owner;
    public final String groupName;

    public GroupFolderCreateFailureListener(UploadManager owner, String groupName) {
        this.owner = owner;
        this.groupName = groupName;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.d("Groups", groupName + "folder id: " + e.getMessage());

        owner.saveGroupFolderId(groupName, null);
    }
}
