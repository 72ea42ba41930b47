/*
 * Static helper that shows a toast. The message is resolved from a string resource through one
 * context and displayed through another, with i as the duration.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static void showToast(final Context context, final int messageResId, final Context applicationContext, final int i) {
        Toast.makeText(applicationContext, context.getString(messageResId), i).show();
    }
}
