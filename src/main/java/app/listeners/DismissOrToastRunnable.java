package app.listeners;

import android.app.Dialog;
import android.widget.Toast;

import com.obsanix.documentscanner.activities.EditorActivity;

import imagefilter.ImageEditor;
import app.ui.ImageSaver;

/**
 * Runnable shared by two uses, chosen by kind: 0 closes the editor's progress dialog and passes -1
 * and 0 to applyFilter, otherwise shows an error toast.
 */
public final class DismissOrToastRunnable implements Runnable {
    /**
     * Selects the branch in run; only 0 is special, and every other value takes the toast path.
     */
    public final int kind;
    public final Object target;

    public DismissOrToastRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EditorActivity activity = (EditorActivity) this.target;
                Dialog dialog = activity.progressDialog;
                // The null checks let the runnable run even when the dialog or the image filter
                // was never created.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageEditor editor = activity.imageFilter;
                if (editor != null) {
                    editor.applyFilter(-1, 0);
                }
                return;
            }
            default: {
                ImageSaver saver = (ImageSaver) this.target;
                // The toast uses the saver's activity as its context and is shown for the short
                // duration.
                Toast.makeText(saver.activity, "Exception occured", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
