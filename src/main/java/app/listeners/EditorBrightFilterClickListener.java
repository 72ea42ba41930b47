/*
 * Handles two kinds of click by type: 0 logs an analytics event for the bright filter in an
 * EditorActivity and, for premium users, starts applying it; any other type dismisses the Dialog
 * held as target. Non-premium users get the premium dialog instead, and no filter work is started
 * for them.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class EditorBrightFilterClickListener implements View.OnClickListener {
    public EditorBrightFilterClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) this.target;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                // The activity's shared analytics bundle is reused, so the key put here stays in
                // it for later events logged with the same bundle.
                Bundle bundle = editorActivity.analyticsBundle;
                bundle.putString("H015_editor_bright_filter", "user click on bright filter in editor");
                FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("H015_editor_bright_filter", bundle);
                    // The event is logged before this check, so it is recorded even when the
                    // filter is refused.
                    if (!editorActivity.getPrefs().isPremium()) {
                        editorActivity.showPremiumDialog();
                        return;
                    }
                    editorActivity.toggleAdjustmentSeekBars(false);
                    editorActivity.setMainBitmap(editorActivity.mainBitmap);
                    String string = editorActivity.getString(R.string.applying_fiter);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                    editorActivity.showProgressDialog(string);
                    // EditorFilterRunnable with type 0 does the filter work 500 ms later on the
                    // main looper, after the progress dialog has been requested.
                    new Handler(editorActivity.getMainLooper()).postDelayed(new EditorFilterRunnable(editorActivity, 0), 500);
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    editorActivity.selectFilter(view);
                    return;
                }
                // Reached only when firebaseAnalytics is null; this call throws
                // UninitializedPropertyAccessException naming the property, so no filter step
                // runs.
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            default:
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }

    /**
     * An EditorActivity for type 0, a Dialog for any other type.
     */
    private final Object target;
    private final int type;
}
