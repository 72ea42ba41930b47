package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

/**
 * inspectCallListPermission runs on the editor both when the ad loads and when it fails. Closing
 * the ad does nothing.
 */
public final class EditorDialogCallback implements ads.ActionCallbacks {
    public final EditorActivity editorActivity;

    @Override
    public final void onAdLoaded() {
        EditorActivity.inspectCallListPermission(this.editorActivity);
    }

    @Override
    public final void onAdFailed() {
        EditorActivity.inspectCallListPermission(this.editorActivity);
    }

    @Override
    public final void onAdClosed() {
    }

    public EditorDialogCallback(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }
}
