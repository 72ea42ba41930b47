/*
 * Type 0 confirms a history deletion. It closes the activity's dialog, launches the delete work as
 * a coroutine in the activity's lifecycle scope, and one second later reloads the screen through
 * DeferredActionRunnable2 with type 0. Any other type just invokes the Function0 held as target.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.activities.HistoryActivity;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class HistoryDismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public HistoryDismissClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                // The dialog may be null, in which case dismissal is skipped and the delete still
                // starts.
                Dialog dialog = historyActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The coroutine runs in the lifecycle scope, which is cancelled when this activity
                // instance is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HistoryDeleteCoroutine(historyActivity).run(continuation));
                // The reload waits a fixed 1000 ms on the main looper; it does not wait for the
                // coroutine to finish.
                new Handler(historyActivity.getMainLooper()).postDelayed(new DeferredActionRunnable2(historyActivity, 0), 1000L);
                return;
            default:
                Function0 function0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(function0, "$onCloseClick");
                function0.invoke();
                return;
        }
    }
}
