/*
 * Handles clicks by type. Type 0 runs the black-and-white filter flow in EditorActivity: it logs
 * the event, hides the adjustment seek bars, flags the filter as applied, shows a progress dialog
 * and queues the filter work. Type 1 dismisses a Dialog. Any other type does nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Type 0 applies the B&W filter in an EditorActivity, type 1 dismisses a Dialog.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                EditorActivity activity = (EditorActivity) owner;
                Bundle bundle = activity.analyticsBundle;
                bundle.putString("H011_editor_b_w_filter", "user click on B&W filter in editor");
                FirebaseAnalytics analytics = activity.firebaseAnalytics;
                analytics.logEvent("H011_editor_b_w_filter", bundle);
                // Passing false hides the adjustment seek bars while the filter is being applied.
                activity.toggleAdjustmentSeekBars(false);
                activity.setMainBitmap(activity.mainBitmap);
                activity.isFilterApplied = true;
                String message = activity.getString(R.string.applying_fiter);
                activity.showProgressDialog(message);
                // EditorFilterTask runs on the main thread 500 ms later, so this handler returns
                // and selectFilter runs before the filter work starts.
                new Handler(activity.getMainLooper())
                        .postDelayed(new EditorFilterTask(activity, 0), 500L);
                // Receives the clicked view.
                activity.selectFilter(it);
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) owner;
                dialog.dismiss();
                return;
            }
        }
    }

    public FilterClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
