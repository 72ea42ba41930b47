package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

/**
 * addMorePages runs on the editor both when the ad is dismissed and when it fails to show. The
 * ad being shown does nothing.
 */
public final class EditorDialogCallback implements ads.ActionCallbacks {
    public final EditorActivity editorActivity;

    @Override
    public final void onAdDismissed() {
        this.editorActivity.addMorePages();
    }

    @Override
    public final void onAdFailedToShow() {
        this.editorActivity.addMorePages();
    }

    @Override
    public final void onAdShown() {
    }

    public EditorDialogCallback(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }
}
