package helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import pages.PageFiles;

/**
 * The pages of a multi-page document as Uris (their files: PageFiles).
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** A file Uri of page position's image. */
    public static Uri getImageUri(int position, Context context) {
        return Uri.fromFile(new File(PageFiles.getPagePath(position, context)));
    }
}
