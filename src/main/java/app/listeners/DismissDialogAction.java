/*
 * Wraps a dismiss of the settings screen's full-screen dialog as a Kotlin no-argument function, so
 * it can be passed where a Function0 callback is expected; invoking it returns Unit.
 */
package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.activities.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that dismisses the lazily created dialog of [SettingsActivity].
 */
public final class DismissDialogAction extends Lambda implements Function0 {

    public final SettingsActivity activity;

    public DismissDialogAction(SettingsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ((Dialog) activity.getFullscreenDialog()).dismiss();
        return Unit.INSTANCE;
    }
}
