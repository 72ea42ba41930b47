// Stand-in for com.github.barteksc:android-pdf-viewer (not served): where a document is read from.
package com.github.barteksc.pdfviewer.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public interface DocumentSource {
    /** Opens the document for android.graphics.pdf.PdfRenderer. */
    ParcelFileDescriptor open(Context context) throws IOException;
}
