package app.billing;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.k_2;

import app.ui.AppPreferences;

import com.android.billingclient.api.j_2;
import com.obsanix.documentscanner.R;

import internal.Intrinsics;

import java.util.List;

import util.ViewUtils;

public final class PurchasesQueryListener implements j_2 {
    public final boolean isRestoreClick;
    public final BillingManager manager;

    public PurchasesQueryListener(BillingManager billingManager, boolean isRestoreClick) {
        this.manager = billingManager;
        this.isRestoreClick = isRestoreClick;
    }

    @Override
    public final void a(com.android.billingclient.api.g_2 result, List list) {
        BillingManager billingManager = this.manager;
        Intrinsics.f(billingManager, "this$0");
        Intrinsics.f(result, "<anonymous parameter 0>");
        Intrinsics.f(list, "purchases");
        AppPreferences appPreferences = billingManager.preferences;
        boolean isPremium = appPreferences.isPremium();
        Log.d("InApp", "purchases :" + list.size() + " " + list);
        boolean hasPurchases = list.isEmpty() ^ true;
        boolean restoreClick = this.isRestoreClick;
        Activity activity = billingManager.activity;
        if (hasPurchases) {
            appPreferences.setPremium(true);
            if (!restoreClick) {
                return;
            }
            String string = activity.getString(R.string.premium_member);
            Intrinsics.e(string, "activity.getString(R.string.premium_member)");
            ViewUtils.showToast(activity, string);
            activity = (k_2) activity;
        } else {
            appPreferences.setPremium(false);
            if (restoreClick) {
                String string2 = activity.getString(R.string.not_premium_member);
                Intrinsics.e(string2, "activity.getString(R.string.not_premium_member)");
                ViewUtils.showToast(activity, string2);
            }
            // Reload only when the premium state was lost
            if (!isPremium) {
                return;
            }
        }
        ViewUtils.reloadActivity(activity);
    }
}
