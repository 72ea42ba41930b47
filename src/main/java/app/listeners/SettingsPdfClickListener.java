/*
 * Records the PDF choice in settings. It adds an entry to the activity's shared analytics Bundle
 * and logs the event under the same name. It then writes the clicked view's id to the debug log
 * and passes that id to onOptionSelected.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obsanix.documentscanner.activities.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class SettingsPdfClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity activity = this.settingsActivity;
        Bundle bundle = activity.extras;
        bundle.putString("H008_setting_multi_pdf_selection", "user click on pdf from setting");
        FirebaseAnalytics analytics = activity.analytics;
        analytics.logEvent("H008_setting_multi_pdf_selection", bundle);
        Log.d("Tag", String.valueOf(view.getId()));
        activity.onOptionSelected(view.getId());
    }

    public SettingsPdfClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
