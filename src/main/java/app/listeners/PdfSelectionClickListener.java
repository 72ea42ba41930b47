/*
 * Routes one click by caseId: 0 applies a premium-only filter in an ImageEditingActivity, and any
 * other value records a PDF choice in SettingsActivity. In the filter branch, a non-premium user
 * gets the purchase dialog and nothing else. A premium user has the seek bars hidden, the editor
 * reset to the stored bitmap, a progress dialog shown, and the filter work posted 500 ms later on
 * the main looper. The settings branch logs an analytics event and passes the clicked view's id to
 * onOptionSelected.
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

import app.ui.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class PdfSelectionClickListener implements View.OnClickListener {
    public final int caseId;
    /**
     * Cast in onClick; a type that does not match caseId throws ClassCastException on click.
     */
    public final AppCompatActivity target;

    public PdfSelectionClickListener(AppCompatActivity appCompatActivity, int i) {
        this.caseId = i;
        this.target = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        AppCompatActivity appCompatActivity = this.target;
        switch (i) {
            case 0:
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) appCompatActivity;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                AppPreferences appPreferences = imageEditingActivity.preferences;
                // A null preferences field throws UninitializedPropertyAccessException below, so
                // the premium check never runs without preferences.
                if (appPreferences != null) {
                    if (!appPreferences.isPremium()) {
                        imageEditingActivity.showPurchaseDialog();
                        return;
                    }
                    imageEditingActivity.toggleSeekBars(false);
                    // Restores the stored bitmap first, so the posted filter works from that
                    // image.
                    imageEditingActivity.setEditorImage(imageEditingActivity.bitmap);
                    String string = imageEditingActivity.getString(R.string.applying_fiter);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                    imageEditingActivity.showProgressDialog(string);
                    // 9 and 0 are passed unchanged to ImageEditingFilterRunnable. The view is
                    // highlighted now, before the runnable runs.
                    new Handler(imageEditingActivity.getMainLooper()).postDelayed(new ImageEditingFilterRunnable(imageEditingActivity, 9, 0), 500);
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    imageEditingActivity.highlightSelectedFilter(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) appCompatActivity;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Bundle bundle = settingsActivity.extras;
                // Put into the shared extras before the analytics check, so it stays in the bundle
                // even if that check throws.
                bundle.putString("H005_setting_single_pdf_selection", "user click on pdf from setting");
                FirebaseAnalytics firebaseAnalytics = settingsActivity.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("H005_setting_single_pdf_selection", bundle);
                    Log.d("Tag", String.valueOf(view.getId()));
                    // The view id picks the option, so several option views can share this
                    // listener.
                    settingsActivity.onOptionSelected(view.getId());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
        }
    }
}
