/*
 * UploadManager posts this on the main looper, and it runs once the upload delay ends. It picks
 * the Drive folder id saved for the group and hands the file to UploadFileCallable on the
 * DriveService executor. When there is no file path, it instead closes the manager's loading
 * dialog and shows an error toast. Success goes to AppUpdateUnlimitedListener and failure to
 * UploadFailureListener, and both receive the manager.
 */
package app.drive.upload;

import android.content.Context;
import android.util.Log;

import com.obsanix.documentscanner.R;
import com.google.android.gms.tasks.Tasks;

import app.listeners.AppUpdateUnlimitedListener;
import app.listeners.ToastHelper;
import app.ui.AppPreferences;

public final class UploadRunnable implements Runnable {
    public final String filePath;
    public final String group;
    public final String fileName;
    public final UploadManager uploadManager;

    public UploadRunnable(UploadManager uploadManager, String filePath, String group, String fileName) {
        this.uploadManager = uploadManager;
        this.filePath = filePath;
        this.group = group;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        UploadFileCallable uploadFileCallable;
        String folderId;
        AppPreferences appPreferences;
        DriveService driveService;
        String str3 = "";
        UploadManager uploadManager = this.uploadManager;
        // A null or empty path skips the upload entirely and falls through to the error branch
        // below.
        if (this.filePath != null && !this.filePath.equals(str3)) {
            // For a group name outside the switch, such as "Friends", the id stays empty. A known
            // group such as "VIP" with nothing saved yet yields null instead.
            folderId = str3;
            appPreferences = uploadManager.preferences;
            // Each group has its own Drive folder id stored in the preferences
            switch (this.group) {
                case "Business":
                    folderId = appPreferences.preferences.getString(appPreferences.businessKey, null);
                    break;
                case "Customers":
                    folderId = appPreferences.preferences.getString(appPreferences.customersKey, null);
                    break;
                case "VIP":
                    folderId = appPreferences.preferences.getString(appPreferences.vipKey, null);
                    break;
                case "Colleagues":
                    folderId = appPreferences.preferences.getString(appPreferences.colleaguesKey, null);
                    break;
                case "Family":
                    folderId = appPreferences.preferences.getString(appPreferences.familyKey, null);
                    break;
                default:
                    break;
            }
            Log.d("FolderId", "id :" + folderId);
            driveService = uploadManager.driveService;
            // The callable receives whatever id was chosen above, including empty or null.
            uploadFileCallable = new UploadFileCallable(driveService, this.filePath, folderId, this.fileName);
            Tasks.call(driveService.executor, uploadFileCallable).addOnSuccessListener(new AppUpdateUnlimitedListener(uploadManager, 1)).addOnFailureListener(new UploadFailureListener(uploadManager));
            return;
        }
        // The dialog is not cancelable, so this dismissal is what clears it when no upload starts.
        uploadManager.dialog.dismiss();
        Context context = uploadManager.context;
        ToastHelper.showToast(context, R.string.upload_file_error, context, 0);
    }
}
