/*
 * Opens the privacy options form from a MainActivity popup menu when the privacy_settings item is
 * chosen, and leaves every other item to other handlers.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentManager;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;

    public PrivacyMenuItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (menuItem.getItemId() != R.id.privacy_settings) {
            // Returning false marks the click as not consumed.
            return false;
        }
        ConsentManager consentManager = (ConsentManager) mainActivity.consentManager.getValue();
        ConsentFormDismissListener listener = new ConsentFormDismissListener(mainActivity);
        // getClass() only forces a null check; a null ConsentManager throws NullPointerException
        // before the form is shown.
        consentManager.getClass();
        // The form is shown over the activity, and the listener created above is called when the
        // form is dismissed.
        UserMessagingPlatform.showPrivacyOptionsForm(mainActivity, listener);
        return true;
    }
}
