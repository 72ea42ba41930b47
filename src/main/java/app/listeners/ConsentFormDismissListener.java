/*
 * Reacts to the closing of a consent form from the user messaging platform library. When the form
 * closes with an error, the held MainActivity shows a localized "something went wrong" toast; a
 * close without an error does nothing.
 */
package app.listeners;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.ui.MainActivityCompanion;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final MainActivity activity;

    public ConsentFormDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivityCompanion unused = MainActivity.appInstance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null FormError means the form closed without error, so no toast is shown.
        if (formError != null) {
            String somethingWentWrong = activity.getString(R.string.something_went_wrong);
            Intrinsics.checkNotNullExpressionValue(somethingWentWrong, "getString(R.string.something_went_wrong)");
            ViewUtils.showToast(activity, somethingWentWrong);
        }
    }
}
