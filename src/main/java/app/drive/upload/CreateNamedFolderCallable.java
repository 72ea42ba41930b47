/*
 * Creates a Drive folder named folderName under the stored app folder and returns its id.
 * GroupFolderCheckListener uses it for group folders. A null Drive response throws IOException, so
 * the task fails.
 */
package app.drive.upload;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

import app.ui.AppPreferences;

public final class CreateNamedFolderCallable implements Callable {
    public final DriveService service;
    public final AppPreferences preferences;
    public final String folderName;

    public CreateNamedFolderCallable(DriveService service, AppPreferences preferences, String folderName) {
        this.service = service;
        this.preferences = preferences;
        this.folderName = folderName;
    }

    @Override
    public final Object call() throws IOException {
        File fileMetadata;
        File file;
        // Drive allows siblings with the same name, so each call adds a new folder.
        // GroupFolderCheckListener only queues this after a lookup for the name came back empty.
        fileMetadata = new File()
                .setParents(Collections.singletonList(preferences.getFolder()))
                .setMimeType("application/vnd.google-apps.folder")
                .setName(folderName);

        if ((file = service.drive.files().create(fileMetadata).execute()) == null) {
            throw new IOException("Null resut when requesting Folder creation.");
        }

        return file.getId();
    }
}
