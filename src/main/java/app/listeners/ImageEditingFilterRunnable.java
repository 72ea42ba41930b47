package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.activities.ImageEditingActivity;

import imagefilter.ImageEditor;

/**
 * The delayed step of a filter button in ImageEditingActivity, posted after the "applying filter"
 * dialog is up: closes the dialog and applies filterFlag with value through the activity's editor.
 */
public final class ImageEditingFilterRunnable implements Runnable {
    public final ImageEditingActivity activity;
    public final int filterFlag;
    public final int value;

    public ImageEditingFilterRunnable(ImageEditingActivity activity, int filterFlag, int value) {
        this.activity = activity;
        this.filterFlag = filterFlag;
        this.value = value;
    }

    @Override
    public final void run() {
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ImageEditor editor = activity.imageEditor;
        if (editor != null) {
            editor.applyFilter(filterFlag, value);
        }
    }
}
