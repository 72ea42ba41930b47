/*
 * Pairs a Drive client with its own single-thread executor, so tasks submitted through one
 * instance run one at a time, in order.
 */
package app.drive.upload;

import com.google.api.services.drive.Drive;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DriveService {
    public final Drive drive;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DriveService(Drive drive) {
        this.drive = drive;
    }
}
