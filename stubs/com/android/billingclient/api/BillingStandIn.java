// Stand-in for Google Play Billing Library (com.android.billingclient:billing): what the local
// billing client answers with. The catalog holds the app's two subscriptions; the owned purchases
// are empty, so every premium check stays locked. Nothing here fills them; only code among the
// tests may (PaidStore in src/test); no app code calls this class.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BillingStandIn {
    static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    private BillingStandIn() {
    }

    static List<Purchase> ownedPurchases(String productType) {
        // The app sells subscriptions only, so every preset purchase is one.
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return new ArrayList<>();
        }
        synchronized (owned) {
            return new ArrayList<>(owned);
        }
    }

    static boolean acknowledge(String purchaseToken) {
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchaseToken.equals(purchase.getPurchaseToken())) {
                    purchase.acknowledged = true;
                    return true;
                }
            }
        }
        return false;
    }

    /** The store listing: the monthly plan, and the plan with a free trial before its price. */
    static ProductDetails catalogProduct(String productId, String productType) {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return null;
        }
        switch (productId) {
            case "premium_1month":
                return new ProductDetails(productId, productType, Collections.singletonList(
                        new ProductDetails.SubscriptionOfferDetails("offer-premium_1month",
                                new ProductDetails.PricingPhases(Collections.singletonList(
                                        new ProductDetails.PricingPhase("$9.99"))))));
            case "trail_20.99":
                return new ProductDetails(productId, productType, Collections.singletonList(
                        new ProductDetails.SubscriptionOfferDetails("offer-trail_20.99",
                                new ProductDetails.PricingPhases(Arrays.asList(
                                        new ProductDetails.PricingPhase("Free"),
                                        new ProductDetails.PricingPhase("$20.99"))))));
            default:
                return null;
        }
    }
}
