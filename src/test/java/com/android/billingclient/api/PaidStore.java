package com.android.billingclient.api;

import java.util.Arrays;

/** Test-only: what the billing stand-in reports as owned. */
public final class PaidStore {
    private PaidStore() {
    }

    /** The purchases Play reports as owned from now on (replaces any earlier ones). */
    public static void setOwnedPurchases(Purchase... purchases) {
        BillingStandIn.owned.clear();
        BillingStandIn.owned.addAll(Arrays.asList(purchases));
    }

    /** Back to a user who owns nothing. */
    public static void reset() {
        BillingStandIn.owned.clear();
    }
}
