package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.signatureviewlib.SignaturePad;
import com.obsanix.documentscanner.sticker.StickerView;

import stickers.StickerDrawable;
import utils.ViewUtils;

/**
 * Turns the drawn signature into a sticker on the editor. An empty pad only shows a toast and
 * keeps the dialog open.
 */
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
        n9.j_2.f(appEditor, "this$0");
        Dialog dialog = this.dialog;
        n9.j_2.f(dialog, "$dialog");
        SignaturePad signaturePad = this.signaturePad;
        SignaturePad signaturePad2 = signaturePad;
        if (!signaturePad2.isEmpty) {
            // The bitmap is taken before the dialog is dismissed, while the pad still holds the
            // drawing.
            Bitmap signatureBitmap = signaturePad2.getSignatureBitmap();
            StickerView stickerView = appEditor.stickerView;
            if (stickerView == null) {
                n9.j_2.k("stickerView");
                // A null stickerView never reaches the sticker step, because each of these checks
                // ends in a throw.
                throw null;
            }
            ViewUtils.setVisible(stickerView, true);
            dialog.dismiss();
            BitmapDrawable drawable2 = new BitmapDrawable(appEditor.getResources(), signatureBitmap);
            View view2 = appEditor.stickerView;
            if (view2 == null) {
                n9.j_2.k("stickerView");
                throw null;
            }
            view2.setBackgroundColor(h1.a_2.getColor(appEditor, R.color.transparent));
            StickerView stickerView2 = appEditor.stickerView;
            if (stickerView2 == null) {
                n9.j_2.k("stickerView");
                throw null;
            }
            // Every save adds a new sticker rather than replacing an earlier signature.
            stickerView2.addSticker(new StickerDrawable(drawable2), 1);
            return;
        }
        String string = appEditor.getString(R.string.please_draw_something);
        n9.j_2.e(string, "getString(R.string.please_draw_something)");
        ViewUtils.toast(appEditor, string);
    }
}
