/*
 * Finishes a deferred step in an EditorActivity. It closes the progress dialog if present, calls
 * applyFilter(1, 35) when imageFilter exists, and sets the brightness seek bar to 290.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import imagefilter.ImageEditor;
import kotlin.jvm.internal.Intrinsics;

public final class EditorResetTask implements Runnable {
    public final EditorActivity activity;

    public EditorResetTask(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void run() {
        EditorActivity editorActivity = this.activity;
        // Throws NullPointerException for a null activity before anything is dismissed.
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        Dialog dialog = editorActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ImageEditor imageEditor = editorActivity.imageFilter;
        if (imageEditor != null) {
            imageEditor.applyFilter(1, 35);
        }
        ((SeekBar) editorActivity.findViewCached(R.id.seekbar_brightness)).setProgress(290);
    }
}
