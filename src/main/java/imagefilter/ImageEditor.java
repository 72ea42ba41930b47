package imagefilter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The image filter engine: filters the bitmap an ImageView showed when the builder was reset and
 * shows the result in that view. filterFlag picks the filter: -1 original, 0 saturation, 1 gray,
 * 2 invert, 3 RGB to GBR, 4 sepia, 5 black and white, 6 bright, 7 vintage, 8 koda, 9 colour.
 * value is added to the red, green and blue channels (a brightness of -255..255), except for
 * black and white, where it moves the threshold (-255 puts it in the middle).
 */
public class ImageEditor {
    public int filterFlag;
    public float saturation;
    public int value;
    private final ImageView imageView;
    private Bitmap source;
    private Bitmap lastResult;

    public ImageEditor(ImageEditorBuilder builder) {
        this.imageView = builder.imageView;
        this.source = builder.source;
        this.filterFlag = builder.filterFlag;
        this.value = builder.value;
        this.saturation = builder.saturation;
    }

    /** The seek bar's brightness, -255..255; the same setting as the builder's value. */
    public void setBrightness(int brightness) {
        this.value = brightness;
    }

    /** Sets the filter and its value, then applies it. */
    public Bitmap applyFilter(int filterFlag, int value) {
        this.filterFlag = filterFlag;
        this.value = value;
        return applyFilter();
    }

    /**
     * Filters the source into a new bitmap and shows it in the view. Returns the new bitmap, or
     * null when the view has no bitmap. When the view shows another bitmap than this editor's last
     * result (a new or restored image), that bitmap becomes the source, so filters never stack.
     */
    public Bitmap applyFilter() {
        Bitmap shown = shownBitmap(imageView);
        if (shown != null && shown != lastResult) {
            source = shown;
        }
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = colorMatrix().getArray();
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int a = color >>> 24;
            int r = (color >> 16) & 0xff;
            int g = (color >> 8) & 0xff;
            int b = color & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        lastResult = result;
        imageView.setImageBitmap(result);
        return result;
    }

    static Bitmap shownBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static int clamp(float channel) {
        return channel < 0 ? 0 : channel > 255 ? 255 : (int) channel;
    }

    /** The colour matrix of the current filter, brightness included. */
    private ColorMatrix colorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        switch (filterFlag) {
            case 0:
                matrix.setSaturation(saturation);
                break;
            case 1:
                matrix.setSaturation(0f);
                break;
            case 2:
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 3:
                // Each channel takes the next one's value: red from green, green from blue, blue
                // from red.
                matrix.set(new float[]{
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        1, 0, 0, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 4:
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 5: {
                // Gray, then a steep contrast that sends each pixel to black or white.
                matrix.setSaturation(0f);
                ColorMatrix threshold = new ColorMatrix(new float[]{
                        255, 0, 0, 0, value * 128f,
                        0, 255, 0, 0, value * 128f,
                        0, 0, 255, 0, value * 128f,
                        0, 0, 0, 1, 0});
                matrix.postConcat(threshold);
                return matrix;
            }
            case 6:
                matrix.setScale(1.2f, 1.2f, 1.2f, 1f);
                break;
            case 7: {
                // Faded, warm colours.
                matrix.setSaturation(0.5f);
                ColorMatrix warm = new ColorMatrix(new float[]{
                        0.9f, 0, 0, 0, 30,
                        0, 0.85f, 0, 0, 20,
                        0, 0, 0.7f, 0, 10,
                        0, 0, 0, 1, 0});
                matrix.postConcat(warm);
                break;
            }
            case 8:
                // Strong contrast with warm reds and cool shadows.
                matrix.set(new float[]{
                        1.13f, -0.12f, 0.03f, 0, 10,
                        -0.08f, 1.1f, -0.02f, 0, 5,
                        0.05f, -0.14f, 1.12f, 0, -15,
                        0, 0, 0, 1, 0});
                break;
            case 9:
                matrix.setSaturation(2f);
                break;
            default:
                break;
        }
        ColorMatrix brightness = new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
        matrix.postConcat(brightness);
        return matrix;
    }

    /** Collects the filter, the view and its bitmap for a new ImageEditor. */
    public static class ImageEditorBuilder {
        final int filterFlag;
        final ImageView imageView;
        Bitmap source;
        int value;
        float saturation = 1.5f;

        public ImageEditorBuilder(int filterFlag, ImageView imageView) {
            this.filterFlag = filterFlag;
            this.imageView = imageView;
        }

        /** Takes the bitmap the view shows now as the source, and clears the value. */
        public void reset() {
            source = shownBitmap(imageView);
            value = 0;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
