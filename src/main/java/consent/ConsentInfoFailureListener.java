/*
 * Passes a failed UMP consent update to the consent listener, which ends the consent step without
 * any form being shown.
 */
package consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * A failed consent update ends the consent step with its error.
 */
public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager.ConsentListener listener;

    public ConsentInfoFailureListener(ConsentManager.ConsentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // This is the same callback a dismissed form uses, so the listener gets one end signal on
        // both paths.
        listener.onConsentFormDismissed(formError);
    }
}
