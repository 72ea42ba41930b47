package app.listeners;

import com.obsanix.documentscanner.activities.SettingsActivity;

import app.billing.BillingManager;

public final class SettingsEnableLambda extends n9.k_2 implements m9.a_2 {
    public final SettingsActivity settings;

    public SettingsEnableLambda(SettingsActivity activity) {
        super(0);
        this.settings = activity;
    }

    @Override
    public final Object c() {
        ((BillingManager) this.settings.billingManager.a()).initBillingClient(true);
        return c9.j_2.a;
    }
}
