/*
 * Handles the sepia-filter tap in an EditorActivity. It logs an analytics event, hides the
 * adjustment seekbars, resets the main bitmap, marks a filter as applied and shows a progress
 * dialog. It then posts EditorFilterTask with type 2 to run 500 ms later on the main looper and
 * highlights the tapped view.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class EditorSepiaFilterClickListener implements View.OnClickListener {
    public EditorSepiaFilterClickListener(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        Bundle bundle = editorActivity.analyticsBundle;
        bundle.putString("H014_editor_sepia_filter", "user click on sepia filter in editor");
        FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
        // There is no premium check here, unlike the bright and invert filters: once the event is
        // logged, the filter proceeds for every user.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("H014_editor_sepia_filter", bundle);
            editorActivity.toggleAdjustmentSeekBars(false);
            editorActivity.setMainBitmap(editorActivity.mainBitmap);
            editorActivity.isFilterApplied = true;
            String string = editorActivity.getString(R.string.applying_fiter);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
            editorActivity.showProgressDialog(string);
            new Handler(editorActivity.getMainLooper()).postDelayed(new EditorFilterTask(editorActivity, 2), 500);
            Intrinsics.checkNotNullExpressionValue(view, "it");
            editorActivity.selectFilter(view);
            return;
        }
        // Reached only when firebaseAnalytics is null; it throws, so no filter step runs.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    public final EditorActivity editor;
}
