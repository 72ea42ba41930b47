/*
 * A cropping view built on AppCompatImageView that keeps four corners in bitmap pixels in
 * cropPoints. onDraw maps them to view coordinates through the image matrix to shade the outside
 * and outline the frame, and onTouchEvent maps the finger back to bitmap pixels to move the
 * grabbed corner. setImageBitmap resets the frame to the whole image, so setCropPoints only takes
 * effect after an image is set, which is the order setImageToCrop follows. Every crop getter goes
 * through crop(), which hands the bitmap and corners to SmartCropper.
 */
package com.obsanix.documentscanner.croplib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import me.pqpo.smartcropperlib.SmartCropper;

/**
 * Crop view: shows a bitmap with a four-corner frame (left-top, right-top, right-bottom,
 * left-bottom, in bitmap pixels) whose corners are dragged by touch; crop() straightens the framed
 * part into a new bitmap.
 */
public class CropImage extends AppCompatImageView {
    private Bitmap bitmap;
    private Point[] cropPoints;
    /**
     * Read by setImageToCrop, so it must be changed before the image is set to have any effect.
     */
    private boolean autoScanEnable = true;
    private boolean fixedAspectRatio;
    /**
     * Index of the corner under the finger, or -1 when no drag is in progress.
     */
    private int dragged = -1;
    /**
     * A touch must land within this radius, 32 dp in pixels, to grab a corner; handles are drawn
     * at a third of it.
     */
    private final float touchRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Path path = new Path();

    public CropImage(Context context) {
        this(context, null);
    }

    public CropImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // toView and toBitmap both map through the image matrix that this scale type sets up.
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 32 * density;
        linePaint.setColor(Color.parseColor("#377CEB"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        // An alpha of 96 out of 255 gives a black veil of about 38%.
        maskPaint.setColor(Color.argb(96, 0, 0, 0));
    }

    /** Shows bmp; with auto scan on, the frame comes from SmartCropper.scan, else the whole image. */
    public void setImageToCrop(Bitmap bmp) {
        setImageBitmap(bmp);
        // A null bitmap skips the scan and leaves the frame null.
        if (bmp != null && autoScanEnable) {
            setCropPoints(SmartCropper.scan(bmp));
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        // A new image always drops the previous frame.
        cropPoints = bm == null ? null : fullImagePoints(bm);
        invalidate();
    }

    public void setAutoScanEnable(boolean enable) {
        autoScanEnable = enable;
    }

    /** When fixed, dragging a corner keeps the frame an upright rectangle. */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setCropPoints(Point[] points) {
        if (bitmap == null) {
            return;
        }
        // A null or wrongly sized array falls back to the whole image.
        if (points == null || points.length != 4) {
            cropPoints = fullImagePoints(bitmap);
        } else {
            cropPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                // New points clamped to the pixel range: on a 1000-wide bitmap x = -5 becomes 0
                // and x = 1200 becomes 999; the caller's points are not kept.
                cropPoints[i] = new Point(clamp(points[i].x, bitmap.getWidth()), clamp(points[i].y, bitmap.getHeight()));
            }
        }
        invalidate();
    }

    public Point[] getCropPoints() {
        // Returns the live array rather than a copy; dragging writes new corners into it.
        return cropPoints;
    }

    /** Sets the frame to the whole image. */
    public void setFullImgCrop() {
        if (bitmap != null) {
            cropPoints = fullImagePoints(bitmap);
            invalidate();
        }
    }

    /** The full view: the frame spans the whole image. */
    public void showFullView() {
        setFullImgCrop();
    }

    /** The framed part, straightened; null when no image is set or the frame has no area. */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        try {
            // A null frame falls back to the whole image.
            return SmartCropper.crop(bitmap, cropPoints != null ? cropPoints : fullImagePoints(bitmap));
        } catch (IllegalArgumentException e) {
            // Corners dragged onto one line frame no area.
            return null;
        }
    }

    public Bitmap getCroppedImage() {
        return crop();
    }

