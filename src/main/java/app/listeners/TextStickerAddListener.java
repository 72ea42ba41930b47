/*
 * Click handler for the add-text dialog. Empty input shows a please-write-something toast and
 * keeps the dialog open. Otherwise the dialog closes, and a centred TextSticker is built from the
 * typed text and the field's current text colour. It is then resized and added to the activity's
 * StickerView, which is made visible first.
 */
package app.listeners;

import android.app.Dialog;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.sticker.StickerView;

import com.obsanix.documentscanner.sticker.TextSticker;
import app.util.ViewUtils;

public final class TextStickerAddListener implements View.OnClickListener {
    public final EditText textField;
    public final Dialog dialog;
    public final ImageEditingActivity editor;

    public TextStickerAddListener(EditText editText, Dialog dialog2, ImageEditingActivity activity) {
        this.textField = editText;
        this.dialog = dialog2;
        this.editor = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ImageEditingActivity appEditor = this.editor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appEditor, "this$0");
        EditText input = this.textField;
        String text = input.getText().toString();
        // Only zero length counts as empty; whitespace-only text such as "  " still becomes a
        // sticker.
        if (text.length() <= 0) {
            String message = appEditor.getString(R.string.please_write_something);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_write_something)");
            ViewUtils.showToast(appEditor, message);
        } else {
            dialog.dismiss();
            TextSticker sticker = new TextSticker(appEditor);
            sticker.text = text;
            // The colour is read from the EditText itself, so whatever the colour swatches last
            // set on the field carries into the sticker.
            int textColor = input.getCurrentTextColor();
            sticker.textPaint.setColor(textColor);
            sticker.alignment = Layout.Alignment.ALIGN_CENTER;
            sticker.resizeText();
            StickerView stickerView = appEditor.stickerView;
            // stickerView is checked both before and after it is made visible. A null at either
            // check falls through to the exception below, after the dialog has already been
            // dismissed.
            if (stickerView != null) {
                ViewUtils.setVisible(stickerView, true);
                stickerView = appEditor.stickerView;
                if (stickerView != null) {
                    stickerView.addSticker(sticker, 2);
                    return;
                }
            }

            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stickerView");
            throw null;
        }
    }
}
