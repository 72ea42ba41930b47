/*
 * Exchanges the contents of two numbered page images in the "Multiple Images" folder under the
 * activity's external files directory. The steps must run in order: copy the target image to
 * temp.png, rename the source over the target, then rename the temp copy to the source name.
 */
package app.listeners;

import android.content.Context;

import com.obsanix.documentscanner.activities.ItemReorderActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFileSwapTask implements Runnable {
    public final int fromPosition;
    public final int toPosition;
    public final ItemReorderActivity activity;

    public ImageFileSwapTask(int i, int i2, ItemReorderActivity itemReorderActivity) {
        this.fromPosition = i;
        this.toPosition = i2;
        this.activity = itemReorderActivity;
    }

    // Swaps the two page images, going through a temporary file.
    @Override
    public final void run() {
        try {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "this$0");
            File file = new File(context.getExternalFilesDir((String) null), "Multiple Images");
            File file2 = new File(file, "Multiple" + this.fromPosition + ".png");
            File file3 = new File(file, "Multiple" + this.toPosition + ".png");
            File file4 = new File(file, "temp.png");
            // Example with fromPosition 2 and toPosition 5: Multiple5.png is copied to temp.png,
            // Multiple2.png is renamed to Multiple5.png, and temp.png becomes Multiple2.png. Both
            // streams close at the end of these blocks, before any rename, so temp.png is fully
            // written when it is moved.
            try (FileInputStream fileInputStream = new FileInputStream(file3)) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file4)) {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
            }
            file2.renameTo(file3);
            file4.renameTo(new File(file, "Multiple" + this.fromPosition + ".png"));
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException, leaves run unchecked, since
            // Runnable.run cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so the compiler accepts rethrowing a checked
     * exception. The return type only lets the caller write throw in front.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
