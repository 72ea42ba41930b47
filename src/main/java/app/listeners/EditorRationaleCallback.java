package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

/**
 * The signature panel opens whether the ad is dismissed or fails to show. The ad being shown does
 * nothing.
 */
public final class EditorRationaleCallback implements ads.ActionCallbacks {
    public final EditorActivity editorActivity;

    @Override
    public final void onAdDismissed() {
        this.editorActivity.openSignaturePanel();
    }

    @Override
    public final void onAdFailedToShow() {
        this.editorActivity.openSignaturePanel();
    }

    @Override
    public final void onAdShown() {
    }

    public EditorRationaleCallback(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }
}
