/*
 * On dialog dismissal, clears AppOpen.adsDisabled, cancels the job of the given coroutine scope,
 * and then runs the dismiss callback, so work launched in that scope is cancelled before the
 * caller reacts.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.obsanix.documentscanner.ads.AppOpen;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CoroutineScope coroutineScope;
    public final Function0 onDialogDismiss;

    @Override
    public final void onDismiss(DialogInterface di) {
        CoroutineScope scope = this.coroutineScope;
        Intrinsics.checkNotNullParameter(scope, "$coroutineScope");
        Function0 callback = this.onDialogDismiss;
        Intrinsics.checkNotNullParameter(callback, "$ondialogDismiss");
        Log.d("InApp", "dialog onDismiss called");
        // The flag is reset first, so it is cleared even when the scope has no job and the next
        // step throws.
        AppOpen.adsDisabled = false;
        CoroutineContext context = scope.getCoroutineContext();
        Job job = (Job) context.get(Job.Key);
        // A scope whose context holds no Job cannot be cancelled, and this throws before the
        // callback runs.
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope)
                    .toString());
        }
        job.cancel(null);
        callback.invoke();
    }

    public DialogDismissListener(CoroutineScope coroutineScope, Function0 onDialogDismiss) {
        this.coroutineScope = coroutineScope;
        this.onDialogDismiss = onDialogDismiss;
    }
}
