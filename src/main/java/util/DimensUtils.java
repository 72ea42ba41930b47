package util;

/**
 * Size helpers for ad layouts.
 */
public final class DimensUtils {
    /**
     * Rounds a width already measured in dp down to whole dp, as ad sizes take them.
     */
    public static int toDp(float dp) {
        return (int) dp;
    }
}
