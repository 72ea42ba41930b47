/*
 * Handles clicks for two unrelated screens, chosen by kind: kind 0 applies a premium-only filter
 * on the image editing screen, and any other kind records the "always ask" choice in settings.
 * target is cast to the activity type that kind requires, so a mismatch throws ClassCastException
 * at click time. The filter path resets the editor image, shows a progress dialog and hands the
 * filter work to a runnable posted half a second later on the main looper.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.target;
        switch (i) {
            case 0: {
                // Filter option on the image editing screen, only for premium users
                ImageEditingActivity activity = (ImageEditingActivity) appCompatActivity;
                // Non-premium users only get the purchase dialog, and nothing else on the screen
                // changes.
                if (!activity.preferences.isPremium()) {
                    activity.showPurchaseDialog();
                } else {
                    activity.toggleSeekBars(false);
                    activity.setEditorImage(activity.bitmap);
                    String string = activity.getString(R.string.applying_fiter);
                    activity.showProgressDialog(string);
                    // The runnable runs 500 ms later on the main looper, after this click returns,
                    // so the progress dialog shown just before can be drawn first.
                    new Handler(activity.getMainLooper()).postDelayed(new ImageEditingFilterRunnable(activity, 5, -255), 500L);
                    activity.highlightSelectedFilter(view);
                }
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) appCompatActivity;
                Bundle bundle = activity.extras;
                // The key is also the event name. The Bundle is the activity's extras field, and
                // keys put there by the other settings listeners are not removed here.
                bundle.putString("H006_setting_multi_always_ask_selection", "user click on always ask from setting");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.logEvent("H006_setting_multi_always_ask_selection", bundle);
                Log.d("Tag", String.valueOf(view.getId()));
                activity.onOptionSelected(view.getId());
                return;
            }
        }
    }

    public ActivityClickListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.target = appCompatActivity;
    }
}
