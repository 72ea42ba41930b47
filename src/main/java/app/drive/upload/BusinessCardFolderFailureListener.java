/*
 * Handles a failed business card folder task by storing a null folder id and logging only the
 * exception's message.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class BusinessCardFolderFailureListener implements OnFailureListener {
    public final UploadManager owner;

    public BusinessCardFolderFailureListener(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.preferences.setBcard(null);
        Log.d("Business Card", "Bcard folder exception" + e.getMessage());
    }
}
