/*
 * Writes a debug log entry tagged "InApp" when called with no arguments, and returns Unit. The
 * shared INSTANCE lets every caller reuse one object.
 */
package app.listeners;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InAppDismissLogger extends Lambda implements Function0 {
    public static final InAppDismissLogger INSTANCE = new InAppDismissLogger();

    @Override
    public final Object invoke() {
        Log.d("InApp", "inApp dialog dismiss called");
        return Unit.INSTANCE;
    }

    public InAppDismissLogger() {
        // Arity 0 matches Function0.
        super(0);
    }
}
