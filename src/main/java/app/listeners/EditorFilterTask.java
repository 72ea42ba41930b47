package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import imagefilter.ImageEditor;

/**
 * Posted 500 ms after a filter tile of the editor is tapped: closes the "applying filter" dialog,
 * applies the filter and sets the brightness bar to match its value (255 + value). kind picks the
 * filter: 0 black and white, 1 RGB to GBR, 2 sepia, 3 vintage.
 */
public final class EditorFilterTask implements Runnable {
    public final EditorActivity activity;
    public final int kind;

    public EditorFilterTask(EditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int filter;
        int value;
        switch (kind) {
            case 0:
                filter = 5;
                value = -255;
                break;
            case 1:
                filter = 3;
                value = 35;
                break;
            case 2:
                filter = 4;
                value = -61;
                break;
            default:
                filter = 7;
                value = 35;
                break;
        }
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ImageEditor imageEditor = activity.imageFilter;
        if (imageEditor != null) {
            imageEditor.applyFilter(filter, value);
        }
        ((SeekBar) activity.findViewCached(R.id.seekbar_brightness)).setProgress(255 + value);
    }
}
