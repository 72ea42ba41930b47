/*
 * When run, checks the stored activity and message for null, then shows the message as a short
 * toast on that activity.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Packs a toast into a Runnable so it can be posted to another thread.
 */
public final class ToastRunnable implements Runnable {
    public final Activity activity;
    public final String message;

    @Override
    public final void run() {
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$this_showToast");
        String message = this.message;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "$message");
        // Toast.makeText needs a thread with a Looper, so this runnable belongs on the UI thread,
        // for example via Activity.runOnUiThread.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
