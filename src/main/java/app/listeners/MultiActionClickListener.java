/*
 * Three click actions chosen by mode. Mode 0 dismisses a dialog, mode 1 applies a premium-only
 * filter in the image editor, and any other mode builds and shows the backup dialog from settings.
 * The backup dialog is created once and kept in the activity's backupDialog field. On each click
 * its layout, cancel behaviour and button listeners are set again before it is shown and its
 * window is sized.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import app.ui.AppPreferences;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its type depends on mode: Dialog for 0, ImageEditingActivity for 1, SettingsActivity
     * otherwise.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 1: {
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) target;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                AppPreferences appPreferences = imageEditingActivity.preferences;
                if (appPreferences == null) {
                    // Preferences must be set before this filter button is clicked, or the read
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // Non-premium users get the purchase dialog instead, and no filter is applied.
                if (!appPreferences.isPremium()) {
                    imageEditingActivity.showPurchaseDialog();
                    return;
                }
                imageEditingActivity.toggleSeekBars(false);
                imageEditingActivity.setEditorImage(imageEditingActivity.bitmap);
                String string = imageEditingActivity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                imageEditingActivity.showProgressDialog(string);
                // The filter work is posted 500 ms later on the main looper so the progress dialog
                // can show first; the tapped view is highlighted right away.
                new Handler(imageEditingActivity.getMainLooper()).postDelayed(new ImageEditingFilterRunnable(imageEditingActivity, 2, 0), 500L);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                imageEditingActivity.highlightSelectedFilter(view);
                return;
            }
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Dialog dialog = settingsActivity.backupDialog;
                // The dialog is reused across clicks; only the first click creates it.
                if (dialog == null) {
                    settingsActivity.backupDialog = new Dialog(settingsActivity);
                }
                Dialog dialog2 = settingsActivity.backupDialog;
                if (dialog2 != null) {
                    // setContentView runs on every click and inflates fresh views, so the
                    // listeners below attach to the current views.
                    dialog2.setContentView(R.layout.backup_dialog);
                }
                Dialog dialog3 = settingsActivity.backupDialog;
                if (dialog3 != null) {
                    dialog3.setCanceledOnTouchOutside(true);
                }
                Dialog dialog4 = settingsActivity.backupDialog;
                if (dialog4 != null) {
                    dialog4.setCancelable(true);
                }
                Dialog dialog5 = settingsActivity.backupDialog;
                if (dialog5 != null) {
                    View findViewById = dialog5.findViewById(R.id.file_backup);
                    if (findViewById != null) {
                        // file_backup and import_docs are looked up in the layout set above, so
                        // these lookups must come after setContentView.
                        findViewById.setOnClickListener(new DriveImportClickListener(settingsActivity));
                    }
                }
                Dialog dialog6 = settingsActivity.backupDialog;
                if (dialog6 != null) {
                    View findViewById2 = dialog6.findViewById(R.id.import_docs);
                    if (findViewById2 != null) {
                        findViewById2.setOnClickListener(new DispatchingClickListener(settingsActivity, 0));
                    }
                }
                Dialog dialog7 = settingsActivity.backupDialog;
                if (dialog7 != null) {
                    dialog7.show();
                }
                Dialog dialog8 = settingsActivity.backupDialog;
                if (dialog8 != null) {
                    Window window = dialog8.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
                Dialog dialog9 = settingsActivity.backupDialog;
                if (dialog9 != null) {
                    Window window = dialog9.getWindow();
                    if (window != null) {
                        // Both dimensions wrap content, so the window takes the size of the
                        // backup_dialog layout.
                        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                return;
        }
    }
}
