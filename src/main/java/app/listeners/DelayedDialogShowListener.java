/*
 * On a click, posts a DismissOrRotateRunnable of kind 0, built on the held dialog, to the
 * activity's main looper with a 200 ms delay. The activity only supplies the looper, and the click
 * handler returns at once without waiting for the runnable.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.activities.ImageEditingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedDialogShowListener implements View.OnClickListener {

    public final ImageEditingActivity activity;
    public final Dialog dialog;

    public DelayedDialogShowListener(ImageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        new Handler(activity.getMainLooper()).postDelayed(new DismissOrRotateRunnable(dialog, 0), 200L);
    }
}
