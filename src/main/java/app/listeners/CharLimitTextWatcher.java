/*
 * Shows a limit-reached toast on an ImageEditingActivity whenever the watched text is 50
 * characters or longer after an edit; the before-change and on-change hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;

import app.util.ViewUtils;

public final class CharLimitTextWatcher implements TextWatcher {
    public final ImageEditingActivity activity;

    public CharLimitTextWatcher(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    /**
     * Android calls this after every edit, so once the length is 50 or more each further change
     * shows the toast again, including a deletion that still leaves 50 or more characters; null
     * text is ignored.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        // Warn once the text reaches 50 characters
        if (editable != null && editable.length() >= 50) {
            ImageEditingActivity activity = this.activity;
            String message = activity.getString(R.string.limit_completed);
            ViewUtils.showToast(activity, message);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
