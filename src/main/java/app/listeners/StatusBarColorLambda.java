/*
 * No-argument Kotlin function object that sets the settings activity's status bar to a fixed
 * colour parsed from a hex string, then returns Unit.
 */
package app.listeners;

import android.graphics.Color;
import android.view.Window;

import com.obsanix.documentscanner.activities.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StatusBarColorLambda extends Lambda implements Function0 {
    public final SettingsActivity settings;

    public StatusBarColorLambda(SettingsActivity activity) {
        super(0);
        this.settings = activity;
    }

    @Override
    public final Object invoke() {
        Window window = settings.getWindow();
        // A missing window is skipped, so invoking this before the activity has a window does
        // nothing. parseColor reads the #RRGGBB string, and setStatusBarColor applies the result.
        if (window != null) {
            window.setStatusBarColor(Color.parseColor("#377CEB"));
        }

        return Unit.INSTANCE;
    }
}
