/*
 * Writes captured picture bytes to a new file obtained from the fragment, then posts UI work to
 * the main thread. photoFile is set on the fragment before the write, so the path is already there
 * when the posted runnables run.
 */
package app.scanner;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import app.listeners.DeferredUiRunnable;
import app.listeners.PageImportRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class SavePictureTask implements Runnable {

    public final DocumentScannerFragment fragment;
    public final byte[] data;

    public SavePictureTask(DocumentScannerFragment fragment, byte[] data) {
        this.fragment = fragment;
        this.data = data;
    }

    public final void run() {
        try {
            byte[] data = this.data;
            DocumentScannerFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            try {
                fragment.photoFile = fragment.createPictureFile();
                // The stream is closed in finally, so it closes even when write throws.
                FileOutputStream fileOutputStream = new FileOutputStream(fragment.photoFile);
                try {
                    fileOutputStream.write(data);
                } finally {
                    fileOutputStream.close();
                }
                // Posted only after a complete write; a FileNotFoundException skips it.
                fragment.requireActivity().runOnUiThread(new PageImportRunnable(fragment, 1));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Runs after a successful write and after a FileNotFoundException alike; any other I/O
            // error escapes before reaching it.
            fragment.requireActivity().runOnUiThread(new DeferredUiRunnable(fragment, 2));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Lets checked I/O exceptions propagate unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown unchanged, and
        // the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
