/*
 * Logs a discard-button analytics event for an EditorActivity and then asks it to show its cancel
 * dialog.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class EditorDiscardClickListener2 implements View.OnClickListener {
    public EditorDiscardClickListener2(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        Bundle bundle = editorActivity.analyticsBundle;
        bundle.putString("H028_editor_discard_button", "user click on discard button in editor");
        // Logging comes first; when firebaseAnalytics is null the cancel dialog is never shown and
        // UninitializedPropertyAccessException is thrown instead.
        FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("H028_editor_discard_button", bundle);
            editorActivity.showCancelDialog();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    /**
     * Editor whose analytics bundle, analytics instance and cancel dialog are used.
     */
    public final EditorActivity editor;
}
