/*
 * Handles a successful group folder creation by casting the result to the new folder id, logging
 * it with the group name, and saving it for that group via saveGroupFolderId.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class GroupFolderIdListener implements OnSuccessListener {
    public final UploadManager owner;
    public final String groupName;

    public GroupFolderIdListener(UploadManager owner, String groupName) {
        this.owner = owner;
        this.groupName = groupName;
    }

    @Override
    public final void onSuccess(Object o) {
        String id = (String) o;
        Log.d("Groups", groupName + "folder id: " + id);

        owner.saveGroupFolderId(groupName, id);
    }
}
