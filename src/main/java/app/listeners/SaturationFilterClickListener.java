/*
 * Handles a tap on the saturation filter in EditorActivity. It records an analytics event, passes
 * true to toggleAdjustmentSeekBars, re-sets the main bitmap from its current value and shows a
 * progress dialog. 500 ms later it runs DismissOrToastRunnable of kind 0 on the main looper, and
 * it marks the tapped view as selected.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class SaturationFilterClickListener implements View.OnClickListener {

    public final EditorActivity activity;

    public SaturationFilterClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.analyticsBundle.putString("H018_editor_saturation_filter", "user click on saturation filter in editor");
        FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
        // If the analytics property was never set, this throws
        // UninitializedPropertyAccessException before any UI change happens.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent("H018_editor_saturation_filter", activity.analyticsBundle);
        activity.toggleAdjustmentSeekBars(true);
        activity.setMainBitmap(activity.mainBitmap);
        String applyingFilter = activity.getString(R.string.applying_fiter);
        Intrinsics.checkNotNullExpressionValue(applyingFilter, "getString(R.string.applying_fiter)");
        activity.showProgressDialog(applyingFilter);
        // Posting rather than running inline lets the click return, so the progress dialog can
        // appear before the runnable works.
        new Handler(activity.getMainLooper()).postDelayed(new DismissOrToastRunnable(activity, 0), 500L);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.selectFilter(it);
    }
}
