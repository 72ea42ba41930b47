package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.google.android.gms.ads.AdView;

import app.language.LanguageDialogHelper;

public final class ImageFilterOrAdClickListener implements View.OnClickListener {
    public final AppCompatActivity target;
    public final int kind;

    public ImageFilterOrAdClickListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.target = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ImageEditingActivity activity = (ImageEditingActivity) this.target;
                // Hides the seek bars and resets the editor to the activity's stored bitmap, so
                // the filter starts from that image; then the progress dialog is shown.
                activity.toggleSeekBars(false);
                activity.setEditorImage(activity.bitmap);
                String message = activity.getString(R.string.applying_fiter);
                activity.showProgressDialog(message);
                // The filter runnable, built with 8 and 35, is posted to the main looper 500 ms
                // later, so this click returns and the dialog can appear before the work starts on
                // the same thread.
                new Handler(activity.getMainLooper())
                        .postDelayed(new ImageEditingFilterRunnable(activity, 8, 35), 500L);
                // The clicked view is marked as the chosen filter at once, before the delayed work
                // runs.
                activity.highlightSelectedFilter(view);
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                // A new AdView built on the settings activity is passed to the language dialog
                // along with the activity's processing dialog.
                AdView adView = new AdView(activity);
                activity.getLanguageDialogHelper()
                        .showLanguageDialog(activity.getProcessingDialog(), adView);
                return;
            }
        }
    }
}
