/*
 * Wraps one purchase acknowledgement as a two-argument suspend lambda. create copies the captured
 * params and manager into a fresh instance, and invokeSuspend sends the acknowledgement through
 * the client that BillingManager keeps in a static field, with the result going to an
 * AcknowledgeCallback built around the same manager.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.obsanix.documentscanner.premium.MyBilling$acknowledgePurchase$2", f = "Premium.kt", l = {}, m = "invokeSuspend")
public final class AcknowledgePurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingManager manager;
    public final AcknowledgePurchaseParams purchase;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and runs its body at once with Unit, so
        // this receiver's own state is not resumed.
        return ((AcknowledgePurchaseCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value resumed into this body is a failure result.
        ResultKt.throwOnFailure(obj);
        BillingClient client = BillingManager.billingClient;
        Unit unit = null;
        if (client != null) {
            BillingManager billingManager = this.manager;
            final AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback(billingManager);
            client.acknowledgePurchase(this.purchase, acknowledgeCallback);
            unit = Unit.INSTANCE;
        }
        // Unit when the request was sent; null when BillingManager has not built a client yet, in
        // which case nothing is sent.
        return unit;
    }

    public AcknowledgePurchaseCoroutine(AcknowledgePurchaseParams purchase, BillingManager billingManager, Continuation<? super AcknowledgePurchaseCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, (Continuation) continuation);
        this.purchase = purchase;
        this.manager = billingManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AcknowledgePurchaseCoroutine(this.purchase, this.manager, (Continuation) continuation);
    }
}
