/*
 * No-argument Kotlin function object that, when invoked, asks the settings screen's BillingManager
 * to initialise its billing client with the flag true, then returns Unit.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.SettingsActivity;

import app.billing.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsEnableLambda extends Lambda implements Function0 {
    public final SettingsActivity settings;

    public SettingsEnableLambda(SettingsActivity activity) {
        super(0);
        this.settings = activity;
    }

    @Override
    public final Object invoke() {
        ((BillingManager) this.settings.getBillingManager()).initBillingClient(true);
        return Unit.INSTANCE;
    }
}
