/*
 * Each nested class takes over one framework class in tests that list it under Config shadows:
 * DecodingMedia decodes through the content resolver, MatrixBitmap maps every output pixel back
 * into the source through the inverse of its combined matrix, and PixelCanvas keeps its own matrix
 * stack and paints straight into the bitmap it was built on. pixels and over are shared by both
 * pixel-writing classes. A canvas only draws once a bitmap reaches it through the constructor or
 * setBitmap; until then target is null and every draw is skipped.
 */
package com.obsanix.documentscanner.crop;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Test-side shadows that do, with plain pixel arithmetic, the framework's pixel work that
 * Robolectric's LEGACY graphics leaves out (NATIVE graphics does not start on these hosts). With
 * them the app's own code paths run unchanged and their pixels can be read back:
 * MediaStore.Images.Media.getBitmap decodes the image behind the Uri (Robolectric answers a blank
 * 100x100 placeholder), Bitmap.createBitmap(src, x, y, w, h, matrix, filter) transforms the pixels
 * (Robolectric keeps none, so getPixels on the result fails), and a Canvas on a bitmap draws
 * bitmaps (through its translate/scale/concat/save/restore matrix) and points into it (Robolectric
 * only records descriptions). Sampling is nearest-pixel; blending is source-over.
 */
public final class DeviceGraphics {
    private DeviceGraphics() {
    }

    /**
     * An undecodable stream becomes an IOException rather than a null bitmap, so callers see the
     * failure.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream input = cr.openInputStream(url)) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap == null) throw new IOException("cannot decode " + url);
                return bitmap;
            }
        }
    }

    @Implements(Bitmap.class)
    public static class MatrixBitmap extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix m, boolean filter) {
            // A whole, untransformed, immutable source is returned as is; any other case yields a
            // new bitmap.
            if (x == 0 && y == 0 && width == src.getWidth() && height == src.getHeight()
                    && (m == null || m.isIdentity()) && !src.isMutable()) {
                return src;
            }
            // The map first moves the subset's origin to (0, 0), then applies m, then shifts the
            // transformed box so it starts at (0, 0). With x 20, y 10, width 60, height 40 and no
            // m, the box is (0, 0, 60, 40) and output pixel (0, 0), centre (0.5, 0.5), maps back
            // to source (20, 10).
            Matrix map = new Matrix();
            map.setTranslate(-x, -y);
            if (m != null) map.postConcat(m);
            RectF box = new RectF(x, y, x + width, y + height);
            map.mapRect(box);
            map.postTranslate(-box.left, -box.top);
            // At least 1 x 1, so a subset that transforms to a zero-size box still gives a bitmap.
            int outW = Math.max(1, Math.round(box.width()));
            int outH = Math.max(1, Math.round(box.height()));
            int[] in = pixels(src);
            int[] out = new int[outW * outH];
            Matrix inverse = new Matrix();
            map.invert(inverse);
            float[] p = new float[2];
            for (int oy = 0; oy < outH; oy++) {
                for (int ox = 0; ox < outW; ox++) {
                    // Each output pixel's centre is mapped back into the source and floored to the
                    // source pixel that contains it.
                    p[0] = ox + 0.5f;
                    p[1] = oy + 0.5f;
                    inverse.mapPoints(p);
                    int sx = (int) Math.floor(p[0]), sy = (int) Math.floor(p[1]);
                    // Output pixels that map outside the subset, such as the corners of a rotated
                    // result, keep 0, which is fully transparent.
                    if (sx >= x && sx < x + width && sy >= y && sy < y + height) {
                        out[oy * outW + ox] = in[sy * src.getWidth() + sx];
                    }
                }
            }
            // Always a new ARGB_8888 bitmap, whatever the source's config.
            Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            result.setPixels(out, 0, outW, 0, 0, outW, outH);
            return result;
        }
    }

    @Implements(Canvas.class)
    public static class PixelCanvas extends ShadowLegacyCanvas {
        /**
         * The bitmap drawn into.
         */
        private Bitmap target;
        /**
         * The current transform; save pushes a copy and restore pops it back.
         */
        private Matrix matrix = new Matrix();
        private final ArrayDeque<Matrix> saved = new ArrayDeque<>();

        @Override
        @Implementation
        protected void __constructor__(Bitmap bitmap) {
            super.__constructor__(bitmap);
            target = bitmap;
        }

