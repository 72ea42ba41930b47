/*
 * Receives the result of the app-folder lookup. A non-empty id is saved as the folder in the
 * manager's preferences. An empty result starts CreateAppFolderCallable on the DriveService
 * executor, whose outcome goes to AppFolderIdListener or AppFolderFailureListener.
 */
package app.drive.upload;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

public final class FolderIdListener implements OnSuccessListener<String> {
    public final UploadManager uploadManager;

    public FolderIdListener(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    @Override
    public final void onSuccess(String str) {
        DriveService driveService;
        String str3 = str;
        UploadManager uploadManager = this.uploadManager;
        // Empty is the finder's "not found" result, so only a non-empty id is stored and creation
        // is skipped.
        if (!str3.isEmpty()) {
            uploadManager.preferences.setFolder(str3);
            return;
        }
        // No app folder found yet, so create it
        driveService = uploadManager.driveService;
        Tasks.call(driveService.executor, new CreateAppFolderCallable(driveService)).addOnSuccessListener(new AppFolderIdListener(uploadManager)).addOnFailureListener(new AppFolderFailureListener(uploadManager));
    }
}
