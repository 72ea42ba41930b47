// Stand-in for com.github.barteksc:android-pdf-viewer (not served): the page indicator of a PDFView.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    /** pageNum is one-based. */
    void setPageNum(int pageNum);
}
