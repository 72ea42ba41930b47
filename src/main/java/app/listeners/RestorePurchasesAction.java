/*
 * No-argument action that starts the main activity's billing client setup again, passing true.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.MainActivity;

import app.billing.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestorePurchasesAction extends Lambda implements Function0 {

    public final MainActivity activity;

    public final Object invoke() {
        BillingManager billingManager = this.activity.myBilling;
        // If myBilling was never assigned, this throws UninitializedPropertyAccessException
        // instead of doing nothing.
        if (billingManager != null) {
            billingManager.initBillingClient(true);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myBilling");
        throw null;
    }

    public RestorePurchasesAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }
}
