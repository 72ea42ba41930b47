/*
 * Lists folders that are not in the trash and returns the id of the first one named Fast Document
 * Scanner. If none matches, it returns an empty string.
 */
package app.drive.upload;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class FindAppFolderCallable implements Callable {
    public final DriveService service;

    public FindAppFolderCallable(DriveService service) {
        this.service = service;
    }

    @Override
    public final Object call() throws IOException {
        String id = "";
        FileList files = service.drive.files().list().setQ("mimeType='application/vnd.google-apps.folder' and trashed=false").execute();
        for (File file : files.getFiles()) {
            // The match is exact and case-sensitive. When several folders share the name, the
            // first one listed wins.
            if (file.getName().equals("Fast Document Scanner")) {
                id = file.getId();
                break;
            }
        }
        return id;
    }
}
