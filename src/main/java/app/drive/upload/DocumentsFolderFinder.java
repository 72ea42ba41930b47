/*
 * Returns the id of the first non-trashed child named exactly "Documents" in the folder whose id
 * the preferences hold, or an empty string when none matches. UploadManager runs it on the
 * DriveService executor and passes the result to its success listener.
 */
package app.drive.upload;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.concurrent.Callable;

import app.ui.AppPreferences;

public final class DocumentsFolderFinder implements Callable<String> {
    public final DriveService driveService;
    public final AppPreferences preferences;

    public DocumentsFolderFinder(DriveService driveService, AppPreferences appPreferences) {
        this.driveService = driveService;
        this.preferences = appPreferences;
    }

    @Override
    public final String call() throws Exception {
        // Only the first page of the list response is scanned.
        FileList fileList = (FileList) this.driveService.drive.files().list().setQ("'" + this.preferences.getFolder() + "' in parents and trashed = false").execute();
        for (File file : fileList.getFiles()) {
            if (file.getName().equals("Documents")) {
                return file.getId();
            }
        }
        return "";
    }
}
