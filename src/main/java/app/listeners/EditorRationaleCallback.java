package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

/**
 * The signature editor opens whether the ad loads or fails. Closing the ad does nothing.
 */
public final class EditorRationaleCallback implements ads.ActionCallbacks {
    public final EditorActivity editorActivity;

    @Override
    public final void onAdLoaded() {
        EditorActivity.openSignatureEditor(this.editorActivity);
    }

    @Override
    public final void onAdFailed() {
        EditorActivity.openSignatureEditor(this.editorActivity);
    }

    @Override
    public final void onAdClosed() {
    }

    public EditorRationaleCallback(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }
}
