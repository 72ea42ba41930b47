/*
 * Handles two clicks, chosen by kind: kind 0 is the RGB-GBR filter button in the editor, and any
 * other kind clears a SignaturePad. target is typed as KeyEvent.Callback, which both activities
 * and views implement. It must match kind or the cast throws.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RgbGbrFilterClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0: {
                EditorActivity activity = (EditorActivity) callback;
                Bundle bundle = activity.analyticsBundle;
                bundle.putString("H012_editor_rgb_gbr_filter", "user click on RGB-GBR filter in editor");
                FirebaseAnalytics analytics = activity.firebaseAnalytics;
                analytics.logEvent("H012_editor_rgb_gbr_filter", bundle);
                // The analytics event is sent before the premium check, so clicks from non-premium
                // users are counted too.
                if (!activity.getPrefs().isPremium()) {
                    activity.showPremiumDialog();
                } else {
                    activity.toggleAdjustmentSeekBars(false);
                    activity.setMainBitmap(activity.originalBitmap);
                    // The flag is set before EditorFilterTask is posted 500 ms later, so it is
                    // already true when that task runs.
                    activity.rgbGbrFilterSelected = true;
                    String string = activity.getString(R.string.applying_fiter);
                    activity.showProgressDialog(string);
                    new Handler(activity.getMainLooper()).postDelayed(new EditorFilterTask(activity, 1), 500L);
                    activity.selectFilter(view);
                }
                return;
            }
            default: {
                SignaturePad pad = (SignaturePad) callback;
                pad.clear();
                return;
            }
        }
    }

    public RgbGbrFilterClickListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }
}
