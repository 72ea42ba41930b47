/*
 * Ad callbacks for the editor that open the filter panel when the ad fails to show and again when
 * it is dismissed, so the panel opens either way. The moment the ad appears does nothing.
 */
package app.listeners;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.EditorActivity;

public final class EditorCallbackAdapter implements ActionCallbacks {
    public final EditorActivity activity;

    public EditorCallbackAdapter(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onAdFailedToShow() {
        activity.openFilterPanel();
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdDismissed() {
        activity.openFilterPanel();
    }
}
