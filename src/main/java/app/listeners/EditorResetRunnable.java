package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import editor.ImageEditor;
import n9.j_2;

/**
 * Closes the progress dialog and resets the editor's filter and brightness controls.
 */
public final class EditorResetRunnable implements Runnable {
    public final EditorActivity activity;

    public EditorResetRunnable(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditorActivity receiver = this.activity;
        int i = EditorActivity.REQUEST_NONE;
        j_2.f(receiver, "this$0");
        Dialog progressDialog = receiver.progressDialog;
        // The dialog may never have been created; the null check lets this run either way.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ImageEditor imageEditor = receiver.imageFilter;
        if (imageEditor != null) {
            androidx.activity.f_2.b(imageEditor, 9, 0);
        }
        ((SeekBar) receiver.findViewCached(R.id.seekbar_brightness)).setProgress(255);
    }
}
