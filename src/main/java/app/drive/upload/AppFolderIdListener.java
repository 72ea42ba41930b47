/*
 * Handles a successful task by casting its result to a String, storing it as the app folder id in
 * the owner's preferences, and logging it.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AppFolderIdListener implements OnSuccessListener {
    public final UploadManager owner;

    public AppFolderIdListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        // A result that is not a String throws ClassCastException here, before anything is stored.
        String id = (String) o;
        owner.preferences.setFolder(id);
        Log.d("AppFolder", "folder id: " + id);
    }
}
