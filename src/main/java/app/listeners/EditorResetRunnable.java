/*
 * Resets the editor's adjustments. It closes the progress dialog, asks the image filter to apply
 * filter 9 with value 0, and sets the brightness slider to 255, in that order.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import imagefilter.ImageEditor;
import kotlin.jvm.internal.Intrinsics;

public final class EditorResetRunnable implements Runnable {
    public final EditorActivity activity;

    public EditorResetRunnable(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditorActivity receiver = this.activity;
        Intrinsics.checkNotNullParameter(receiver, "this$0");
        Dialog progressDialog = receiver.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ImageEditor imageEditor = receiver.imageFilter;
        // With no filter object, only the dialog and the slider change.
        if (imageEditor != null) {
            imageEditor.applyFilter(9, 0);
        }
        ((SeekBar) receiver.findViewCached(R.id.seekbar_brightness)).setProgress(255);
    }
}
