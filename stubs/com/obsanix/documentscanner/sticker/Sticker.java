// Stand-in for the sticker view library (vendored in the app as com.obsanix.documentscanner.sticker):
// the base of a sticker, drawn through its own matrix over the StickerView's children.
package com.obsanix.documentscanner.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    /** Where addSticker places a new sticker; flags may be combined. */
    public static final class Position {
        public static final int CENTER = 1;
        public static final int TOP = 1 << 1;
        public static final int BOTTOM = 1 << 2;
        public static final int LEFT = 1 << 3;
        public static final int RIGHT = 1 << 4;

        private Position() {
        }
    }

    private final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** True when the point (view coordinates) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
