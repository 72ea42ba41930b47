/*
 * Handles a failed group folder creation started by GroupFolderCheckListener: it logs the message
 * with the group name and saves null as that group's folder id.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class GroupFolderIdFailureListener implements OnFailureListener {
    public final UploadManager owner;
    public final String groupName;

    public GroupFolderIdFailureListener(UploadManager owner, String groupName) {
        this.owner = owner;
        this.groupName = groupName;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.d("Groups", groupName + "folder id: " + e.getMessage());

        owner.saveGroupFolderId(groupName, null);
    }
}
