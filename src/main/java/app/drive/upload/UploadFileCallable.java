/*
 * Uploads a local file to Drive as a child of parentId with the given MIME type. The file is named
 * after the last segment of its path, and the new id is logged. The task result is always Boolean
 * false. Listeners that check task success rely on an IOException from the request to signal
 * failure.
 */
package app.drive.upload;

import android.util.Log;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class UploadFileCallable implements Callable {
    public final DriveService service;
    public final String filePath;
    public final String parentId;
    public final String mimeType;

    public UploadFileCallable(DriveService service, String filePath, String parentId, String mimeType) {
        this.service = service;
        this.filePath = filePath;
        this.parentId = parentId;
        this.mimeType = mimeType;
    }

    @Override
    public final Object call() throws IOException {
        Log.d("GoogleDriveService", "uploadFileToGoogleDrive: path: " + filePath + parentId + mimeType);

        // Building a java.io.File does not check that it exists, so a missing file only fails when
        // the request is executed.
        java.io.File file = new java.io.File(filePath);
        File metaData = new File();
        metaData.setName(file.getName());
        // A null parentId, meaning no stored folder, still becomes the single entry of the parents
        // list.
        metaData.setParents(Collections.singletonList(parentId));
        metaData.setMimeType(mimeType);

        FileContent fileContent = new FileContent(mimeType, file);

        Log.d("GoogleDriveService", file.getName() + Collections.singletonList(parentId));

        // setFields("id") limits the response to the id, which is the only field read afterwards.
        File uploaded = service.drive.files().create(metaData, fileContent).setFields("id").execute();
        Log.d("GoogleDriveService", uploaded.getId());

        return false;
    }
}
