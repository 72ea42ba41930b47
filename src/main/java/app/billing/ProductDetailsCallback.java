/*
 * Handles one product-details reply in one of two modes, fixed when the callback is built. A
 * failing code, a null list or an empty list is logged and ends the call, so neither the shared
 * list nor productDetails changes. In purchase mode only the first product and its first
 * subscription offer are used. The flow is launched through the static billingClient over
 * manager.activity.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Receives the plans' store details. Without launchPurchase they are kept in
 * BillingManager.productDetailsList for the premium dialog's prices; with it, the one plan asked
 * for is kept in productDetails and its purchase flow is started.
 */
public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final BillingManager manager;
    public final boolean launchPurchase;

    public ProductDetailsCallback(BillingManager manager, boolean launchPurchase) {
        this.manager = manager;
        this.launchPurchase = launchPurchase;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        int responseCode = result.getResponseCode();
        Log.d("InApp", "onProductDetailsResponse: " + responseCode + " " + list);
        // An OK code with an empty or null list still counts as a failure, and logBillingError
        // then receives the OK code itself.
        if (responseCode != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
            BillingManager.logBillingError(responseCode);
            return;
        }
        if (!launchPurchase) {
            // The new list replaces any earlier one as a whole.
            BillingManager.productDetailsList = list;
            return;
        }
        // Only index 0 is used, and any further products in the reply are ignored.
        ProductDetails details = list.get(0);
        manager.productDetails = details;
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        BillingClient client = BillingManager.billingClient;
        // A product with no subscription offers, or a missing client, stops here after
        // productDetails has been stored.
        if (offers == null || offers.isEmpty() || client == null) {
            return;
        }
        // The offer token decides which subscription offer is bought, and the first offer listed
        // is taken.
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details).setOfferToken(offers.get(0).getOfferToken()).build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams)).build();
        BillingResult flowResult = client.launchBillingFlow(manager.activity, flowParams);
        // Only a failure to start the flow is reported here. The purchase result itself comes
        // later through the client's PurchasesUpdatedListener.
        if (flowResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            BillingManager.logBillingError(flowResult.getResponseCode());
        }
    }
}
