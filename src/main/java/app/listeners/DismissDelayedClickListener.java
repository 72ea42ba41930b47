/*
 * Closes a dialog 200 ms after a click by posting its dismiss on the editor's main looper. The
 * clicked view is ignored, and the dialog stays open until the posted task runs.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;

public final class DismissDelayedClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditorActivity editorActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.editorActivity;
        new Handler(context.getMainLooper()).postDelayed(this.dialog::dismiss, 200L);
    }

    public DismissDelayedClickListener(EditorActivity editorActivity, Dialog dialog) {
        this.editorActivity = editorActivity;
        this.dialog = dialog;
    }
}
