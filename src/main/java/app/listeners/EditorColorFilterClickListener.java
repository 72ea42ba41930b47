/*
 * Handles the color filter button in the editor, and every click is logged to analytics.
 * Non-premium users then get the premium dialog. Premium users see the adjustment seek bars
 * hidden, the main bitmap reset to the original and a progress dialog, and EditorResetRunnable is
 * posted 500 ms later.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class EditorColorFilterClickListener implements View.OnClickListener {
    public final EditorActivity editorActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorActivity activity = this.editorActivity;
        Bundle bundle = activity.analyticsBundle;
        bundle.putString("H017_editor_color_filter", "user click on color filter in editor");
        FirebaseAnalytics analytics = activity.firebaseAnalytics;
        analytics.logEvent("H017_editor_color_filter", bundle);
        // The event is logged before this check, so clicks from non-premium users are counted too.
        if (!activity.getPrefs().isPremium()) {
            activity.showPremiumDialog();
        } else {
            activity.toggleAdjustmentSeekBars(false);
            activity.setMainBitmap(activity.originalBitmap);
            String string = activity.getString(R.string.applying_fiter);
            activity.showProgressDialog(string);
            new Handler(activity.getMainLooper()).postDelayed(new EditorResetRunnable(activity), 500L);
            activity.selectFilter(view);
        }
    }

    public EditorColorFilterClickListener(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }
}
