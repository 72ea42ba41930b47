/*
 * Handles two clicks by type: 0 logs a delete-all analytics event in HistoryActivity and shows a
 * non-cancelable confirmation dialog, and 1 asks MainActivity's app update manager to complete an
 * update. The dialog's cancel button gets ActivityClickListener2. Its yes button dismisses the
 * dialog and then delegates to HistoryDismissClickListener type 0. Any other type does nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.HistoryActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.MainActivityCompanion;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

public final class HistoryDeleteAllClickListener implements View.OnClickListener {
    public HistoryDeleteAllClickListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                // The bundle passed to logEvent is the activity's savedState field; the key put
                // here stays in it afterwards.
                Bundle savedState = historyActivity.savedState;
                savedState.putString("L001_history_delete_all", "user click on delte all button from toolbar in history activity");
                FirebaseAnalytics firebaseAnalytics = historyActivity.analytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("L001_history_delete_all", savedState);
                Dialog dialog = new Dialog(historyActivity);
                dialog.setContentView(R.layout.clear_all_history);
                // Not cancelable, so the back key and outside touches do not close it; the two
                // buttons wired below are the way out.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                TextView textView = (TextView) dialog.findViewById(R.id.cancel);
                TextView textView2 = (TextView) dialog.findViewById(R.id.yes);
                textView.setOnClickListener(new ActivityClickListener2(0, historyActivity, dialog));
                HistoryDismissClickListener yesListener = new HistoryDismissClickListener(historyActivity, 0);
                // The dialog is dismissed before the yes action runs, so that action starts with
                // the dialog already closed.
                textView2.setOnClickListener(v -> {
                    dialog.dismiss();
                    yesListener.onClick(v);
                });
                // show throws BadTokenException when the activity's window token is no longer
                // valid; it is logged and the method goes on.
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    Log.d("Exception", String.valueOf(e.getMessage()));
                }
                // Sized after show to full width and content height; this still runs when show
                // threw.
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivityCompanion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // AppUpdateManager.completeUpdate asks to install an update that has already been
                // downloaded.
                mainActivity.getAppUpdateManager().completeUpdate();
                return;
        }
    }

    public final int type;

    /**
     * HistoryActivity for type 0, MainActivity for type 1.
     */
    public final KeyEvent.Callback target;
}
