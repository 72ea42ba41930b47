// Stand-in for SmartCropper (me.pqpo.smartcropperlib), whose native edge detector no registry
// here serves. There is no model to load.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

public class SmartCropper {
    public static void buildImageDetector(Context context) {
    }

    /**
     * Edge detection stand-in: the document is taken to fill the whole image, so the corners
     * returned are the image's own, in the order left-top, right-top, right-bottom, left-bottom.
     */
    public static Point[] scan(Bitmap srcBmp) {
        if (srcBmp == null) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        int right = srcBmp.getWidth() - 1;
        int bottom = srcBmp.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }

    /**
     * Maps the quadrilateral cropPoints (left-top, right-top, right-bottom, left-bottom, as pixel
     * positions of srcBmp) onto a straight rectangle as wide as its longer horizontal side and as
     * high as its longer vertical side: each output pixel takes the bilinear sample of srcBmp at
     * the point the perspective transform of the four corners sends it to. The whole image's
     * corners give back a copy of the image.
     */
    public static Bitmap crop(Bitmap srcBmp, Point[] cropPoints) {
        if (srcBmp == null || cropPoints == null) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        }
        if (cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4");
        }
        Point lt = cropPoints[0], rt = cropPoints[1], rb = cropPoints[2], lb = cropPoints[3];
        int width = Math.max(2, Math.round(Math.max(distance(lt, rt), distance(lb, rb))) + 1);
        int height = Math.max(2, Math.round(Math.max(distance(lt, lb), distance(rt, rb))) + 1);
        // Output pixel (x, y) -> source point, from the output corners to the crop points.
        double[] h = perspective(new double[]{0, 0, width - 1, 0, width - 1, height - 1, 0, height - 1},
                new double[]{lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y});
        int srcW = srcBmp.getWidth(), srcH = srcBmp.getHeight();
        int[] src = new int[srcW * srcH];
        srcBmp.getPixels(src, 0, srcW, 0, 0, srcW, srcH);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double w = h[6] * x + h[7] * y + 1;
                double u = (h[0] * x + h[1] * y + h[2]) / w;
                double v = (h[3] * x + h[4] * y + h[5]) / w;
                out[y * width + x] = sample(src, srcW, srcH, u, v);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    // The 8 coefficients of the projective map sending the 4 points from[] onto to[] (x, y pairs).
    private static double[] perspective(double[] from, double[] to) {
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double x = from[2 * i], y = from[2 * i + 1], u = to[2 * i], v = to[2 * i + 1];
            a[2 * i] = new double[]{x, y, 1, 0, 0, 0, -u * x, -u * y, u};
            a[2 * i + 1] = new double[]{0, 0, 0, x, y, 1, -v * x, -v * y, v};
        }
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int row = col + 1; row < 8; row++) {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
                    pivot = row;
                }
            }
            double[] tmp = a[col];
            a[col] = a[pivot];
            a[pivot] = tmp;
            if (Math.abs(a[col][col]) < 1e-12) {
                throw new IllegalArgumentException("cropPoints do not span an area");
            }
            for (int row = 0; row < 8; row++) {
                if (row != col) {
                    double f = a[row][col] / a[col][col];
                    for (int k = col; k < 9; k++) {
                        a[row][k] -= f * a[col][k];
                    }
                }
            }
        }
        double[] h = new double[8];
        for (int i = 0; i < 8; i++) {
            h[i] = a[i][8] / a[i][i];
        }
        return h;
    }

    // Bilinear sample at (u, v), with coordinates clamped to the image.
    private static int sample(int[] px, int w, int h, double u, double v) {
        u = Math.max(0, Math.min(w - 1, u));
        v = Math.max(0, Math.min(h - 1, v));
        int x0 = (int) u, y0 = (int) v;
        int x1 = Math.min(x0 + 1, w - 1), y1 = Math.min(y0 + 1, h - 1);
        double fx = u - x0, fy = v - y0;
        int c00 = px[y0 * w + x0], c10 = px[y0 * w + x1], c01 = px[y1 * w + x0], c11 = px[y1 * w + x1];
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            double top = ((c00 >>> shift) & 0xFF) * (1 - fx) + ((c10 >>> shift) & 0xFF) * fx;
            double bottom = ((c01 >>> shift) & 0xFF) * (1 - fx) + ((c11 >>> shift) & 0xFF) * fx;
            result |= ((int) Math.round(top * (1 - fy) + bottom * fy) & 0xFF) << shift;
        }
        return result;
    }

    private static float distance(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
