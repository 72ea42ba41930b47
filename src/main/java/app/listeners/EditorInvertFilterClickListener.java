/*
 * Handles the invert-filter tap in an EditorActivity. It logs an analytics event and sends
 * non-premium users to the premium dialog. For premium users it hides the adjustment seekbars,
 * resets the main bitmap, marks a filter as applied and shows a progress dialog. The follow-up
 * work is EditorBrightnessResetRunnable, posted 500 ms later on the main looper.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class EditorInvertFilterClickListener implements View.OnClickListener {
    public EditorInvertFilterClickListener(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        Bundle bundle = editorActivity.analyticsBundle;
        bundle.putString("H013_editor_invert_filter", "user click on invert filter in editor");
        FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("H013_editor_invert_filter", bundle);
            // The event is already logged at this point, so refused taps are still counted.
            if (!editorActivity.getPrefs().isPremium()) {
                editorActivity.showPremiumDialog();
                return;
            }
            editorActivity.toggleAdjustmentSeekBars(false);
            editorActivity.setMainBitmap(editorActivity.mainBitmap);
            // isFilterApplied is set here, on the click, before the delayed step runs.
            editorActivity.isFilterApplied = true;
            String string = editorActivity.getString(R.string.applying_fiter);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
            editorActivity.showProgressDialog(string);
            new Handler(editorActivity.getMainLooper()).postDelayed(new EditorBrightnessResetRunnable(editorActivity), 500);
            Intrinsics.checkNotNullExpressionValue(view, "it");
            editorActivity.selectFilter(view);
            return;
        }
        // Thrown only when firebaseAnalytics is null, before the premium check or any filter step.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    public final EditorActivity editor;
}
