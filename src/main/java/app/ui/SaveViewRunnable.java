/*
 * Worker-thread half of startViewSave. It draws the view into a full-size bitmap, writes it as a
 * PNG to path, reads that PNG back as an iText image, and fits and centres it on an A4 page of the
 * already-open document. It then launches createPdfCoroutine in the activity's lifecycle scope.
 * The document is closed on every path. If the PNG cannot be written, it dismisses the dialog,
 * posts DismissOrToastRunnable and stops; otherwise it posts DelayedActionRunnable even when the
 * PDF step only logged an error.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;

import app.listeners.DelayedActionRunnable;
import app.listeners.DismissOrToastRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SaveViewRunnable implements Runnable {

    public final String path;
    public final ImageSaver saver;
    public final View view;
    public final int quality;
    /**
     * Opened by startViewSave; this runnable owns it and closes it.
     */
    public final Document document;
    public final File file;
    public final String name;
    public final String date;
    public final String time;
    public final int pageNumber = 1;

    public SaveViewRunnable(
            String path,
            ImageSaver saver,
            View view,
            int quality,
            Document document,
            File file,
            String name,
            String date,
            String time
    ) {
        this.path = path;
        this.saver = saver;
        this.view = view;
        this.quality = quality;
        this.document = document;
        this.file = file;
        this.name = name;
        this.date = date;
        this.time = time;
    }

    @Override
    public final void run() {
        String str = path;
        Intrinsics.checkNotNullParameter(str, "$path");
        ImageSaver saver = this.saver;
        Intrinsics.checkNotNullParameter(saver, "this$0");
        AppCompatActivity activity = saver.activity;
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$imageView");
        Document document = this.document;
        Intrinsics.checkNotNullParameter(document, "$document");
        File file = this.file;
        Intrinsics.checkNotNullParameter(file, "$file");
        String name = this.name;
        Intrinsics.checkNotNullParameter(name, "$name");
        String date = this.date;
        Intrinsics.checkNotNullParameter(date, "$date");
        String time = this.time;
        Intrinsics.checkNotNullParameter(time, "$time");
        Log.d("Path", str);
        try {
            // The view must have a nonzero size, because createBitmap rejects zero dimensions and
            // that error is not an IOException.
            Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(width, heig… Bitmap.Config.ARGB_8888)");

            view.draw(new Canvas(createBitmap));

            FileOutputStream fos = new FileOutputStream(str);
            createBitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            fos.flush();
            // The file must be complete and closed before Image.getInstance reads it back below.
            fos.close();
        } catch (IOException ignored) {
            Log.d("Save", "exception");
            // The caller opened the document, so it is closed here before returning. The return
            // also skips the PDF step and the success post.
            document.close();
            saver.progressDialog.dismiss();
            activity.runOnUiThread(new DismissOrToastRunnable(saver, 1));
            return;
        }

        try {
            Image image = Image.getInstance(str);
            // Fit the image to the page and centre it
            Rectangle pageRect = PageSize.A4;
            // scaleToFit keeps the aspect ratio inside the 595x842 point A4 box: a 1080x1920 image
            // scales by 842/1920 to about 474x842.
            image.scaleToFit(pageRect.getRight() - pageRect.getLeft(), pageRect.getTop() - pageRect.getBottom());
            // Offsets are half the leftover space on each axis. For example, a page 595 wide with
            // a scaled width of 495 gives an offset of 50.
            float freeWidth = (pageRect.getRight() - pageRect.getLeft()) - image.getScaledWidth();
            float divisor = 2;
            // For that image the vertical offset is (842-842)/2 = 0, and the horizontal one is
            // about (595-474)/2 = 61.
            float offsetY = ((pageRect.getTop() - pageRect.getBottom()) - image.getScaledHeight()) / divisor;
            image.setAbsolutePosition(freeWidth / divisor, offsetY);
            document.add(image);
            DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, continuation) -> CreatePdfCoroutineKt.createPdfCoroutine(saver, file, name, date, time, pageNumber, continuation), 3);
        } catch (DocumentException | IOException e) {
            // The error is only logged; execution goes on to the finally and the post below.
            Log.d("Exception", String.valueOf(e.getMessage()));
        } finally {
            document.close();
        }

        activity.runOnUiThread(new DelayedActionRunnable(saver, 1));
    }
}
