/*
 * Two static helpers. One appends a short identity description of an object to a builder; the
 * other crops a bitmap to the bounding box of its nonzero pixels.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public class ScannerUtilsKt {

    public static void appendObjectDescription(StringBuilder builder, Object obj) {
        if (obj == null) {
            builder.append("null");
            return;
        }
        String classSimpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the binary name after its last dot is
        // used instead: app.ui.Foo$1 becomes Foo$1, and the output reads like Foo$1{1b6d3586.
        if (classSimpleName.length() <= 0) {
            classSimpleName = obj.getClass().getName();
            int lastIndex = classSimpleName.lastIndexOf('.');
            if (lastIndex > 0) {
                classSimpleName = classSimpleName.substring(lastIndex + 1);
            }
        }
        builder.append(classSimpleName);
        builder.append('{');
        builder.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static Bitmap trimBitmap(Bitmap bmp) {
        Intrinsics.checkNotNullParameter(bmp, "bmp");
        try {
            int count = bmp.getHeight();
            int width = bmp.getWidth();
            int left = width, top = count, right = width, bottom = count;
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < count; y++) {
                    // A pixel counts as content when its ARGB value is nonzero, which means
                    // anything except fully transparent black. Each hit narrows the distance kept
                    // from every edge.
                    if (bmp.getPixel(x, y) != 0) {
                        int fromLeft = x + 0;
                        if (fromLeft < left) left = fromLeft;
                        int fromRight = width - x - 1;
                        if (fromRight < right) right = fromRight;
                        int fromTop = y + 0;
                        if (fromTop < top) top = fromTop;
                        int fromBottom = count - y - 1;
                        if (fromBottom < bottom) bottom = fromBottom;
                    }
                }
            }
            Log.d("TAG", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
            // For a 10x10 bitmap with content only at (2,3) and (5,7), the margins are left 2,
            // right 4, top 3 and bottom 2, giving a 4x5 crop at (2,3). With no content pixel,
            // every margin keeps its start value, so the size turns negative, createBitmap throws
            // and the catch returns null.
            Bitmap newBitmap = Bitmap.createBitmap(bmp, left, top, width - left - right, count - top - bottom);
            Intrinsics.checkNotNullExpressionValue(newBitmap, "createBitmap(\n          … bottom\n                )");
            return newBitmap;
        } catch (Exception e) {
            return null;
        }
    }

}
