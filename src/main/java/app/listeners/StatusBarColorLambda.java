package app.listeners;

import android.graphics.Color;
import android.view.Window;

import com.obsanix.documentscanner.activities.SettingsActivity;

public final class StatusBarColorLambda extends n9.k_2 implements m9.a_2 {
    public final SettingsActivity settings;

    public StatusBarColorLambda(SettingsActivity activity) {
        super(0);
        this.settings = activity;
    }

    @Override
    public final Object c() {
        Window window = settings.getWindow();
        // Without a window nothing is changed.
        if (window != null) {
            // A six-digit hex string parses as fully opaque, here 0xFF377CEB.
            window.setStatusBarColor(Color.parseColor("#377CEB"));
        }

        return c9.j_2.a;
    }
}
