/*
 * Runnable meant to be posted for later. With type 0 it reloads HistoryActivity by starting the
 * activity's own intent again and finishing the current instance; any other type does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;

import com.obsanix.documentscanner.activities.HistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredActionRunnable2 implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;

    public DeferredActionRunnable2(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                // getIntent returns the intent this activity was started with, so the new instance
                // receives the same extras.
                Intent intent = historyActivity.getIntent();
                // The screen reloads by relaunching its own intent without a transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                historyActivity.startActivity(intent);
                // finish follows startActivity, so the old instance leaves the back stack instead
                // of staying under the new one.
                historyActivity.finish();
                return;
        }
    }
}
