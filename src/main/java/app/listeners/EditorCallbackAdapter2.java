/*
 * Connects ad callbacks to an EditorActivity so that the reorder screen opens once an ad is closed
 * or could not be shown; an ad that is merely shown changes nothing.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

import ads.ActionCallbacks;

public final class EditorCallbackAdapter2 implements ActionCallbacks {
    public final EditorActivity activity;

    public EditorCallbackAdapter2(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onAdDismissed() {
        this.activity.openReorderScreen();
    }

    @Override
    public final void onAdFailedToShow() {
        this.activity.openReorderScreen();
    }

    @Override
    public final void onAdShown() {
    }
}
