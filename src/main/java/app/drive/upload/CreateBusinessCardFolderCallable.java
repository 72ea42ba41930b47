/*
 * Creates a Drive folder named Business Card inside the app folder and returns the new folder's
 * id. A null response from Drive becomes an IOException, so listeners see a failure instead of a
 * null id.
 */
package app.drive.upload;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

import app.ui.AppPreferences;

public final class CreateBusinessCardFolderCallable implements Callable {
    public final DriveService service;
    public final AppPreferences preferences;

    public CreateBusinessCardFolderCallable(DriveService service, AppPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    @Override
    public final Object call() throws IOException {
        File fileMetadata;
        File file;
        // The parent id is read from preferences when call() runs, not when this object is built.
        // The folder is therefore placed under whatever app folder id is stored at that moment.
        fileMetadata = new File()
                .setParents(Collections.singletonList(preferences.getFolder()))
                .setMimeType("application/vnd.google-apps.folder")
                .setName("Business Card");

        if ((file = service.drive.files().create(fileMetadata).execute()) == null) {
            throw new IOException("Null result when requesting Folder creation.");
        }

        return file.getId();
    }
}
