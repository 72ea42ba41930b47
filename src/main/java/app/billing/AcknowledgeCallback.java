/*
 * Logs the response code under the InApp tag whatever it is, and passes any non-OK code on to the
 * shared BillingManager.logBillingError.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/**
 * Logs the outcome of acknowledging a purchase.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;

    public AcknowledgeCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        int responseCode = result.getResponseCode();
        Log.d("InApp", "onAcknowledgePurchaseResponse: " + responseCode);
        // An OK reply needs nothing more here, and the manager's state is left as it is.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            BillingManager.logBillingError(responseCode);
        }
    }
}
