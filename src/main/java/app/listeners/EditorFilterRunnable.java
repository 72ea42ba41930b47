/*
 * Runs deferred filter work for one of two editor screens, chosen by caseId: 0 expects an
 * EditorActivity and any other value an ImageEditingActivity. Each branch closes that screen's
 * progress dialog if one exists, calls applyFilter on its ImageEditor, and then moves the
 * brightness seek bar to 290.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ImageEditingActivity;

import imagefilter.ImageEditor;
import kotlin.jvm.internal.Intrinsics;

public final class EditorFilterRunnable implements Runnable {

    public final int caseId;

    /**
     * Cast in run to EditorActivity or ImageEditingActivity; a mismatch with caseId throws
     * ClassCastException when the runnable executes.
     */
    public final AppCompatActivity target;

    public EditorFilterRunnable(AppCompatActivity appCompatActivity, int i) {
        this.caseId = i;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) this.target;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Dialog dialog = editorActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ImageEditor imageEditor = editorActivity.imageFilter;
                if (imageEditor != null) {
                    // Skipped when imageFilter is null, but the seek bar below is still set, so
                    // the bar can move with no filter applied.
                    imageEditor.applyFilter(6, 35);
                }
                ((SeekBar) editorActivity.findViewCached(R.id.seekbar_brightness)).setProgress(290);
                return;
            default:
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) this.target;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                Dialog dialog2 = imageEditingActivity.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                ImageEditor imageEditor2 = imageEditingActivity.imageEditor;
                if (imageEditor2 != null) {
                    // Differs from the case 0 branch only in the first argument and in reading the
                    // imageEditor field.
                    imageEditor2.applyFilter(1, 35);
                }
                ((SeekBar) imageEditingActivity.findViewById(R.id.seekbar_brightness)).setProgress(290);
                return;
        }
    }
}
