package app.listeners;

import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.PdfViewActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import pdf.PdfViewListener;
import utils.ExtensionsKt;

/**
 * Hides the progress bar and the image view, shows the PDF view, and loads pdfFile into it.
 */
public final class PdfLoadTask implements Runnable {

    public final KeyEvent.Callback activity;

    public PdfLoadTask(KeyEvent.Callback callback) {
        this.activity = callback;
    }

    @Override
    public final void run() {
        // The field is typed only as KeyEvent.Callback, so any target other than PdfViewActivity
        // fails with ClassCastException.
        PdfViewActivity pdfViewActivity = (PdfViewActivity) this.activity;
        Intrinsics.checkNotNullParameter(pdfViewActivity, "this$0");
        ProgressBar progressBar = (ProgressBar) pdfViewActivity._$_findCachedViewById(R.id.progresBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progresBar");
        ExtensionsKt.setVisible(progressBar, false);
        PhotoView photoView = (PhotoView) pdfViewActivity._$_findCachedViewById(R.id.photo_view);
        Intrinsics.checkNotNullExpressionValue(photoView, "photo_view");
        ExtensionsKt.setVisible(photoView, false);
        PDFView pdfView = (PDFView) pdfViewActivity._$_findCachedViewById(R.id.pdfView);
        Intrinsics.checkNotNullExpressionValue(pdfView, "pdfView");
        ExtensionsKt.setVisible(pdfView, true);
        File file = pdfViewActivity.pdfFile;
        // pdfFile must be set before this task runs, otherwise this throws.
        Intrinsics.checkNotNull(file);
        PDFView pdfView2 = (PDFView) pdfViewActivity._$_findCachedViewById(R.id.pdfView);
        PDFView.Configurator configurator = pdfView2.new Configurator(new FileSource(file));
        configurator.f = pdfViewActivity.pageNumber;
        configurator.b = true;
        configurator.d = pdfViewActivity;
        configurator.k = FitPolicy.BOTH;
        configurator.g = true;
        configurator.c = pdfViewActivity;
        configurator.j = 6;
        configurator.h = new PdfViewListener(pdfViewActivity);
        configurator.a();
    }
}
