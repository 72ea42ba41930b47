package app.listeners;

import com.obsanix.documentscanner.activities.SettingsActivity;

import app.billing.BillingManager;

public final class SettingsToggleLambda extends n9.k_2 implements m9.l_2 {
    public final SettingsActivity settings;

    public SettingsToggleLambda(SettingsActivity activity) {
        super(1);
        this.settings = activity;
    }

    @Override
    public final Object l(Object obj) {
        // Unboxing fails with NullPointerException on null and ClassCastException on a non-Boolean
        // argument.
        boolean bool = (Boolean) obj;
        ((BillingManager) this.settings.billingManager.a()).queryProductDetails(bool, true);
        return c9.j_2.a;
    }
}
