/*
 * Handles a successful business card folder creation by casting the result to the new folder's id,
 * logging it, and storing it in preferences.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class BusinessCardFolderIdListener implements OnSuccessListener {
    public final UploadManager owner;

    public BusinessCardFolderIdListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        String id = (String) o;
        Log.d("Business Card", "Bcard folder id: " + id);

        owner.preferences.setBcard(id);
    }
}
