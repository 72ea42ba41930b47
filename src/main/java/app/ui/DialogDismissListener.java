package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.obsanix.documentscanner.ads.AppOpen;

import m9.Function0;

import w9.CoroutineScope;
import w9.c1_2;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CoroutineScope coroutineScope;
    public final Function0 onDialogDismiss;

    @Override
    public final void onDismiss(DialogInterface di) {
        CoroutineScope scope = this.coroutineScope;
        n9.Intrinsics.checkNotNullParameter(scope, "$coroutineScope");
        Function0 callback = this.onDialogDismiss;
        n9.Intrinsics.checkNotNullParameter(callback, "$ondialogDismiss");
        Log.d("InApp", "dialog onDismiss called");
        // Ads are re-enabled first, so this stays in effect even if the job check below throws.
        AppOpen.adsDisabled = false;
        f9.f_2 context = scope.getCoroutineContext();
        int jobKey = c1_2.d;
        c1_2 job = context.b(c1_2.b_2.f);
        // A scope without a job cannot be cancelled; this throws before the callback runs.
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope)
                    .toString());
        }
        // The job is cancelled with no cause before the callback runs.
        job.d(null);
        callback.invoke();
    }

    public DialogDismissListener(ba.f_2 coroutineScope, Function0 onDialogDismiss) {
        this.coroutineScope = coroutineScope;
        this.onDialogDismiss = onDialogDismiss;
    }
}
