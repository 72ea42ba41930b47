package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the UMP consent information of the app. isCanRequestADs mirrors the last known
 * canRequestAds() result, so screens can check it without a manager at hand.
 */
public final class ConsentManager {
    public static boolean isCanRequestADs;

    public final ConsentInformation consentInformation;

    private ConsentManager(Activity activity) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        isCanRequestADs = consentInformation.canRequestAds();
    }

    public static ConsentManager getManager(Activity activity) {
        return new ConsentManager(activity);
    }

    /**
     * Told when the consent step is over: after the form closes, or with the error that stopped
     * it.
     */
    public interface ConsentListener {
        void onConsentFormDismissed(FormError formError);
    }
}
