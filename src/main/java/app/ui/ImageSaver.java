/*
 * Saves rendered views as PNG and PDF behind one non-cancelable progress dialog. startViewSave
 * opens an iText document on the calling thread and hands it, with the view, to SaveViewRunnable
 * on a new thread. saveLayoutAsPng draws and writes a half-size PNG on the calling thread, then
 * posts PostSaveRunnable to the main thread one second later. Failures post DismissOrToastRunnable
 * to the UI thread. Static helpers scale bitmaps, turn photos upright from EXIF data and build
 * timestamped PNG paths.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsanix.documentscanner.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.listeners.DismissOrToastRunnable;

import androidx.exifinterface.media.ExifInterface;

import kotlin.jvm.internal.Intrinsics;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import android.view.ViewGroup;

public final class ImageSaver {

    public final AppCompatActivity activity;
    /**
     * One dialog per saver. Every showProgress call reuses it, and SaveViewRunnable and the
     * failure paths here dismiss it.
     */
    public final Dialog progressDialog;

    public ImageSaver(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.progressDialog = new Dialog(activity);
    }

    /**
     * The matrix scales about the target's centre, and the source is drawn centred on that point,
     * so it fills the target exactly. For 800x600 to 400x300: the scale is 0.5, the pivot is
     * (200,150) and the source is drawn from (-200,-150), so its corners map to (0,0) and
     * (400,300).
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createBitmap(newWidth, n… Bitmap.Config.ARGB_8888)");

        float scaleX = newWidth / (float) bitmap.getWidth();
        float scaleY = newHeight / (float) bitmap.getHeight();
        float pivotX = newWidth / 2f;
        float pivotY = newHeight / 2f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        int divisor = 2;
        // Half the source size is taken with integer division, so an odd width or height shifts
        // the image by half a source pixel.
        canvas.drawBitmap(bitmap, pivotX - bitmap.getWidth() / divisor, pivotY - bitmap.getHeight() / divisor, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }
    /**
     * The PDF document is opened here on the calling thread and handed to a worker thread, which
     * closes it. If opening fails, an error toast is posted instead and no worker starts.
     */
    public final void startViewSave(File pdfFile, String fileName, String date, String time, View imageView, String imagePath, int quality) {
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(fileName, "name");

        try {
            String string = activity.getString(R.string.creating);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.creating)");
            showProgress(string);

            Document document = new Document();
            // The writer must be bound to the document before open(). A target whose folder does
            // not exist throws FileNotFoundException here, and the catch below handles it.
            PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();

            // From here the worker owns the document and must close it on every path.
            new Thread(new SaveViewRunnable(imagePath, this, imageView, quality, document, pdfFile, fileName, date, time)).start();
        } catch (Exception e) {
            activity.runOnUiThread(new DismissOrToastRunnable(this, 1));
        }
    }

    /**
     * Runs entirely on the calling thread. The layout must already be laid out with a nonzero
     * size, since createBitmap rejects a zero width or height and that error is not among the
     * caught exceptions.
     */
    public final void saveLayoutAsPng(ConstraintLayout layout, String imagePath, String fileName, String date, String time, int quality) {
        Intrinsics.checkNotNullParameter(fileName, "name");
        AppCompatActivity activity = this.activity;
        String string = activity.getString(R.string.saving_file);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.saving_file)");
        showProgress(string);

        File file = new File(imagePath);
        Log.d("File", "File: " + file.exists());

        try {
            Bitmap createBitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(width, heig… Bitmap.Config.ARGB_8888)");

            layout.draw(new Canvas(createBitmap));

            // Integer division halves each side: a 1081x721 layout gives a 540x360 PNG.
            Bitmap scaledBitmap = scaleBitmap(createBitmap, createBitmap.getWidth() / 2, createBitmap.getHeight() / 2);

            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(imagePath));
            try {
                // PNG is lossless, so compress ignores quality for this format.
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even if compress or flush throws.
                out.close();
            }

            // The task is posted only after the stream has been flushed and closed.
            new Handler(Looper.getMainLooper()).postDelayed(new PostSaveRunnable(this, imagePath, fileName, date, time), 1000L);

        } catch (FileNotFoundException e) {
            progressDialog.dismiss();
            activity.runOnUiThread(new DismissOrToastRunnable(this, 1));
            Log.d("File", "Exception: " + e.getMessage());
        } catch (IOException e) {
            // Any other IOException reaches the caller unchecked through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    /**
     * Turns a decoded bitmap upright as the EXIF orientation of the image at uri says; returns
     * the same bitmap when it is already upright or has no orientation.
     */
    public static Bitmap prepare(Bitmap bitmap, Uri uri, Context context) throws IOException {
        int orientation;
        // Try-with-resources closes the stream before the matrix is built. A provider that yields
        // no stream leaves the bitmap unchanged.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return bitmap;
            }
            // A missing tag reads as NORMAL, which falls to the default branch and returns the
            // input bitmap.
            orientation = new ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose is a 90 degree turn followed by a horizontal mirror; transverse below
                // uses 270 degrees with the same mirror.
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        // Filtering smooths the result. A 90 or 270 degree turn swaps the sides, so 4000x3000
        // becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public final void showProgress(String message) {
        Dialog dialog = progressDialog;
        dialog.setContentView(R.layout.progress_dialog);
        TextView textView = dialog.findViewById(R.id.message);
        if (textView != null) {
            textView.setText(message);
        }
        // Because the dialog is non-cancelable, back presses and outside taps cannot close it;
        // only a dismiss call does.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), and no value is
        // ever returned.
        throw (T) thrown;
    }

    public static final class ImagePathBuilder {
        /**
         * Above API level 29 the folder sits in the app's external files directory. Otherwise the
         * code takes four parent steps from that directory (files, package, data, Android), which
         * on the usual layout reach the root of shared storage, and creates the folder there.
         */
        public static String buildImagePath(AppCompatActivity context, String name) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(name, "fileName");
            File externalFilesDir = context.getExternalFilesDir(null);
            // If external storage is unavailable, getExternalFilesDir returns null and new
            // File(null) throws NullPointerException, so storage must be mounted.
            File packageDir = new File(externalFilesDir != null ? externalFilesDir.getParent() : null);
            File dataDir = new File(packageDir.getParent());
            File androidDir = new File(dataDir.getParent());
            File storageRoot = new File(androidDir.getParent());

            File dir;
            if (Build.VERSION.SDK_INT > 29) {
                dir = new File(context.getExternalFilesDir(null), "Document Scanner");
            } else {
                dir = new File(storageRoot, "Document Scanner");
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // A millisecond timestamp keeps names apart between calls; the file name is the given
            // name, an underscore, 17 digits and .png.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
            File file = new File(dir, name + "_" + timeStamp + ".png");

            String filePath = file.getPath();
            Intrinsics.checkNotNullExpressionValue(filePath, "file.path");
            return filePath;
        }
    }
}
