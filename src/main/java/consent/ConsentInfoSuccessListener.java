package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs once the consent information is up to date: it loads and shows the consent form when one
 * is required, then hands the result to the listener.
 */
public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ConsentManager.ConsentListener listener;

    public ConsentInfoSuccessListener(Activity activity, ConsentManager.ConsentListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
            ConsentManager.isCanRequestADs = UserMessagingPlatform.getConsentInformation(activity).canRequestAds();
            listener.onConsentFormDismissed(formError);
        });
    }
}
