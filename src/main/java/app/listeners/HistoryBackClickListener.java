/*
 * Forwards a click to the HistoryActivity's onBackPressed, so the button behaves like the system
 * back action.
 */
package app.listeners;

import android.view.View;

import com.obsanix.documentscanner.activities.HistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryBackClickListener implements View.OnClickListener {
    public HistoryBackClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity historyActivity = this.activity;
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        historyActivity.onBackPressed();
    }

    /**
     * Activity whose back handling is triggered.
     */
    public final HistoryActivity activity;
}
