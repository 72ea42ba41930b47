/*
 * Three static helpers: a suffix cut, a five-part concatenation returned as a StringBuilder so
 * callers can keep appending, and a linear mapping.
 */
package app.ui;

public final class StringUtils {
    public static String substringAfter(String str, String delimiter, int startIndex, String name) {
        // The result keeps the delimiter itself: "a=b" with "=" gives "=b". A missing delimiter
        // gives index -1, and substring then throws.
        String result = str.substring(str.indexOf(delimiter, startIndex));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    public static StringBuilder concatStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static float interpolate(float value, float start, float factor, float base) {
        // For example, value 5, start 3, factor 2 and base 1 give (5 - 3) * 2 + 1 = 5.
        return (value - start) * factor + base;
    }
}
