// Stand-in for Google Play Billing Library (com.android.billingclient:billing): a callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
