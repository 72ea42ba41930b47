package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import editing.ImageEditor;

/**
 * Runnable shared by two uses, chosen by kind: 0 updates the editor screen, any other value calls
 * t(true) on the target.
 */
public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchingRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EditorActivity activity = (EditorActivity) this.target;
                Dialog dialog = activity.progressDialog;
                // The progress dialog and the image editor are each null-checked, so either may be
                // absent.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageEditor editor = activity.imageEditor;
                if (editor != null) {
                    androidx.activity.f_2.b(editor, 8, 35);
                }
                ((SeekBar) activity.findCachedViewById(R.id.seekbar_brightness)).setProgress(290);
                return;
            }
            default:
                ((com.google.android.material.textfield.f_2) this.target).t(true);
                return;
        }
    }
}
