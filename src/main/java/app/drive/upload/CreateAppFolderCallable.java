/*
 * Creates a Drive folder named Fast Document Scanner directly under the root of My Drive and
 * returns its id as the task result. A null response is turned into an IOException, so the task
 * fails rather than succeeding without an id.
 */
package app.drive.upload;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class CreateAppFolderCallable implements Callable {
    public final DriveService service;

    public CreateAppFolderCallable(DriveService service) {
        this.service = service;
    }

    @Override
    public final Object call() throws IOException {
        File fileMetadata;
        File file;
        // The folder MIME type is what makes Drive create a folder rather than an empty file.
        // "root" is Drive's alias for the top of My Drive.
        fileMetadata = new File()
                .setParents(Collections.singletonList("root"))
                .setMimeType("application/vnd.google-apps.folder")
                .setName("Fast Document Scanner");
        if ((file = service.drive.files().create(fileMetadata).execute()) == null) {
            throw new IOException("Null result when requesting Folder creation.");
        }

        return file.getId();
    }
}
