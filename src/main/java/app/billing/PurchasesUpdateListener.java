/*
 * Walks every purchase in one update. Each purchase in the PURCHASED state sets premium through
 * manager.preferences, and each one not yet acknowledged gets its own AcknowledgePurchaseCoroutine
 * on a new IO scope. After the loop, if at least one purchase counted, the open premium dialog is
 * closed, a toast is shown and the activity is reloaded. This happens once per update, however
 * many purchases it held.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.obsanix.documentscanner.R;

import java.util.List;

import app.util.ViewUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Receives the outcome of a purchase flow. A completed purchase makes the user premium and is
 * acknowledged off the main thread; the screen is then reloaded so it drops its premium locks.
 */
public final class PurchasesUpdateListener implements PurchasesUpdatedListener {
    public final BillingManager manager;

    public PurchasesUpdateListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int responseCode = result.getResponseCode();
        Log.d("InApp", "onPurchasesUpdated: " + responseCode + " " + purchases);
        // A cancelled flow or an error ends here after logging. With an OK code but a null list,
        // the OK code is what gets logged.
        if (responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            BillingManager.logBillingError(responseCode);
            return;
        }
        boolean purchased = false;
        for (Purchase purchase : purchases) {
            // Pending purchases and purchases in any other state are skipped and grant nothing.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            purchased = true;
            manager.preferences.setPremium(true);
            // Only purchases not yet acknowledged get a request, so a purchase that was already
            // confirmed is not sent a second time.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                // The coroutine runs in its own scope, not bound to the activity, so reloading the
                // activity below does not cancel the acknowledgement.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new AcknowledgePurchaseCoroutine(params, manager, null));
            }
        }
        // purchased is true as soon as any single purchase counted, so the dialog, the toast and
        // the reload happen at most once.
        if (purchased) {
            Activity activity = manager.activity;
            Dialog dialog = manager.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // activity is used without a null check, so manager.activity must be set whenever a
            // purchase completes.
            ViewUtils.showToast(activity, activity.getString(R.string.premium_member));
            ViewUtils.reloadActivity(activity);
        }
    }
}
