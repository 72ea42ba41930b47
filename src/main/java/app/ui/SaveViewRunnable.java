package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.k_2;

import androidx.compose.ui.platform.q;

import app.listeners.DelayedActionRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import n9.j_2;

/**
 * Runs on a worker thread. It renders the view to a PNG at path, places that image on a page of
 * the already-opened document, starts the PDF step, and always closes the document.
 */
public final class SaveViewRunnable implements Runnable {

    public final String path;
    public final ImageSaver saver;
    public final View view;
    public final int quality;
    public final m7.j_2 document;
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
            m7.j_2 document,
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
        j_2.f(str, "$path");
        ImageSaver saver = this.saver;
        j_2.f(saver, "this$0");
        k_2 activity = saver.activity;
        View view = this.view;
        j_2.f(view, "$imageView");
        m7.j_2 document = this.document;
        j_2.f(document, "$document");
        File file = this.file;
        j_2.f(file, "$file");
        String name = this.name;
        j_2.f(name, "$name");
        String date = this.date;
        j_2.f(date, "$date");
        String time = this.time;
        j_2.f(time, "$time");
        Log.d("Path", str);
        try {
            // Uses the view's current size, so the view must already be laid out.
            Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            j_2.e(createBitmap, "createBitmap(width, heig… Bitmap.Config.ARGB_8888)");

            view.draw(new Canvas(createBitmap));

            FileOutputStream fos = new FileOutputStream(str);
            createBitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            fos.flush();
            fos.close();
        } catch (IOException ignored) {
            Log.d("Save", "exception");
        }

        m7.q image = m7.q.u(str);
        try {
            // Fit the image to the page and centre it
            m7.h0_2 pageRect = q.a;
            image.A(pageRect.h - pageRect.f, pageRect.i - pageRect.g);
            // Offsets are half the leftover space on each axis. For example, a page 595 wide with
            // image.H of 495 gives an offset of 50.
            float freeWidth = (pageRect.h - pageRect.f) - image.H;
            float divisor = 2;
            float offsetY = ((pageRect.i - pageRect.g) - image.I) / divisor;
            image.D = freeWidth / divisor;
            image.E = offsetY;
            document.d(image);
            ZoomableImageView.f(c0.a_2.f(activity), null, 0, new CreatePdfCoroutine(saver, file, name, date, time, pageNumber, null), 3);
        } catch (m7.k_2 | IOException e) {
            Log.d("Exception", String.valueOf(e.getMessage()));
        } finally {
            // Runs even when adding the image fails, so this runnable owns the document and
            // nothing may write to it afterwards.
            document.close();
        }

        // Posted to the UI thread because run() executes on a worker thread.
        activity.runOnUiThread(new DelayedActionRunnable(saver, 1));
    }
}
