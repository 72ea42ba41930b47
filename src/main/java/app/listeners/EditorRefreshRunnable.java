/*
 * Delayed main-looper step that dismisses the editor's progress dialog, if there is one, and
 * passes the activity's current mainBitmap back into setMainBitmap.
 */
package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.activities.EditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditorRefreshRunnable implements Runnable {
    public EditorRefreshRunnable(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void run() {
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        Dialog dialog = editorActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        editorActivity.setMainBitmap(editorActivity.mainBitmap);
    }

    /**
     * Editor whose dialog and main bitmap this step uses.
     */
    public final EditorActivity editor;
}
