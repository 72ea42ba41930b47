// Stand-in for com.github.barteksc:android-pdf-viewer (not served): a page failed to render.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
