/*
 * Connects to Google Play Billing and looks up the premium subscription products and any existing
 * subscription purchases. One BillingClient lives in a static field shared by all instances.
 * initBillingClient builds it on first use with this manager's purchase-update listener and then
 * starts the connection. A successful setup queries details for both products, then queries
 * subscription purchases, which go to PurchasesQueryListener. A disconnect goes to
 * connectWithRetry, which restarts the connection and logs through logBillingError when no success
 * is recorded.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import app.ui.AppPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class BillingManager {
    public final Activity activity;
    public final Dialog dialog;
    public final AppPreferences preferences;
    public final PurchasesUpdateListener purchaseListener;
    /**
     * Null until the first initBillingClient; each method here checks it for null before use.
     */
    public static BillingClient billingClient = null;
    public static List<ProductDetails> productDetailsList;
    public ProductDetails productDetails = null;

    public BillingManager(AppPreferences appPreferences, Activity activity, Dialog dialog) {
        Intrinsics.checkNotNullParameter(appPreferences, "preferences");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.preferences = appPreferences;
        this.activity = activity;
        this.dialog = dialog;
        // Attached to the client only when this manager is the one that builds it; a later
        // manager's listener is not put on an already built client.
        this.purchaseListener = new PurchasesUpdateListener(this);
    }

    public final void initBillingClient(final boolean isRestoreClick) {
        BillingClient client = billingClient;
        Boolean valueOf = client != null ? Boolean.valueOf(client.isReady()) : null;
        Log.d("InApp", "initBillingClient: isReady " + valueOf + ", isRestoreClick: " + isRestoreClick);
        // Builds the client only once; later calls reuse it and just start the connection again.
        if (billingClient == null) {
            Activity activity = this.activity;
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            PurchasesUpdateListener purchasesUpdateListener = this.purchaseListener;
            if (purchasesUpdateListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdateListener).enablePendingPurchases().build();
        }
        BillingClient client2 = billingClient;
        if (client2 != null) {
            client2.startConnection(new BillingClientStateListener() {
                @Override
                public final void onBillingSetupFinished(BillingResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    // Code 0 is a successful setup; any other result is ignored here, with no
                    // retry.
                    if (result.getResponseCode() == 0) {
                        BillingManager billingManager = BillingManager.this;
                        // With monthlyFlag false both subscription products are queried, so the
                        // true passed as isMonthly has no effect here.
                        billingManager.queryProductDetails(true, false);
                        BillingClient client3 = BillingManager.billingClient;
                        if (client3 == null) {
                            return;
                        }
                        // Query existing subscriptions to restore the premium state
                        PurchasesQueryListener purchasesQueryListener = new PurchasesQueryListener(BillingManager.this, isRestoreClick);
                        // Results go to PurchasesQueryListener, which uses isRestoreClick to
                        // decide on toasts and reloads.
                        client3.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), purchasesQueryListener);
                    }
                }

                @Override
                public final void onBillingServiceDisconnected() {
                    // Reconnecting through the retry loop rather than initBillingClient means no
                    // product or purchase query follows a reconnect.
                    BillingManager.this.connectWithRetry();
                }
            });
        }
    }

    /**
     * With monthlyFlag true only one product is requested, chosen by isMonthly: true gives
     * premium_1month and false gives trail_20.99. With monthlyFlag false both are requested in
     * that order and isMonthly is only logged.
     */
    public final void queryProductDetails(boolean isMonthly, boolean monthlyFlag) {
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        List list;
        if (monthlyFlag) {
            Log.d("InApp", "if block isMonthly: " + isMonthly);
            QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[1];
            if (isMonthly) {
                QueryProductDetailsParams.Product.Builder monthlyBuilder = QueryProductDetailsParams.Product.newBuilder();
                monthlyBuilder.setProductId("premium_1month");
                monthlyBuilder.setProductType("subs");
                products[0] = monthlyBuilder.build();
            } else {
                QueryProductDetailsParams.Product.Builder trialBuilder = QueryProductDetailsParams.Product.newBuilder();
                trialBuilder.setProductId("trail_20.99");
                trialBuilder.setProductType("subs");
                products[0] = trialBuilder.build();
            }
            list = Arrays.asList(products);
        } else {
            Log.d("InApp", "else block");
            QueryProductDetailsParams.Product[] allProducts = new QueryProductDetailsParams.Product[2];
            QueryProductDetailsParams.Product.Builder monthlyBuilder2 = QueryProductDetailsParams.Product.newBuilder();
            monthlyBuilder2.setProductId("premium_1month");
            monthlyBuilder2.setProductType("subs");
            allProducts[0] = monthlyBuilder2.build();
            QueryProductDetailsParams.Product.Builder trialBuilder2 = QueryProductDetailsParams.Product.newBuilder();
            trialBuilder2.setProductId("trail_20.99");
            trialBuilder2.setProductType("subs");
            allProducts[1] = trialBuilder2.build();
            list = Arrays.asList(allProducts);
        }
        paramsBuilder.setProductList(list);
        final QueryProductDetailsParams params = paramsBuilder.build();
        BillingClient client = billingClient;
        if (client != null) {
            // The callback gets monthlyFlag, the same flag that chose between one and two
            // products.
            final ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(this, monthlyFlag);
            client.queryProductDetailsAsync(params, productDetailsCallback);
        }
    }

    /**
     * Maps a billing response code to a readable message and writes it only to the debug log.
     * Codes 2 and 3 share one message, and codes with no case, such as 0 or 6, get the
     * unknown-error text.
     */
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
        // Counter starts at 1 and is incremented before the loop test, so the body runs for counts
        // 1, 2 and 3, at most three startConnection calls. IntRef lets the anonymous callbacks
        // share it.
        final IntRef intRef = new IntRef();
        intRef.element = 1;
        // Set to true by any callback that reports code 0; the loop stops early once it reads
        // true.
        final BooleanRef booleanRef = new BooleanRef();
        do {
            try {
                BillingClient client = billingClient;
                if (client == null) {
                    // In a do-while, continue jumps to the loop test, so a missing client still
                    // uses up an attempt; with no client all three pass and the disconnected
                    // message is logged.
                    continue;
                } else {
                    client.startConnection(new BillingClientStateListener() {
                        @Override
                        public final void onBillingSetupFinished(BillingResult billingResult) {
                            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode == 0) {
                                booleanRef.element = true;
                            } else if (intRef.element == 3) {
                                BillingManager.this.getClass();
                                BillingManager.logBillingError(responseCode);
                            }
                        }

                        @Override
                        public final void onBillingServiceDisconnected() {
                            // Each further disconnect starts a new retry round with its own
                            // counter and flag.
                            BillingManager.this.connectWithRetry();
                        }
                    });
                }
            } catch (Exception e) {
            }
        } while (++intRef.element <= 3 && !booleanRef.element);
        // The flag holds only what callbacks have set by now; with no success recorded, the
        // message for code -1 is logged.
        if (!booleanRef.element) {
            logBillingError(-1);
        }
    }
}
