/*
 * Dispatches clicks by kind to two screens. The filter branch shows the progress dialog before it
 * hides the seek bars and resets the editor image to activity.bitmap. It then posts
 * ImageEditingFilterRunnable 500 ms later on the main looper and highlights the clicked view. The
 * settings branch logs an analytics event and passes the clicked view's id to onOptionSelected.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shared handler. kind 0 is an image-editing filter, kind 1 the PNG choice in settings, and any
 * other kind does nothing. target's runtime type must match kind.
 */
public final class MultiActionClickListener3 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                ImageEditingActivity activity = (ImageEditingActivity) obj;
                // Non-premium users only see the purchase dialog, and no filter is scheduled.
                if (!activity.preferences.isPremium()) {
                    activity.showPurchaseDialog();
                } else {
                    String string = activity.getString(R.string.applying_fiter);
                    activity.showProgressDialog(string);
                    activity.toggleSeekBars(false);
                    activity.setEditorImage(activity.bitmap);
                    new Handler(activity.getMainLooper()).postDelayed(new ImageEditingFilterRunnable(activity, 7, 35), 500L);
                    activity.highlightSelectedFilter(view);
                }
                return;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) obj;
                Bundle bundle = activity.extras;
                // The key doubles as the event name. Entries already in the activity's shared
                // extras are not removed before logging.
                bundle.putString("H007_setting_multi_png_selection", "user click on png from setting");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.logEvent("H007_setting_multi_png_selection", bundle);
                Log.d("Tag", String.valueOf(view.getId()));
                activity.onOptionSelected(view.getId());
                return;
            }
            // Unknown kinds return without touching target, so target is never cast for them.
            default: {
                return;
            }
        }
    }

    public MultiActionClickListener3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
