/*
 * Runs deferred editor work selected by type, and only case 0 acts. It dismisses the progress
 * dialog, switches the toolbar buttons and shows the feature bar. Then it checks the filter,
 * signature and crop panels in turn. Each visible panel has its result captured into the
 * activity's mainBitmap (and, for signature and crop, originalBitmap), and the panel is hidden.
 * The filter and signature paths then start a coroutine on Dispatchers.IO through
 * DataUtils.startAsync.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.croplib.CropImage;
import com.obsanix.documentscanner.sticker.StickerView;
import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.DataUtils;
import app.util.ViewUtils;
import app.util.flow.ToolbarHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * Deferred work chosen by type: 0 closes the open panel of an EditorActivity. The target must
 * match the type, or the cast throws ClassCastException.
 */
public final class EditorPanelRunnable implements Runnable {
    @Override
    public final void run() {
        // Any type other than 0 falls out of the switch without doing anything.
        int i = this.type;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                // Closes whichever editing panel is open, keeps its result and restores the toolbar.
                EditorActivity editorActivity = (EditorActivity) callback;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Dialog dialog = editorActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // ToolbarHelper.setVisibleAndFind calls are chained: each is given the view found
                // by the previous call plus a boolean, false for apply and cancel and true for
                // save and discard, and returns the view for the next id.
                TextView applyView = (TextView) editorActivity.findViewCached(R.id.apply);
                TextView textView = (TextView) ToolbarHelper.setVisibleAndFind(applyView, "apply", applyView, false, editorActivity, R.id.save);
                LinearLayout linearLayout = (LinearLayout) ToolbarHelper.setVisibleAndFind(textView, "save", textView, true, editorActivity, R.id.features);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "features");
                ViewUtils.setVisible(linearLayout, true);
                TextView cancelView = (TextView) editorActivity.findViewCached(R.id.cancel_button);
                TextView textView2 = (TextView) ToolbarHelper.setVisibleAndFind(cancelView, "cancel_button", cancelView, false, editorActivity, R.id.discard);
                // The last chained call yields filter_panel, whose visibility decides the first
                // branch.
                ConstraintLayout constraintLayout = (ConstraintLayout) ToolbarHelper.setVisibleAndFind(textView2, "discard", textView2, true, editorActivity, R.id.filter_panel);
                // The filter, signature and crop checks are not exclusive. Each one runs, in this
                // order, whenever its panel is visible.
                if (constraintLayout.getVisibility() == View.VISIBLE) {
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) editorActivity.findViewCached(R.id.filter_panel);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "filter_panel");
                    ViewUtils.setVisible(constraintLayout2, false);
                    ImageView imageView = (ImageView) editorActivity.findViewCached(R.id.main_image);
                    Intrinsics.checkNotNullExpressionValue(imageView, "main_image");
                    // The ARGB_8888 bitmap built from main_image replaces mainBitmap and is shown
                    // again before the trim task is launched.
                    Bitmap bitmap = ViewKt.drawToBitmap(imageView, Bitmap.Config.ARGB_8888);
                    editorActivity.mainBitmap = bitmap;
                    ((ImageView) editorActivity.findViewCached(R.id.main_image)).setImageBitmap(bitmap);
                    // ApplyBitmapTask is handed to startAsync with the activity's lifecycle scope
                    // and Dispatchers.IO, after mainBitmap has already been replaced on this
                    // thread.
                    DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(editorActivity), Dispatchers.getIO(), 0, new ApplyBitmapTask(editorActivity, null), 2);
                }
                // Signature path: the capture layout is drawn into a new bitmap that becomes both
                // mainBitmap and originalBitmap.
                if (editorActivity.findViewCached(R.id.signature_panel).getVisibility() == View.VISIBLE) {
                    Log.d("Signature", "VIsible");
                    // Sends a touch-down at the origin to the sticker view before capturing.
                    MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 0, 0.0f, 0.0f, 0);
                    View view = editorActivity.stickerView;
                    // If stickerView is null here or at either later check,
                    // UninitializedPropertyAccessException is thrown; at this first check nothing
                    // has been captured yet.
                    if (view != null) {
                        view.dispatchTouchEvent(obtain);
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) editorActivity.findViewCached(R.id.capture);
                        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "capture");
                        // The bitmap has the capture layout's current size; Bitmap.createBitmap
                        // throws IllegalArgumentException if either dimension is 0, as for a
                        // layout not yet measured.
                        Bitmap createBitmap = Bitmap.createBitmap(constraintLayout3.getWidth(), constraintLayout3.getHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(view.width,\u2026 Bitmap.Config.ARGB_8888)");
                        Canvas canvas = new Canvas(createBitmap);
                        // The layout's background is painted first; with no background the canvas
                        // is filled with the transparent color, and then the layout itself is
                        // drawn over it.
                        Drawable background = constraintLayout3.getBackground();
                        if (background != null) {
                            background.draw(canvas);
                        } else {
                            canvas.drawColor(editorActivity.getResources().getColor(android.R.color.transparent));
                        }
                        constraintLayout3.draw(canvas);
                        // Both fields point to the same Bitmap instance after these two
                        // assignments.
                        editorActivity.mainBitmap = createBitmap;
                        editorActivity.originalBitmap = createBitmap;
                        View view2 = editorActivity.stickerView;
                        if (view2 != null) {
                            view2.invalidate();
                            StickerView stickerView2 = editorActivity.stickerView;
                            if (stickerView2 != null) {
                                // Stickers are removed only after the capture, so the signature
                                // stays in the captured bitmap while the live sticker view is
                                // cleared.
                                stickerView2.removeAllStickers();
                                ((ImageView) editorActivity.findViewCached(R.id.main_image)).setImageBitmap(createBitmap);
                                View view3 = editorActivity.findViewCached(R.id.signature_panel);
                                Intrinsics.checkNotNullExpressionValue(view3, "signature_panel");
                                ViewUtils.setVisible(view3, false);
                                // ApplyBitmapContinuation is started the same way as the filter
                                // path's task, with the lifecycle scope and Dispatchers.IO.
                                DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(editorActivity), Dispatchers.getIO(), 0, new ApplyBitmapContinuation(editorActivity, null), 2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                        throw null;
                    }
                }
                // Crop path: getCroppedImage supplies the new mainBitmap and originalBitmap,
                // isSaving is set, the crop view is swapped for main_image, and the toolbar moves
                // from apply to save again.
                if (((CropImage) editorActivity.findViewCached(R.id.iv_crop)).getVisibility() == View.VISIBLE) {
                    Bitmap croppedBitmap = ((CropImage) editorActivity.findViewCached(R.id.iv_crop)).getCroppedImage();
                    editorActivity.mainBitmap = croppedBitmap;
                    editorActivity.originalBitmap = croppedBitmap;
                    editorActivity.isSaving = true;
                    CropImage cropImage = (CropImage) editorActivity.findViewCached(R.id.iv_crop);
                    Intrinsics.checkNotNullExpressionValue(cropImage, "iv_crop");
                    ViewUtils.setVisible(cropImage, false);
                    ImageView imageView2 = (ImageView) editorActivity.findViewCached(R.id.main_image);
                    Intrinsics.checkNotNullExpressionValue(imageView2, "main_image");
                    ViewUtils.setVisible(imageView2, true);
                    ((ImageView) editorActivity.findViewCached(R.id.main_image)).setImageBitmap(editorActivity.originalBitmap);
                    TextView applyView2 = (TextView) editorActivity.findViewCached(R.id.apply);
                    // Same chained helper as above: apply is passed false and save is fetched,
                    // then shown explicitly.
                    TextView textView3 = (TextView) ToolbarHelper.setVisibleAndFind(applyView2, "apply", applyView2, false, editorActivity, R.id.save);
                    Intrinsics.checkNotNullExpressionValue(textView3, "save");
                    ViewUtils.setVisible(textView3, true);
                    return;
                }
                return;
        }
    }

    public EditorPanelRunnable(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    /**
     * Selects the work in run; only 0 has an effect.
     */
    public final int type;

    /**
     * For type 0 this must be an EditorActivity.
     */
    public final KeyEvent.Callback target;
}
