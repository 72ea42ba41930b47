// Stand-in for com.github.barteksc:android-pdf-viewer (not served): the document failed to open.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
