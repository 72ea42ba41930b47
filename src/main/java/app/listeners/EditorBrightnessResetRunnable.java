package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import app.editor.ImageEditor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted 500 ms after the invert filter click; it closes the progress dialog that click left open.
 */
public final class EditorBrightnessResetRunnable implements Runnable {
    public EditorBrightnessResetRunnable(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void run() {
        int i = EditorActivity.REQUEST_NONE;
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        Dialog dialog = editorActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ImageEditor imageEditor = editorActivity.imageFilter;
        // With no imageFilter the f_2.b call is skipped, but the brightness seekbar is still set
        // to 255.
        if (imageEditor != null) {
            androidx.activity.f_2.b(imageEditor, 2, 0);
        }
        ((SeekBar) editorActivity.findViewCached(R.id.seekbar_brightness)).setProgress(255);
    }

    public final EditorActivity editor;
}
