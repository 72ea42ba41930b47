/*
 * Click handler for the signature dialog's save button. If something was drawn on the
 * SignaturePad, it wraps the pad's bitmap in a drawable, makes the editor's StickerView visible
 * with a transparent background, closes the dialog and adds the signature as a sticker. If the pad
 * is empty, it only shows a please-draw-something toast and leaves the dialog open.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.obsanix.documentscanner.sticker.DrawableSticker;
import com.obsanix.documentscanner.sticker.StickerView;

import androidx.core.content.ContextCompat;
import app.util.ViewUtils;

public final class SignatureSaveListener implements View.OnClickListener {
    public final SignaturePad signaturePad;
    public final EditorActivity editor;
    public final Dialog dialog;

    public SignatureSaveListener(SignaturePad signaturePad, EditorActivity appEditor, Dialog dialog) {
        this.signaturePad = signaturePad;
        this.editor = appEditor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity appEditor = this.editor;
        Intrinsics.checkNotNullParameter(appEditor, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        SignaturePad signaturePad = this.signaturePad;
        SignaturePad signaturePad2 = signaturePad;
        // An empty pad skips this block and falls through to the toast, so the user can draw and
        // press save again.
        if (!signaturePad2.isEmpty()) {
            Bitmap signatureBitmap = signaturePad2.getSignatureBitmap();
            // stickerView is read and checked three times. If it is null at the first check,
            // UninitializedPropertyAccessException is thrown before the dialog is dismissed.
            StickerView stickerView = appEditor.stickerView;
            if (stickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                throw null;
            }
            ViewUtils.setVisible(stickerView, true);
            // The dialog is closed before the sticker is built, so it is already gone if a later
            // step throws.
            dialog.dismiss();
            // Passing the activity's resources gives the drawable the display's density, not the
            // default density.
            BitmapDrawable drawable2 = new BitmapDrawable(appEditor.getResources(), signatureBitmap);
            View view2 = appEditor.stickerView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                throw null;
            }
            view2.setBackgroundColor(ContextCompat.getColor(appEditor, R.color.transparent));
            StickerView stickerView2 = appEditor.stickerView;
            if (stickerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                throw null;
            }
            // The second argument to addSticker is 1 here, while the text-sticker listener passes
            // 2.
            stickerView2.addSticker(new DrawableSticker(drawable2), 1);
            return;
        }
        String string = appEditor.getString(R.string.please_draw_something);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_draw_something)");
        ViewUtils.showToast(appEditor, string);
    }
}
