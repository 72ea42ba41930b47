// Stand-in for com.github.barteksc:android-pdf-viewer (not served): page change callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is zero-based. */
    void onPageChanged(int page, int pageCount);
}
