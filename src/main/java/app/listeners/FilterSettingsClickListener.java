/*
 * Two click actions chosen by mode. Mode 0 applies the original filter in the editor; any other
 * mode opens the system app-details settings page for this package from the main screen. In mode 0
 * it logs an analytics event, hides the adjustment seek bars, marks a filter as applied and shows
 * a progress dialog. It then posts the refresh half a second later, while the tapped view is
 * selected at once.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.MainActivityCompanion;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSettingsClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * Cast to EditorActivity in mode 0 and to MainActivity otherwise.
     */
    public final AppCompatActivity owner;

    public FilterSettingsClickListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.owner = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) owner;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = editorActivity.analyticsBundle;
                bundle.putString("H009_editor_orignal_filter", "user click on orignal filter in editor");
                FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    // An unset analytics field throws, so analytics must be initialised before
                    // this button is used.
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H009_editor_orignal_filter", bundle);
                editorActivity.toggleAdjustmentSeekBars(false);
                // The flag is set synchronously, before the delayed refresh is even posted.
                editorActivity.isFilterApplied = true;
                String string = editorActivity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                editorActivity.showProgressDialog(string);
                // The 500 ms delay gives the progress dialog a chance to appear before the refresh
                // runs on the main thread.
                new Handler(editorActivity.getMainLooper()).postDelayed(new EditorRefreshRunnable(editorActivity), 500L);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                editorActivity.selectFilter(view);
                return;
            default:
                MainActivity mainActivity = (MainActivity) owner;
                MainActivityCompanion companion = MainActivity.appInstance;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from this app's package name makes the settings intent
                // open this app's own details page.
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                // Request code 25 marks the return from settings in the activity's result
                // handling.
                mainActivity.startActivityForResult(intent, 25);
                return;
        }
    }
}
