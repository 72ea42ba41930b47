package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

import callbacks.ActionCallback;

/**
 * Opens the reorder screen when the action ends, whether it completed or failed. The start is
 * ignored.
 */
public final class EditorCallbackAdapter2 implements ActionCallback {
    public final EditorActivity activity;

    public EditorCallbackAdapter2(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onComplete() {
        EditorActivity.openReorderScreen(this.activity);
    }

    @Override
    public final void onFailed() {
        EditorActivity.openReorderScreen(this.activity);
    }

    @Override
    public final void onStarted() {
    }
}
