/*
 * Deferred work for two screens, chosen by kind. Kind 0 finishes an image edit by closing the
 * progress dialog, applying a filter and moving the brightness seek bar. Any other kind ends a PDF
 * save by closing the saver's dialog, showing a toast and returning to MainActivity. target must
 * match kind or the cast throws.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.MainActivity;

import app.ui.ImageSaver;

public final class DelayedActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                ImageEditingActivity activity = (ImageEditingActivity) obj;
                Dialog dialog = activity.progressDialog;
                // The dialog and the editor may each be null, so each is checked. The seek bar is
                // set even when no editor exists.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (activity.imageEditor != null) {
                    activity.imageEditor.applyFilter(4, -61);
                }
                ((SeekBar) activity.findViewById(R.id.seekbar_brightness)).setProgress(194);
                return;
            }
            default: {
                ImageSaver saver = (ImageSaver) obj;
                saver.progressDialog.dismiss();
                AppCompatActivity activity = saver.activity;
                String string = activity.getString(R.string.saved_pdf);
                app.util.ViewUtils.showToast(activity, string);
                Intent intent = new Intent(activity, MainActivity.class);
                // An existing MainActivity is reused and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // The current activity is finished after the intent is started, so it is not kept
                // on the back stack.
                activity.finish();
                return;
            }
        }
    }

    public DelayedActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
