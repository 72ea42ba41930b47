/*
 * One-argument callback that forwards a Boolean result to the main activity's billing manager as a
 * product-details query.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.MainActivity;

import app.billing.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingAcknowledgeAction extends Lambda implements Function1 {

    public final MainActivity activity;

    public final Object invoke(Object obj) {
        // The argument must be a Boolean; anything else fails the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BillingManager billingManager = this.activity.myBilling;
        // If myBilling was never assigned, this throws UninitializedPropertyAccessException rather
        // than skipping the query.
        if (billingManager != null) {
            // From this path the second argument is always true.
            billingManager.queryProductDetails(booleanValue, true);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myBilling");
        throw null;
    }

    public BillingAcknowledgeAction(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }
}
