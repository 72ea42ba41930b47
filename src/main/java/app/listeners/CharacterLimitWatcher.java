/*
 * Watches an editor text field and shows a limit-reached toast whenever the text is 50 characters
 * or longer; the before-change and on-change callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CharacterLimitWatcher implements TextWatcher {
    public final EditorActivity editor;

    public CharacterLimitWatcher(EditorActivity editorActivity) {
        this.editor = editorActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The check runs after every edit, so a toast appears at 50, again at 51, and again when
        // deleting back to 50. The text itself is not trimmed here, and a null editable is
        // ignored.
        if (editable != null && editable.length() >= 50) {
            EditorActivity editorActivity = this.editor;
            String string = editorActivity.getString(R.string.limit_completed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.limit_completed)");
            ViewUtils.showToast(editorActivity, string);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
