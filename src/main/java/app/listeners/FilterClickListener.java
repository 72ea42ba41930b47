package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Type 0 applies the B&W filter in an EditorActivity, type 1 dismisses a Dialog, and any other
 * value toggles password visibility.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                EditorActivity activity = (EditorActivity) owner;
                Bundle bundle = activity.analyticsBundle;
                bundle.putString("H011_editor_b_w_filter", "user click on B&W filter in editor");
                FirebaseAnalytics analytics = activity.firebaseAnalytics;
                analytics.logEvent("H011_editor_b_w_filter", bundle);
                // Marks the filter as applied and shows a loading message. Follow-up work is
                // posted 500 ms later on the main looper.
                activity.setFilterMode(false);
                activity.displayBitmap(activity.mainBitmap);
                activity.isFilterApplied = true;
                String message = activity.getString(R.string.applying_fiter);
                activity.showLoading(message);
                new Handler(activity.getMainLooper())
                        .postDelayed(new androidx.compose.ui.platform.e_2(activity, 1), 500L);
                activity.highlightFilter(it);
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) owner;
                dialog.dismiss();
                return;
            }
            default: {
                // Toggles the password visibility of the text field, keeping the cursor position
                com.google.android.material.textfield.u toggle = (com.google.android.material.textfield.u) owner;
                EditText editText = toggle.f;
                if (editText != null) {
                    // Reads the cursor before the transformation method changes and restores it
                    // afterwards. A negative value (no selection) is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = toggle.f;
                    // Text shown without a PasswordTransformationMethod gets hidden, and hidden
                    // text gets shown.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.f.setTransformationMethod(null);
                    } else {
                        toggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.f.setSelection(selectionEnd);
                    }
                    toggle.q();
                }
                return;
            }
        }
    }

    public FilterClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
