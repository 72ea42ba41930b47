/*
 * Handles the result of the subscription purchase query made after billing setup. It sets the
 * premium flag in AppPreferences from whether any purchase came back. It shows a toast only for a
 * restore click, and reloads the activity after a restore click that finds a purchase or whenever
 * premium is lost.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppPreferences;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.obsanix.documentscanner.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.util.ViewUtils;

public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final boolean isRestoreClick;
    public final BillingManager manager;

    public PurchasesQueryListener(BillingManager billingManager, boolean isRestoreClick) {
        this.manager = billingManager;
        this.isRestoreClick = isRestoreClick;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(list, "purchases");
        AppPreferences appPreferences = billingManager.preferences;
        // Read before setPremium so that the previous state can decide the reload below.
        boolean isPremium = appPreferences.isPremium();
        Log.d("InApp", "purchases :" + list.size() + " " + list);
        // Any returned purchase counts as premium; the list contents are only logged.
        boolean hasPurchases = list.isEmpty() ^ true;
        boolean restoreClick = this.isRestoreClick;
        Activity activity = billingManager.activity;
        if (hasPurchases) {
            appPreferences.setPremium(true);
            // Without a restore click, a found subscription only updates the flag: no toast and no
            // reload, even if premium was off before.
            if (!restoreClick) {
                return;
            }
            String string = activity.getString(R.string.premium_member);
            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.premium_member)");
            ViewUtils.showToast(activity, string);
            // The activity must be an AppCompatActivity here, or the cast throws
            // ClassCastException before the reload.
            activity = (AppCompatActivity) activity;
        } else {
            appPreferences.setPremium(false);
            if (restoreClick) {
                String string2 = activity.getString(R.string.not_premium_member);
                Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.string.not_premium_member)");
                ViewUtils.showToast(activity, string2);
            }
            // Reload only when the premium state was lost
            if (!isPremium) {
                // Example: a previous flag of true and an empty list without a restore click sets
                // the flag to false, shows nothing and reloads; a previous flag of false returns
                // here.
                return;
            }
        }
        ViewUtils.reloadActivity(activity);
    }
}
