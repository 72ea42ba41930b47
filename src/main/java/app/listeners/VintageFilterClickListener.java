/*
 * Handles the vintage filter button in the editor. After an analytics event is logged, users
 * without premium get the premium dialog and nothing else. Premium users get the adjustment bars
 * hidden, the main bitmap set again and a progress dialog. A filter task with code 3 is then
 * posted after 500 ms, and the tapped view is marked as the selected filter.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class VintageFilterClickListener implements View.OnClickListener {

    public final EditorActivity editor;

    public VintageFilterClickListener(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        editorActivity.analyticsBundle.putString("H016_editor_vintage_filter", "user click on vintage filter in editor");
        FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
        // If analytics is not yet set, this throws before the premium check.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent("H016_editor_vintage_filter", editorActivity.analyticsBundle);
        // The early return means the filter, the progress dialog and the selection happen only for
        // premium users.
        if (!editorActivity.getPrefs().isPremium()) {
            editorActivity.showPremiumDialog();
            return;
        }
        editorActivity.toggleAdjustmentSeekBars(false);
        editorActivity.setMainBitmap(editorActivity.mainBitmap);
        String string = editorActivity.getString(R.string.applying_fiter);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
        editorActivity.showProgressDialog(string);
        // The task is posted with a 500 ms delay on the main looper, so it runs after this click
        // returns and after the progress dialog has been shown.
        new Handler(editorActivity.getMainLooper()).postDelayed(new EditorFilterTask(editorActivity, 3), 500L);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The selection updates immediately, before the delayed filter task runs.
        editorActivity.selectFilter(view);
    }
}
