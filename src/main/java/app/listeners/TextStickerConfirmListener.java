/*
 * Turns the text typed in a dialog into a sticker on the editor. Non-empty text becomes a centred
 * TextSticker in the field's current text color; the sticker view is shown and given the sticker,
 * and the dialog is cancelled. Empty text leaves the dialog open and shows a "please write
 * something" toast.
 */
package app.listeners;

import android.app.Dialog;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.sticker.StickerView;

import com.obsanix.documentscanner.sticker.TextSticker;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TextStickerConfirmListener implements View.OnClickListener {

    public final EditText textField;
    public final EditorActivity activity;
    public final Dialog dialog;

    public TextStickerConfirmListener(EditText textField, EditorActivity activity, Dialog dialog) {
        this.textField = textField;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String obj = textField.getText().toString();
        // Only the length is tested, so text made only of spaces still creates a sticker.
        if (obj.length() > 0) {
            TextSticker stickerText = new TextSticker(activity);
            stickerText.text = obj;
            // The field's current text color is copied, so the sticker matches the color shown in
            // the dialog when the user confirms.
            int currentTextColor = textField.getCurrentTextColor();
            stickerText.textPaint.setColor(currentTextColor);
            stickerText.alignment = Layout.Alignment.ALIGN_CENTER;
            stickerText.resizeText();
            StickerView stickerView = activity.stickerView;
            // stickerView is late-initialized. A confirm before it is set throws
            // UninitializedPropertyAccessException before the dialog is cancelled.
            if (stickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                throw null;
            }
            ViewUtils.setVisible(stickerView, true);
            StickerView stickerView2 = activity.stickerView;
            if (stickerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                throw null;
            }
            stickerView2.addSticker(stickerText, 16);
            // cancel, unlike dismiss, also runs any cancel listener set on the dialog before
            // closing it.
            dialog.cancel();
            return;
        }
        String pleaseWrite = activity.getString(R.string.please_write_something);
        Intrinsics.checkNotNullExpressionValue(pleaseWrite, "getString(R.string.please_write_something)");
        ViewUtils.showToast(activity, pleaseWrite);
    }
}
