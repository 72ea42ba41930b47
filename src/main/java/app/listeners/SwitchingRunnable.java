package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import imagefilter.ImageEditor;

/**
 * Runnable for the editor screen (kind 0): applies the koda filter after the progress dialog.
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
                // The null checks let this run before the dialog or the image filter exists; the
                // seek bar below is set either way.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageEditor editor = activity.imageFilter;
                if (editor != null) {
                    editor.applyFilter(8, 35);
                }
                ((SeekBar) activity.findViewCached(R.id.seekbar_brightness)).setProgress(290);
                return;
            }
        }
    }
}