        @Override
        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            super.setBitmap(bitmap);
            target = bitmap;
        }

        @Override
        @Implementation
        protected void translate(float dx, float dy) {
            // Pre-concatenation makes later calls act on drawing coordinates first, as Canvas
            // does: translate(10, 0) then scale(2, 2) maps (1, 1) to (12, 2).
            matrix.preTranslate(dx, dy);
        }

        @Override
        @Implementation
        protected void scale(float sx, float sy) {
            matrix.preScale(sx, sy);
        }

        @Implementation
        protected void rotate(float degrees) {
            matrix.preRotate(degrees);
        }

        @Implementation
        protected void concat(Matrix m) {
            if (m != null) matrix.preConcat(m);
        }

        @Override
        @Implementation
        protected int save() {
            // The count before the push is returned, so restoreToCount with it returns to this
            // state: a fresh canvas returns 1 and restoreToCount(1) pops back.
            int count = getSaveCount();
            saved.push(new Matrix(matrix));
            return count;
        }

        @Override
        @Implementation
        protected void restore() {
            // Restoring with nothing saved leaves the matrix as it is.
            if (!saved.isEmpty()) matrix = saved.pop();
        }

        @Implementation
        protected int getSaveCount() {
            // The base level counts as one, so a fresh canvas reports 1.
            return saved.size() + 1;
        }

        /**
         * Counts below 1 are treated as 1, so the base matrix is never popped.
         */
        @Implementation
        protected void restoreToCount(int count) {
            while (getSaveCount() > Math.max(count, 1)) restore();
        }

        @Override
        @Implementation
        protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // The whole bitmap at its own size, with its top-left corner at (left, top).
            draw(bitmap, null, new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
        }

        @Override
        @Implementation
        protected void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            draw(bitmap, src, new RectF(dst));
        }

        @Override
        @Implementation
        protected void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            draw(bitmap, src, dst);
        }

        @Override
        @Implementation
        protected void drawBitmap(Bitmap bitmap, Matrix m, Paint paint) {
            // m adds to the current matrix for this draw only and is undone afterwards.
            int count = save();
            concat(m);
            draw(bitmap, null, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            restoreToCount(count);
        }

        @Implementation
        protected void drawPoint(float x, float y, Paint paint) {
            // The point is mapped through the matrix and a disc of radius half the stroke width,
            // at least 0.5, is painted over pixels whose centres fall inside. With stroke 4 at
            // (10, 10), pixel (9, 9) is 0.71 away and painted, while (8, 8) is 2.12 away and not.
            if (target == null) return;
            float[] p = {x, y};
            matrix.mapPoints(p);
            float r = Math.max(paint.getStrokeWidth(), 1f) / 2f;
            int w = target.getWidth(), h = target.getHeight();
            for (int ty = (int) Math.floor(p[1] - r); ty <= p[1] + r; ty++) {
                for (int tx = (int) Math.floor(p[0] - r); tx <= p[0] + r; tx++) {
                    float dx = tx + 0.5f - p[0], dy = ty + 0.5f - p[1];
                    if (tx >= 0 && ty >= 0 && tx < w && ty < h && dx * dx + dy * dy <= r * r) {
                        target.setPixel(tx, ty, over(paint.getColor(), target.getPixel(tx, ty)));
                    }
                }
            }
        }

        /** Draws the src part of bitmap (all of it when null) into dst, through the matrix. */
        private void draw(Bitmap bitmap, Rect src, RectF dst) {
            // Nothing is drawn with no target, no bitmap or an empty dst.
            if (target == null || bitmap == null || dst.isEmpty()) return;
            Rect from = src != null ? src : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // dst's bounding box in target coordinates limits the scan; each target pixel centre
            // inside it is mapped back into dst space.
            RectF box = new RectF(dst);
            matrix.mapRect(box);
            Matrix inverse = new Matrix();
            // A matrix with no inverse, such as one scaled by 0, draws nothing.
            if (!matrix.invert(inverse)) return;
            int w = target.getWidth(), h = target.getHeight();
            int[] in = pixels(bitmap);
            int[] out = pixels(target);
            float[] p = new float[2];
            for (int ty = Math.max(0, (int) box.top); ty < Math.min(h, (int) Math.ceil(box.bottom)); ty++) {
                for (int tx = Math.max(0, (int) box.left); tx < Math.min(w, (int) Math.ceil(box.right)); tx++) {
                    p[0] = tx + 0.5f;
                    p[1] = ty + 0.5f;
                    inverse.mapPoints(p);
                    if (!dst.contains(p[0], p[1])) continue;
                    // Scales from dst space into the src rectangle: with src (0, 0, 100, 60) and
                    // dst (0, 0, 50, 30), x 24.5 gives 24.5 * 100 / 50 = 49.
                    int sx = from.left + (int) ((p[0] - dst.left) * from.width() / dst.width());
                    int sy = from.top + (int) ((p[1] - dst.top) * from.height() / dst.height());
                    if (sx < 0 || sy < 0 || sx >= bitmap.getWidth() || sy >= bitmap.getHeight()) continue;
                    out[ty * w + tx] = over(in[sy * bitmap.getWidth() + sx], out[ty * w + tx]);
                }
            }
            // The whole target is written back after each draw.
            target.setPixels(out, 0, w, 0, 0, w, h);
        }
    }

    /**
     * Row-major with the width as stride, so pixel (x, y) is at y * width + x.
     */
    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** Source-over blending of two ARGB colours. */
    static int over(int src, int dst) {
        // Example: 0x80FF0000 over opaque white gives alpha 128 + 255 * 127 / 255 = 255, red (255
        // * 128 + 32385) / 255 = 255 and green 32385 / 255 = 127, so 0xFFFF7F7F.
        int sa = src >>> 24;
        // An opaque source replaces the destination and a fully transparent one leaves it
        // unchanged.
        if (sa == 255) return src;
        if (sa == 0) return dst;
        int da = dst >>> 24;
        int oa = sa + da * (255 - sa) / 255;
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            int shift = 16 - 8 * i;
            int s = (src >> shift) & 0xff, d = (dst >> shift) & 0xff;
            // oa is 0 only when both colours are fully transparent, and the check keeps the
            // division from reaching zero.
            c[i] = oa == 0 ? 0 : (s * sa + d * da * (255 - sa) / 255) / oa;
        }
        return (oa << 24) | (c[0] << 16) | (c[1] << 8) | c[2];
    }
}
