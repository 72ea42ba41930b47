package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import app.ui.AppPreferences;

import collections.CollectionUtils;

import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z_2;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;

import internal.BooleanRef;
import internal.IntRef;
import internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class BillingManager {
    public final Activity activity;
    public final Dialog dialog;
    public final AppPreferences preferences;
    public final PurchasesUpdateListener purchaseListener;
    public static com.android.billingclient.api.c_2 billingClient = null;
    public static List<com.android.billingclient.api.i_2> productDetailsList;
    public com.android.billingclient.api.i_2 productDetails = null;

    public BillingManager(AppPreferences appPreferences, Activity activity, Dialog dialog) {
        Intrinsics.f(appPreferences, "preferences");
        Intrinsics.f(activity, "activity");
        this.preferences = appPreferences;
        this.activity = activity;
        this.dialog = dialog;
        this.purchaseListener = new PurchasesUpdateListener(this);
    }

    public final void initBillingClient(final boolean isRestoreClick) {
        com.android.billingclient.api.c_2 client = billingClient;
        Boolean valueOf = client != null ? Boolean.valueOf(client.a()) : null;
        Log.d("InApp", "initBillingClient: isReady " + valueOf + ", isRestoreClick: " + isRestoreClick);
        if (billingClient == null) {
            Activity activity = this.activity;
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            PurchasesUpdateListener purchasesUpdateListener = this.purchaseListener;
            if (purchasesUpdateListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            billingClient = new com.android.billingclient.api.d_2(activity, purchasesUpdateListener);
        }
        com.android.billingclient.api.c_2 client2 = billingClient;
        if (client2 != null) {
            client2.b(new com.android.billingclient.api.e_2() {
                @Override
                public final void d(com.android.billingclient.api.g_2 result) {
                    Intrinsics.f(result, "result");
                    if (result.a == 0) {
                        BillingManager billingManager = BillingManager.this;
                        billingManager.queryProductDetails(true, false);
                        com.android.billingclient.api.c_2 client3 = BillingManager.billingClient;
                        if (client3 == null) {
                            return;
                        }
                        // Query existing subscriptions to restore the premium state
                        PurchasesQueryListener purchasesQueryListener = new PurchasesQueryListener(BillingManager.this, isRestoreClick);
                        com.android.billingclient.api.d_2 clientImpl = (com.android.billingclient.api.d_2) client3;
                        com.android.billingclient.api.g_2 billingResult = null;
                        if (!clientImpl.a()) {
                            x_2 logger = clientImpl.f;
                            billingResult = y_2.j;
                            ((z_2) logger).a(w_2.b(2, 9, billingResult));
                        } else if (TextUtils.isEmpty("subs")) {
                            zzb.zzl("BillingClient", "Please provide a valid product type.");
                            x_2 logger2 = clientImpl.f;
                            billingResult = y_2.e;
                            ((z_2) logger2).a(w_2.b(50, 9, billingResult));
                        } else if (clientImpl.g(new r_2(clientImpl, "subs", purchasesQueryListener), 30000L, new m_2(clientImpl, purchasesQueryListener), clientImpl.c()) != null) {
                            return;
                        } else {
                            billingResult = clientImpl.e();
                            ((z_2) clientImpl.f).a(w_2.b(25, 9, billingResult));
                        }
                        purchasesQueryListener.a(billingResult, zzai.zzk());
                    }
                }

                @Override
                public final void e() {
                    BillingManager.this.connectWithRetry();
                }
            });
        }
    }

    public final void queryProductDetails(boolean isMonthly, boolean monthlyFlag) {
        l_2.a_2 paramsBuilder = new l_2.a_2();
        List list;
        if (monthlyFlag) {
            Log.d("InApp", "if block isMonthly: " + isMonthly);
            l_2.b_2[] products = new l_2.b_2[1];
            if (isMonthly) {
                l_2.b_2.a_2 monthlyBuilder = new l_2.b_2.a_2();
                monthlyBuilder.a = "premium_1month";
                monthlyBuilder.b = "subs";
                products[0] = monthlyBuilder.a();
            } else {
                l_2.b_2.a_2 trialBuilder = new l_2.b_2.a_2();
                trialBuilder.a = "trail_20.99";
                trialBuilder.b = "subs";
                products[0] = trialBuilder.a();
            }
            list = CollectionUtils.asList(products);
        } else {
            Log.d("InApp", "else block");
            l_2.b_2[] allProducts = new l_2.b_2[2];
            l_2.b_2.a_2 monthlyBuilder2 = new l_2.b_2.a_2();
            monthlyBuilder2.a = "premium_1month";
            monthlyBuilder2.b = "subs";
            allProducts[0] = monthlyBuilder2.a();
            l_2.b_2.a_2 trialBuilder2 = new l_2.b_2.a_2();
            trialBuilder2.a = "trail_20.99";
            trialBuilder2.b = "subs";
            allProducts[1] = trialBuilder2.a();
            list = CollectionUtils.toList(allProducts);
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All products except play pass subscriptions must share one product type
        HashSet<String> productTypes = new HashSet<>();
        for (l_2.b_2 product : (List<l_2.b_2>) list) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.a = zzai.zzj(list);
        final l_2 params = new l_2(paramsBuilder);
        com.android.billingclient.api.c_2 client = billingClient;
        if (client != null) {
            final ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(this, monthlyFlag);
            final com.android.billingclient.api.d_2 clientImpl = (com.android.billingclient.api.d_2) client;
            com.android.billingclient.api.g_2 billingResult;
            if (!clientImpl.a()) {
                x_2 logger = clientImpl.f;
                com.android.billingclient.api.g_2 notReadyResult = y_2.j;
                ((z_2) logger).a(w_2.b(2, 7, notReadyResult));
                billingResult = notReadyResult;
            } else if (!clientImpl.p) {
                zzb.zzl("BillingClient", "Querying product details is not supported.");
                x_2 logger2 = clientImpl.f;
                com.android.billingclient.api.g_2 unsupportedResult = y_2.o;
                ((z_2) logger2).a(w_2.b(20, 7, unsupportedResult));
                billingResult = unsupportedResult;
            } else if (clientImpl.g(new n_2(clientImpl, params, productDetailsCallback), 30000L, new o(clientImpl, productDetailsCallback), clientImpl.c()) == null) {
                com.android.billingclient.api.g_2 e = clientImpl.e();
                ((z_2) clientImpl.f).a(w_2.b(25, 7, e));
                billingResult = e;
            } else {
                return;
            }
            productDetailsCallback.a(billingResult, new ArrayList());
        }
    }

    public static void logBillingError(int responseCode) {
        String str;
        if (responseCode == -3) {
            str = "Billing service timed out. Please try again later.";
        } else if (responseCode == -2) {
            str = "This feature is not supported on your device.";
        } else if (responseCode == -1) {
            str = "Billing service has been disconnected. Please try again later.";
        } else if (responseCode == 1) {
            str = "The purchase has been canceled.";
        } else if (responseCode == 2 || responseCode == 3) {
            str = "Billing service is currently unavailable. Please try again later.";
        } else if (responseCode == 4) {
            str = "This item is not available for purchase.";
        } else if (responseCode == 5) {
            str = "An error occurred while processing the request. Please try again later.";
        } else if (responseCode == 7) {
            str = "You already own this item.";
        } else if (responseCode == 8) {
            str = "You do not own this item.";
        } else {
            str = "An unknown error occurred.";
        }
        Log.d("InApp", "Error: ".concat(str));
    }

    // Starts the connection up to three times until it succeeds
    public final void connectWithRetry() {
        final IntRef intRef = new IntRef();
        intRef.f = 1;
        final BooleanRef booleanRef = new BooleanRef();
        do {
            try {
                com.android.billingclient.api.c_2 client = billingClient;
                if (client == null) {
                    continue;
                } else {
                    client.b(new com.android.billingclient.api.e_2() {
                        @Override
                        public final void d(com.android.billingclient.api.g_2 billingResult) {
                            Intrinsics.f(billingResult, "billingResult");
                            int responseCode = billingResult.a;
                            if (responseCode == 0) {
                                booleanRef.f = true;
                            } else if (intRef.f == 3) {
                                BillingManager.this.getClass();
                                BillingManager.logBillingError(responseCode);
                            }
                        }

                        @Override
                        public final void e() {
                            BillingManager.this.connectWithRetry();
                        }
                    });
                }
            } catch (Exception e) {
            }
        } while (++intRef.f <= 3 && !booleanRef.f);
        if (!booleanRef.f) {
            logBillingError(-1);
        }
    }
}
