/*
 * Handles a tap on the koda filter in EditorActivity. It logs an analytics event, hides the
 * adjustment seek bars, re-sets the main bitmap from its current value, and shows a progress
 * dialog. After 500 ms it runs SwitchingRunnable of kind 0 on the main looper, and it marks the
 * tapped view as the selected filter.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class KodaFilterClickListener implements View.OnClickListener {

    public final EditorActivity activity;

    public KodaFilterClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.analyticsBundle.putString("H019_editor_koda_filter", "user click on koda filter in editor");
        FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
        // firebaseAnalytics is a late-initialized property. A tap before it is set throws
        // UninitializedPropertyAccessException, and none of the UI steps below run.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent("H019_editor_koda_filter", activity.analyticsBundle);
        activity.toggleAdjustmentSeekBars(false);
        activity.setMainBitmap(activity.mainBitmap);
        String applyingFilter = activity.getString(R.string.applying_fiter);
        Intrinsics.checkNotNullExpressionValue(applyingFilter, "getString(R.string.applying_fiter)");
        activity.showProgressDialog(applyingFilter);
        // The runnable is posted, not run inline, so the click returns and the progress dialog can
        // be drawn before SwitchingRunnable starts.
        new Handler(activity.getMainLooper()).postDelayed(new SwitchingRunnable(activity, 0), 500L);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        activity.selectFilter(view);
    }
}
