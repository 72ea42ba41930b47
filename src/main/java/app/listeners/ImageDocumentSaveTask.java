package app.listeners;

import android.util.Log;

import com.obsanix.documentscanner.activities.EditorActivity;

import app.lifecycle.LifecycleScopes;
import app.pdf.PageRect;
import app.pdf.PdfDocument2;
import app.pdf.PdfException;
import app.pdf.PdfPage;
import app.ui.DataUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Adds each page image to the PDF document, then closes it and starts the save coroutine.
 */
public final class ImageDocumentSaveTask implements Runnable {

    public final Ref.IntRef index;
    public final ArrayList pages;
    public final File[] files;
    public final PdfDocument2 document;
    public final EditorActivity activity;
    public final File outputFile;
    public final String name;

    public ImageDocumentSaveTask(Ref.IntRef index, ArrayList pages, File[] files, PdfDocument2 document,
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
        int i = EditorActivity.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(index, "$i");
        Intrinsics.checkNotNullParameter(pages, "$arrayList");
        Intrinsics.checkNotNullParameter(document, "$document");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFile, "$file");
        Intrinsics.checkNotNullParameter(name, "$name");
        // index is shared and resumes from its current value. files needs at least pages.size()
        // entries. Afterwards index equals pages.size().
        while (index.element < pages.size()) {
            PdfPage loadImage = PdfPage.open(files[index.element].getPath());
            Log.d("Image", loadImage.width + " " + loadImage.height);
            // A page that throws is logged and skipped, and the loop moves on to the next one.
            try {
                if (false) {
                    throw (IOException) null;
                }
                PageRect pageRect = androidx.compose.ui.platform.q.a;
                float f = pageRect.right - pageRect.left;
                float f2 = pageRect.bottom - pageRect.top;
                loadImage.fit(f, f2);
                float f3 = (pageRect.right - pageRect.left) - loadImage.width;
                float f4 = (pageRect.bottom - pageRect.top) - loadImage.height;
                // Example: page width 600 and fitted width 500 give offsetX (600 - 500) / 2 = 50.
                float f5 = 2;
                // Center the scaled image on the page
                loadImage.offsetX = f3 / f5;
                loadImage.offsetY = f4 / f5;
                document.addPage(loadImage);
                document.commit();
            } catch (PdfException | IOException e) {
                Log.d("Exception", String.valueOf(e.getMessage()));
            }
            Ref.IntRef intRef = index;
            intRef.element++;
        }
        // The document is closed only after every page is handled, before the save coroutine
        // starts.
        document.close();
        DataUtils.startAsync(LifecycleScopes.lifecycleScopeOf(activity), null, 0, new EditorSavePdfCoroutine(activity, outputFile, name, null), 3);
        // The final step goes through runOnUiThread, so it reaches the main thread from whatever
        // thread runs this task.
        activity.runOnUiThread(new UiTaskRunnable(activity, 0));
    }
}
