/*
 * Each find method runs one Drive callable on the DriveService executor through Tasks.call and
 * hands its result to a listener built with this manager. FolderIdListener and UploadRunnable then
 * write and read folder ids through the shared preferences field. uploadFile and uploadToGroup
 * show the dialog and start the app-folder lookup. They then post a sub-folder lookup at 1 s and
 * the upload at 3 s on the main looper, so the upload sees only ids stored within those delays.
 */
package app.drive.upload;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import com.obsanix.documentscanner.R;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

import app.ui.AppPreferences;
import android.view.Gravity;
import android.view.ViewGroup;

// Looks up the app's Google Drive folders and uploads files, showing a loading dialog meanwhile.
public final class UploadManager {
    public final DriveService driveService;
    public final Context context;
    public final Dialog dialog;
    public final AppPreferences preferences;

    /**
     * The dialog cannot be cancelled by the user, so code must dismiss it, as UploadRunnable's
     * error branch does. The preferences are created here from the context, not passed in.
     */
    public UploadManager(DriveService driveService, Context context) {
        this.driveService = driveService;
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.setCancelable(false);
        this.preferences = new AppPreferences(context);
    }

    /**
     * Does nothing when driveService is null; the possibly empty id goes to
     * BusinessCardFolderCheckListener.
     */
    public final void findBusinessCardFolder() {
        DriveService driveService = this.driveService;
        if (driveService != null) {
            BusinessCardFolderFinder finder = new BusinessCardFolderFinder(driveService, this.preferences);
            Tasks.call(driveService.executor, finder).addOnSuccessListener(new BusinessCardFolderCheckListener(this)).addOnFailureListener(new LogFailureListener());
        }
    }

    /**
     * Does nothing when driveService is null; the result goes to DocFolderCheckListener, and a
     * failure goes to DocFolderLookupFailureListener.
     */
    public final void findDocumentsFolder() {
        DriveService driveService = this.driveService;
        if (driveService != null) {
            DocumentsFolderFinder finder = new DocumentsFolderFinder(driveService, this.preferences);
            Tasks.call(driveService.executor, finder).addOnSuccessListener(new DocFolderCheckListener(this)).addOnFailureListener(new DocFolderLookupFailureListener(this));
        }
    }

    /**
     * FolderIdListener stores the id found, or starts creating the folder when the result is
     * empty. A failure only reaches CreateFileFailureListener.
     */
    public final void findAppFolder() {
        DriveService driveService = this.driveService;
        if (driveService != null) {
            FindAppFolderCallable callable = new FindAppFolderCallable(driveService);
            Tasks.call(driveService.executor, callable).addOnSuccessListener(new FolderIdListener(this)).addOnFailureListener(new CreateFileFailureListener());
        }
    }

    /**
     * The group name str goes to the callable and to both listeners, so each result stays tied to
     * that group.
     */
    public final void findGroupFolder(String str) {
        DriveService driveService = this.driveService;
        if (driveService != null) {
            FindFolderByNameCallable callable = new FindFolderByNameCallable(driveService, this.preferences, str);
            Tasks.call(driveService.executor, callable).addOnSuccessListener(new GroupFolderCheckListener(this, str)).addOnFailureListener(new GroupFolderIdFailureListener(this, str));
        }
    }

    /**
     * Stores folder id str2 under the preference key for group str. Names match case-sensitively,
     * an unknown name stores nothing, and a null name throws because a switch on a String
     * dereferences it.
     */
    public final void saveGroupFolderId(String str, String str2) {
        AppPreferences appPreferences = this.preferences;
        switch (str) {
            case "Business":
                Log.d("Group", "Business :" + str2);
                appPreferences.preferences.edit().putString(appPreferences.businessKey, str2).apply();
                return;
            case "Customers":
                Log.d("Group", "Customers :" + str2);
                appPreferences.preferences.edit().putString(appPreferences.customersKey, str2).apply();
                return;
            case "VIP":
                Log.d("Group", "Vip :" + str2);
                appPreferences.preferences.edit().putString(appPreferences.vipKey, str2).apply();
                return;
            case "Colleagues":
                Log.d("Group", "Colleagues :" + str2);
                appPreferences.preferences.edit().putString(appPreferences.colleaguesKey, str2).apply();
                return;
            case "Family":
                Log.d("Group", "Family :" + str2);
                appPreferences.preferences.edit().putString(appPreferences.familyKey, str2).apply();
                return;
            default:
        }
    }

    /**
     * Steps on the main looper: the app-folder lookup starts now, DispatchRunnable runs at 1000 ms
     * and FolderUploadRunnable at 3000 ms, and both receive isBusinessCard.
     */
    public final void uploadFile(Boolean isBusinessCard, String filePath, String fileName) {
        this.dialog.setContentView(R.layout.load_toast_layout);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        // Throws if the dialog has no window. Otherwise the window is pinned to the top and sized
        // WRAP_CONTENT both ways.
        Objects.requireNonNull(window);
        window.setGravity(Gravity.TOP);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs asynchronously; the delayed posts below do not wait for it to finish.
        findAppFolder();
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, isBusinessCard, 0), 1000L);
        new Handler(Looper.getMainLooper()).postDelayed(new FolderUploadRunnable(this, filePath, isBusinessCard, fileName), 3000L);
    }

    /**
     * Same sequence as uploadFile, except that the 1 s step looks up the group's folder and the 3
     * s step is UploadRunnable, which reads the id saved for group.
     */
    public final void uploadToGroup(String filePath, String fileName, String group) {
        this.dialog.setContentView(R.layout.load_toast_layout);
        this.dialog.show();
        Window window = this.dialog.getWindow();
        Objects.requireNonNull(window);
        window.setGravity(Gravity.TOP);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findAppFolder();
        // The lambda captures group, so the lookup uses the value passed to this call.
        new Handler(Looper.getMainLooper()).postDelayed(() -> findGroupFolder(group), 1000L);
        new Handler(Looper.getMainLooper()).postDelayed(new UploadRunnable(this, filePath, group, fileName), 3000L);
    }
}
