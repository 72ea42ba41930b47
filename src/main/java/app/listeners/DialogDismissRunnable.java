/*
 * Runs as a deferred UI step that closes the progress dialog held by the owner activity and then
 * finishes that screen's pending work. The owner is cast according to kind, so a caller must pair
 * kind 0 with an ImageEditingActivity and any other kind with a SettingsActivity, or the cast
 * throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import imagefilter.ImageEditor;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that dismisses a progress dialog.
 *
 * kind=0: Dismisses the progress dialog of [ImageEditingActivity] and resets the brightness seek bar.
 * other:  Dismisses the progress dialog of [SettingsActivity] and shows a "no backup file" toast.
 */
public final class DialogDismissRunnable implements Runnable {

    /**
     * Read once in run: 0 picks the image-editing branch, and every other value picks the settings
     * branch.
     */
    public final int kind;
    public final AppCompatActivity owner;

    public DialogDismissRunnable(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ImageEditingActivity activity = (ImageEditingActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.progressDialog;
                // The dialog may never have been created, so the null check lets the runnable fire
                // without one.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageEditor editor = activity.imageEditor;
                // applyFilter(3, 35) runs only when an editor exists, but the brightness seek bar
                // is set to 290 whether or not the editor is null.
                if (editor != null) {
                    editor.applyFilter(3, 35);
                }
                ((SeekBar) activity.findViewById(R.id.seekbar_brightness)).setProgress(290);
                break;
            default:
                SettingsActivity activity2 = (SettingsActivity) owner;
                Dialog dialog2 = activity2.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                // In the settings branch the toast always follows the dismiss, even when there was
                // no dialog to close.
                String noBackupFile = activity2.getString(R.string.no_backup_file);
                Intrinsics.checkNotNullExpressionValue(noBackupFile, "getString(R.string.no_backup_file)");
                ViewUtils.showToast(activity2, noBackupFile);
                break;
        }
    }
}
