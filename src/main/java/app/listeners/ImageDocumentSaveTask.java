/*
 * Builds a PDF by placing each image file on its own A4 page of an iText Document, then closes the
 * document. It then launches a coroutine in the activity's lifecycle scope that runs
 * EditorSavePdfCoroutine on the output file and name, and posts a UiTaskRunnable to the UI thread.
 * The page counter is a shared Ref.IntRef, so the loop resumes from whatever index the caller left
 * in it. The document is not opened here; add and newPage are called on it directly.
 */
package app.listeners;

import android.util.Log;

import com.obsanix.documentscanner.activities.EditorActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import app.ui.DataUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ImageDocumentSaveTask implements Runnable {

    /**
     * Shared mutable counter that run advances in place, so the caller sees the final index after
     * the loop.
     */
    public final Ref.IntRef index;
    public final ArrayList pages;
    public final File[] files;
    public final Document document;
    public final EditorActivity activity;
    public final File outputFile;
    public final String name;

    public ImageDocumentSaveTask(Ref.IntRef index, ArrayList pages, File[] files, Document document,
                                 EditorActivity activity, File outputFile, String name) {
        this.index = index;
        this.pages = pages;
        this.files = files;
        this.document = document;
        this.activity = activity;
        this.outputFile = outputFile;
        this.name = name;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(index, "$i");
        Intrinsics.checkNotNullParameter(pages, "$arrayList");
        Intrinsics.checkNotNullParameter(document, "$document");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFile, "$file");
        Intrinsics.checkNotNullParameter(name, "$name");
        // The bound comes from pages.size(), but images are read from files, so files needs at
        // least as many entries as pages.
        while (index.element < pages.size()) {
            try {
                Image loadImage = Image.getInstance(files[index.element].getPath());
                Log.d("Image", loadImage.getWidth() + " " + loadImage.getHeight());
                if (false) {
                    throw (IOException) null;
                }
                Rectangle pageRect = PageSize.A4;
                float f = pageRect.getRight() - pageRect.getLeft();
                float f2 = pageRect.getTop() - pageRect.getBottom();
                // Worked example: A4 is 595 × 842 points, so a 595 × 421 image keeps its size and
                // gets an offset of (0, 210.5), while a 1190 × 1684 image scales by 0.5 to fill
                // the page at (0, 0).
                loadImage.scaleToFit(f, f2);
                float f3 = (pageRect.getRight() - pageRect.getLeft()) - loadImage.getScaledWidth();
                float f4 = (pageRect.getTop() - pageRect.getBottom()) - loadImage.getScaledHeight();
                float f5 = 2;
                // Center the scaled image on the page
                loadImage.setAbsolutePosition(f3 / f5, f4 / f5);
                document.add(loadImage);
                document.newPage();
            } catch (DocumentException | IOException e) {
                Log.d("Exception", String.valueOf(e.getMessage()));
            }
            // The increment sits outside the try, so a page whose image fails to load or add is
            // logged and skipped, and the loop still ends.
            Ref.IntRef intRef = index;
            intRef.element++;
        }
        // The document is closed after the last page and before the coroutine is launched.
        document.close();
        // run does not wait for the coroutine before posting the UI runnable on the next line.
        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, continuation) -> new EditorSavePdfCoroutine(activity, outputFile, name).run(continuation), 3);
        activity.runOnUiThread(new UiTaskRunnable(activity, 0));
    }
}
