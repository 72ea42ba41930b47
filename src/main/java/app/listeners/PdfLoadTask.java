/*
 * Switches a PdfViewActivity from its loading state to the PDF viewer. It hides the progress bar
 * and the photo view, shows the PDFView and loads the activity's file into it. The activity is
 * passed in as its own page-change and load-complete listener, so paging and load events flow back
 * to it.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.PdfViewActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public final class PdfLoadTask implements Runnable {

    /**
     * Typed as KeyEvent.Callback but cast to PdfViewActivity in run; any other activity throws
     * ClassCastException there.
     */
    public final KeyEvent.Callback activity;

    public PdfLoadTask(KeyEvent.Callback callback) {
        this.activity = callback;
    }

    @Override
    public final void run() {
        PdfViewActivity pdfViewActivity = (PdfViewActivity) this.activity;
        Intrinsics.checkNotNullParameter(pdfViewActivity, "this$0");
        ProgressBar progressBar = (ProgressBar) pdfViewActivity.findViewById(R.id.progresBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progresBar");
        ViewUtils.setVisible(progressBar, false);
        PhotoView photoView = (PhotoView) pdfViewActivity.findViewById(R.id.photo_view);
        Intrinsics.checkNotNullExpressionValue(photoView, "photo_view");
        ViewUtils.setVisible(photoView, false);
        PDFView pdfView = (PDFView) pdfViewActivity.findViewById(R.id.pdfView);
        Intrinsics.checkNotNullExpressionValue(pdfView, "pdfView");
        ViewUtils.setVisible(pdfView, true);
        File file = pdfViewActivity.getFile();
        // A null file throws NullPointerException here, after the views have already been
        // switched.
        Intrinsics.checkNotNull(file);
        PDFView pdfView2 = (PDFView) pdfViewActivity.findViewById(R.id.pdfView);
        PDFView.Configurator configurator = pdfView2.fromFile(file);
        // All options must be set before load(), which starts rendering. The view opens on the
        // activity's current page, fits each page to both width and height, and leaves a spacing
        // of 6 between pages.
        configurator.defaultPage(pdfViewActivity.getCurrentPage());
        configurator.enableSwipe(true);
        configurator.onPageChange(pdfViewActivity);
        configurator.pageFitPolicy(FitPolicy.BOTH);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(pdfViewActivity);
        configurator.spacing(6);
        configurator.scrollHandle(new DefaultScrollHandle(pdfViewActivity));
        configurator.load();
    }
}
