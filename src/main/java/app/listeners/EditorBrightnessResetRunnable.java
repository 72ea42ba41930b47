/*
 * Finishes a delayed editor filter step on the main looper: it dismisses any progress dialog,
 * calls applyFilter(2, 0) on the activity's ImageEditor and sets the brightness seekbar to 255.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import imagefilter.ImageEditor;
import kotlin.jvm.internal.Intrinsics;

public final class EditorBrightnessResetRunnable implements Runnable {
    public EditorBrightnessResetRunnable(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void run() {
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        // With no progress dialog, dismissing is skipped.
        Dialog dialog = editorActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ImageEditor imageEditor = editorActivity.imageFilter;
        // With no imageFilter the applyFilter call is skipped, but the brightness seekbar is still set
        // to 255.
        if (imageEditor != null) {
            imageEditor.applyFilter(2, 0);
        }
        ((SeekBar) editorActivity.findViewCached(R.id.seekbar_brightness)).setProgress(255);
    }

    /**
     * Activity whose dialog, image filter and seekbar this runnable updates.
     */
    public final EditorActivity editor;
}
