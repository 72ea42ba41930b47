/*
 * One-argument Kotlin function object that passes a Boolean to the settings screen's
 * BillingManager as the first argument of queryProductDetails, with true as the second, then
 * returns Unit.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.SettingsActivity;

import app.billing.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsToggleLambda extends Lambda implements Function1 {
    public final SettingsActivity settings;

    public SettingsToggleLambda(SettingsActivity activity) {
        super(1);
        this.settings = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed, so it must be a non-null Boolean; anything else throws
        // ClassCastException or NullPointerException.
        boolean bool = (Boolean) obj;
        ((BillingManager) this.settings.getBillingManager()).queryProductDetails(bool, true);
        return Unit.INSTANCE;
    }
}
