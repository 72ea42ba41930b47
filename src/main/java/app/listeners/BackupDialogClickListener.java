/*
 * A click listener whose mode chooses between applying a filter in the image editor (mode 0) and
 * opening the premium dialog from settings (any other mode). In mode 0 the seek bars are hidden,
 * the editor image is reset to the activity's bitmap and a progress dialog is shown. The filter
 * work is then posted half a second later on the main looper, while the tapped view is highlighted
 * at once. The owner is cast per mode, so it must be an ImageEditingActivity for mode 0 and a
 * SettingsActivity otherwise.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.ui.PremiumDialogs;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackupDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final AppCompatActivity owner;

    public BackupDialogClickListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.owner = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) owner;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                imageEditingActivity.toggleSeekBars(false);
                imageEditingActivity.setEditorImage(imageEditingActivity.bitmap);
                String string = imageEditingActivity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                imageEditingActivity.showProgressDialog(string);
                // The 500 ms delay lets the progress dialog appear before EditorFilterRunnable,
                // created with mode 1, runs on the same main thread.
                new Handler(imageEditingActivity.getMainLooper()).postDelayed(new EditorFilterRunnable(imageEditingActivity, 1), 500L);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Highlighting happens now rather than after the delay, so the selection shows
                // while the filter is still pending.
                imageEditingActivity.highlightSelectedFilter(view);
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) owner;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // The billing client is set up before the premium dialog opens, so the purchase
                // actions inside it have a client to use.
                settingsActivity.getBillingManager().initBillingClient(false);
                Window window = settingsActivity.getWindow();
                if (window != null) {
                    // The status bar is recoloured only when the activity has a window.
                    window.setStatusBarColor(Color.parseColor("#E4EEFF"));
                }
                // The premium dialog receives the activity's fullscreen dialog, the activity
                // itself, and actions built on the activity for dismissing, opening subscriptions,
                // enabling, toggling and status-bar colouring.
                PremiumDialogs.showPremiumDialog(settingsActivity.getFullscreenDialog(), settingsActivity, new DismissDialogAction(settingsActivity), new OpenSubscriptionsAction(settingsActivity), new SettingsEnableLambda(settingsActivity), new StatusBarColorLambda(settingsActivity) == null ? null : new SettingsToggleLambda(settingsActivity), new StatusBarColorLambda(settingsActivity));
                return;
        }
    }
}
