/*
 * No-argument action that opens the store's subscription-management page for this app's package.
 * If the view intent cannot be launched, it shows an error toast instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.ViewUtils;

public final class OpenSubscriptionsAction extends Lambda implements Function0 {

    public final MainActivity activity;

    public final Object invoke() {

        MainActivity activity = this.activity;
        try {
            // The package name is appended as a query parameter so the page targets this app's
            // subscriptions.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
        } catch (ActivityNotFoundException | SecurityException unused) {
            String string = activity.getString(R.string.error_occur);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_occur)");
            ViewUtils.showToast(activity, string);
        }

        // Returns Unit whether or not the launch succeeded.
        return Unit.INSTANCE;
    }

    public OpenSubscriptionsAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }
}
