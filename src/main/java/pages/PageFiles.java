package pages;

import android.content.Context;

import java.io.File;

/**
 * Where the pages of a multi-page document live: page i is "Multiple Images/Multiple<i>.png" under
 * the app's external files directory.
 */
public final class PageFiles {
    private PageFiles() {
    }

    /** The file path of page index. */
    public static String getPagePath(int index, Context context) {
        return new File(new File(context.getExternalFilesDir(null), "Multiple Images"), "Multiple" + index + ".png").getPath();
    }
}
