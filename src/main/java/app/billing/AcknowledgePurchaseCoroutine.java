package app.billing;

import android.text.TextUtils;

import androidx.transition.i0_2;

import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z_2;
import com.google.android.gms.internal.play_billing.zzb;

import concurrency.CoroutineScope;

import coroutine.Continuation;

import functions.Function2;

import runtime.Unit;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

@DebugMetadata(c = "com.obsanix.documentscanner.premium.MyBilling$acknowledgePurchase$2", f = "Premium.kt", l = {}, m = "invokeSuspend")
public final class AcknowledgePurchaseCoroutine extends SuspendLambda implements Function2 {
    public final BillingManager manager;
    public final com.android.billingclient.api.a_2 purchase;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AcknowledgePurchaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i0_2.d(obj);
        com.android.billingclient.api.c_2 client = BillingManager.billingClient;
        Unit unit = null;
        if (client != null) {
            BillingManager billingManager = this.manager;
            final AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback(billingManager);
            com.android.billingclient.api.d_2 clientImpl = (com.android.billingclient.api.d_2) client;
            if (!clientImpl.a()) {
                // Client is not ready
                x_2 logger = clientImpl.f;
                com.android.billingclient.api.g_2 billingResult = y_2.j;
                ((z_2) logger).a(w_2.b(2, 3, billingResult));
                acknowledgeCallback.c(billingResult);
            } else {
                com.android.billingclient.api.a_2 purchase = this.purchase;
                String str = purchase.a;
                if (TextUtils.isEmpty(str)) {
                    zzb.zzl("BillingClient", "Please provide a valid purchase token.");
                    x_2 logger2 = clientImpl.f;
                    com.android.billingclient.api.g_2 billingResult2 = y_2.g;
                    ((z_2) logger2).a(w_2.b(26, 3, billingResult2));
                    acknowledgeCallback.c(billingResult2);
                } else if (!clientImpl.l) {
                    x_2 logger3 = clientImpl.f;
                    com.android.billingclient.api.g_2 billingResult3 = y_2.b;
                    ((z_2) logger3).a(w_2.b(27, 3, billingResult3));
                    acknowledgeCallback.c(billingResult3);
                } else {
                    l0_2 acknowledgeTask = new l0_2(clientImpl, purchase, acknowledgeCallback);
                    m0_2 timeoutCallback = new m0_2(clientImpl, acknowledgeCallback);
                    if (clientImpl.g(acknowledgeTask, 30000L, timeoutCallback, clientImpl.c()) == null) {
                        com.android.billingclient.api.g_2 e = clientImpl.e();
                        ((z_2) clientImpl.f).a(w_2.b(25, 3, e));
                        acknowledgeCallback.c(e);
                    }
                }
            }
            unit = Unit.a;
        }
        return unit;
    }

    public AcknowledgePurchaseCoroutine(com.android.billingclient.api.a_2 purchase, BillingManager billingManager, Continuation<? super AcknowledgePurchaseCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.purchase = purchase;
        this.manager = billingManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AcknowledgePurchaseCoroutine(this.purchase, this.manager, (Continuation) continuation);
    }
}
