/*
 * Opens the Play Store subscription management page for the current package through an ACTION_VIEW
 * intent, wrapped as a Kotlin no-argument function that returns Unit. If no app can handle the
 * intent, or the launch is refused with a SecurityException, the user gets an "error occurred"
 * toast instead of a crash.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.obsanix.documentscanner.R;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that opens the Google Play subscriptions page for this app.
 */
public final class OpenSubscriptionsAction extends Lambda implements Function0 {

    public final Activity activity;

    public OpenSubscriptionsAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity settingsActivity = activity;
        try {
            // The package query parameter comes from getPackageName, so the page opens for
            // whichever application id is running.
            settingsActivity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/account/subscriptions?package="
                    + settingsActivity.getPackageName())));
        } catch (ActivityNotFoundException | SecurityException e) {
            String error = settingsActivity.getString(R.string.error_occur);
            Intrinsics.checkNotNullExpressionValue(error, "getString(R.string.error_occur)");
            ViewUtils.showToast(settingsActivity, error);
        }
        return Unit.INSTANCE;
    }
}
