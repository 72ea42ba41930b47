/*
 * Feeds an existing PDF file, given by its path, to the Android print framework. onLayout reports
 * a single document named "Print File" unless the job was cancelled. onWrite then copies the
 * file's bytes unchanged into the descriptor the framework supplies. Requested page ranges are not
 * examined, and the file is passed on whole.
 */
package app.listeners;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPrintAdapter extends PrintDocumentAdapter {

    /**
     * Read only in onWrite, where the file is opened, so a bad path surfaces as
     * FileNotFoundException at write time and not at layout.
     */
    public final String filePath;

    public PdfPrintAdapter(String str) {
        this.filePath = str;
    }

    @Override
    public final void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // A null cancellationSignal throws NullPointerException; a null callback is tolerated in
        // both outcomes below.
        Intrinsics.checkNotNull(cancellationSignal);
        if (cancellationSignal.isCanceled()) {
            if (layoutResultCallback != null) {
                layoutResultCallback.onLayoutCancelled();
                return;
            }
            return;
        }
        // Content type 0 is CONTENT_TYPE_DOCUMENT. The page count is left at its unknown default.
        PrintDocumentInfo build = new PrintDocumentInfo.Builder("Print File").setContentType(0).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(\"Print File\")\n  …NT_TYPE_DOCUMENT).build()");
        if (layoutResultCallback != null) {
            // true tells the framework that the layout changed, so it asks for a fresh write.
            layoutResultCallback.onLayoutFinished(build, true);
        }
    }

    // Copies the file into the print output.
    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(this.filePath);
            // With a null descriptor, FileOutputStream throws. Any exception in this block is
            // logged and reported through writeResultCallback.onWriteFailed.
            fileOutputStream = new FileOutputStream(parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file, and the loop copies 1024-byte chunks until then.
                // For example, a 2500-byte file takes reads of 1024, 1024 and 452 bytes.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            Intrinsics.checkNotNull(writeResultCallback);
            // Reports all pages written, whatever pageRanges asked for, since the whole file was
            // copied.
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (writeResultCallback != null) {
                writeResultCallback.onWriteFailed(e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (writeResultCallback != null) {
                writeResultCallback.onWriteFailed(e.getMessage());
            }
        } finally {
            // Both streams are closed here whether the copy succeeded or failed. A close error is
            // only printed and does not change the result already reported.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
