/*
 * Looks among the direct children of the stored app folder for an entry named folderName and
 * returns its id. It returns an empty string when nothing matches. The app folder id is read from
 * preferences when call() runs.
 */
package app.drive.upload;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.ui.AppPreferences;

public final class FindFolderByNameCallable implements Callable {
    public final DriveService service;
    public final AppPreferences preferences;
    public final String folderName;

    public FindFolderByNameCallable(DriveService service, AppPreferences preferences, String folderName) {
        this.service = service;
        this.preferences = preferences;
        this.folderName = folderName;
    }

    @Override
    public final Object call() throws IOException {
        FileList result;
        // The empty string, not null, is the "not found" value, because the check listeners call
        // isEmpty() on the result and would throw on null.
        String id = "";

        // Lists only direct children of the stored app folder that are not trashed. Matching by name
        // below is the only other filter.
        result = service.drive.files().list().setQ("'" + preferences.getFolder() + "' in parents and trashed = false").execute();

        for (File file : result.getFiles()) {
            // On duplicate names the first match in list order is returned.
            if (file.getName().equals(folderName)) {
                id = file.getId();
                break;
            }
        }
        return id;
    }
}
