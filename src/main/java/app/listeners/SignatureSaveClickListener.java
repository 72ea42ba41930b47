/*
 * Handles the save tap in a signature dialog. If the SignaturePad has a drawing, the dialog closes
 * and the signature is added as a sticker to the ImageEditingActivity's sticker view. If the pad
 * is empty, a toast asks for a drawing and the dialog stays open. The pad, dialog and activity are
 * fixed at construction.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.obsanix.documentscanner.sticker.StickerView;

import com.obsanix.documentscanner.sticker.DrawableSticker;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureSaveClickListener implements View.OnClickListener {
    public SignatureSaveClickListener(SignaturePad signaturePad, Dialog dialog, ImageEditingActivity imageEditingActivity) {
        this.signaturePad = signaturePad;
        this.dialog = dialog;
        this.activity = imageEditingActivity;
    }

    @Override
    public final void onClick(View view) {
        SignaturePad signaturePad = this.signaturePad;
        Dialog dialog = this.dialog;
        ImageEditingActivity imageEditingActivity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
        // An empty pad leaves the dialog open, so the user can still draw and tap again.
        if (!signaturePad.isEmpty()) {
            // The dialog is dismissed before stickerView is checked, so a missing sticker view
            // throws with the dialog already closed.
            dialog.dismiss();
            StickerView stickerView2 = imageEditingActivity.stickerView;
            if (stickerView2 != null) {
                // The sticker view is made visible before the sticker is added to it.
                ViewUtils.setVisible(stickerView2, true);
                // The BitmapDrawable is built with the activity's resources, which sets the
                // density it draws at.
                Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(imageEditingActivity.getResources(), signatureBitmap);
                StickerView stickerView3 = imageEditingActivity.stickerView;
                if (stickerView3 != null) {
                    stickerView3.addSticker(new DrawableSticker(bitmapDrawable), 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                throw null;
            }
        } else {
            String string = imageEditingActivity.getString(R.string.please_draw_something);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_draw_something)");
            ViewUtils.showToast(imageEditingActivity, string);
        }
    }

    /**
     * Dialog closed on a successful save.
     */
    public final Dialog dialog;

    public final ImageEditingActivity activity;

    /**
     * Pad read for emptiness and for the signature bitmap.
     */
    public final SignaturePad signaturePad;
}
