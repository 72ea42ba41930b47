/*
 * Two click actions chosen by mode. Mode 0 applies the gray filter in the editor; any other mode
 * asks for notification permissions from the main screen. Mode 0 logs an analytics event, hides
 * the adjustment seek bars, sets the displayed image back to mainBitmap, marks a filter as applied
 * and shows a progress dialog. It then posts EditorResetTask half a second later, while the tapped
 * view is selected immediately.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.MainActivityCompanion;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class GrayFilterClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * Cast to EditorActivity in mode 0 and to MainActivity otherwise.
     */
    public final AppCompatActivity owner;

    public GrayFilterClickListener(AppCompatActivity appCompatActivity, int i) {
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
                bundle.putString("H010_editor_gray_filter", "user click on gray filter in editor");
                FirebaseAnalytics firebaseAnalytics = editorActivity.firebaseAnalytics;
                // An unset analytics field throws, so analytics must be set before this button is
                // used.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H010_editor_gray_filter", bundle);
                editorActivity.toggleAdjustmentSeekBars(false);
                editorActivity.setMainBitmap(editorActivity.mainBitmap);
                editorActivity.isFilterApplied = true;
                String string = editorActivity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                editorActivity.showProgressDialog(string);
                // Delayed 500 ms on the main looper so the progress dialog is shown before the
                // task runs.
                new Handler(editorActivity.getMainLooper()).postDelayed(new EditorResetTask(editorActivity), 500L);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                editorActivity.selectFilter(view);
                return;
            default:
                MainActivity mainActivity = (MainActivity) owner;
                MainActivityCompanion companion = MainActivity.appInstance;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // With no launcher registered the click does nothing. Otherwise the launcher is
                // asked for the activity's notification permission set.
                ActivityResultLauncher launcher = mainActivity.permissionLauncher;
                if (launcher != null) {
                    launcher.launch(mainActivity.notificationPermissions);
                    return;
                }
                return;
        }
    }
}
