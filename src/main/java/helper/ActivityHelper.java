package helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where the pages of a multi-page document live: the cropper writes page i to
 * "Multiple Images/Multiple<i>.png" under the app's external files directory.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** A file Uri of page position's image. */
    public static Uri getImageUri(int position, Context context) {
        return Uri.fromFile(new File(new File(context.getExternalFilesDir(null), "Multiple Images"), "Multiple" + position + ".png"));
    }
}