    public Bitmap getCroppedBitmap() {
        return crop();
    }

    /** The crop, scaled down (keeping its proportions) to fit inside reqWidth x reqHeight. */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        Bitmap cropped = crop();
        // Crops that already fit are returned as they are; this never scales up.
        if (cropped == null || (cropped.getWidth() <= reqWidth && cropped.getHeight() <= reqHeight)) {
            return cropped;
        }
        // A 2000x1000 crop for 1000x1000 gives min(0.5, 1.0) = 0.5 and so 1000x500.
        float scale = Math.min((float) reqWidth / cropped.getWidth(), (float) reqHeight / cropped.getHeight());
        // The floor of 1 keeps a very thin crop from rounding a side to zero.
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                Math.max(1, Math.round(cropped.getHeight() * scale)), true);
    }

    private static Point[] fullImagePoints(Bitmap bmp) {
        // The last pixel index, so the frame lies on the image's edge pixels.
        int right = bmp.getWidth() - 1;
        int bottom = bmp.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }

    private static int clamp(int value, int size) {
        return Math.max(0, Math.min(size - 1, value));
    }

    // Bitmap pixel -> view coordinate, through the matrix ImageView draws with.
    private float[] toView(Point p) {
        float[] pts = {p.x, p.y};
        // The matrix maps drawable pixels into the content area; padding is added afterwards to
        // reach view coordinates.
        getImageMatrix().mapPoints(pts);
        pts[0] += getPaddingLeft();
        pts[1] += getPaddingTop();
        return pts;
    }

    private Point toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] pts = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(pts);
        // Clamping pins a corner to the border when the finger moves beyond the image.
        return new Point(clamp(Math.round(pts[0]), bitmap.getWidth()), clamp(Math.round(pts[1]), bitmap.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        // One Path is reused on every draw and rebuilt from the current corners.
        path.reset();
        for (int i = 0; i < 4; i++) {
            float[] v = toView(cropPoints[i]);
            if (i == 0) {
                path.moveTo(v[0], v[1]);
            } else {
                path.lineTo(v[0], v[1]);
            }
        }
        path.close();
        // Darken what lies outside the frame.
        canvas.save();
        // clipOutPath exists from API 26; older versions clip with the DIFFERENCE op.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restore();
        canvas.drawPath(path, linePaint);
        for (Point p : cropPoints) {
            float[] v = toView(p);
            canvas.drawCircle(v[0], v[1], touchRadius / 3, pointPaint);
            canvas.drawCircle(v[0], v[1], touchRadius / 3, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                // Starting at the radius lets only corners within it qualify; the nearest wins,
                // and because of <= a tie goes to the later index.
                float best = touchRadius;
                for (int i = 0; i < 4; i++) {
                    float[] v = toView(cropPoints[i]);
                    float d = (float) Math.hypot(v[0] - event.getX(), v[1] - event.getY());
                    if (d <= best) {
                        best = d;
                        dragged = i;
                    }
                }
                if (dragged >= 0 && getParent() != null) {
                    // This keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false on a miss means this view gets no further events of the gesture.
                return dragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragged < 0) {
                    return false;
                }
                Point p = toBitmap(event.getX(), event.getY());
                cropPoints[dragged] = p;
                if (fixedAspectRatio) {
                    // Corners 0..3 go round the frame: the neighbours share x or y with the moved one.
                    int xPartner = dragged == 0 ? 3 : dragged == 1 ? 2 : dragged == 2 ? 1 : 0;
                    int yPartner = dragged == 0 ? 1 : dragged == 1 ? 0 : dragged == 2 ? 3 : 2;
                    cropPoints[xPartner] = new Point(p.x, cropPoints[xPartner].y);
                    cropPoints[yPartner] = new Point(cropPoints[yPartner].x, p.y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture counts as consumed only if a corner was held.
                boolean wasDragging = dragged >= 0;
                dragged = -1;
                return wasDragging;
            default:
                return super.onTouchEvent(event);
        }
    }
}
