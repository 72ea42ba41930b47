/*
 * Handles clicks for two screens, chosen by type. Type 0, on the image editor, swaps the apply
 * button for save and commits any visible crop into the editor image. When the bottom menu is
 * visible, it also renders the capture layout to a PNG file and starts a background save. Any
 * other type runs a NewSavedActivity action behind the interstitial that shows on every third
 * click. Every throwable from either branch, including the checked FileNotFoundException that
 * opening the output stream can raise, is rethrown unchanged through sneakyThrow.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;
import com.obsanix.documentscanner.croplib.CropImage;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyOrSaveClickListener implements View.OnClickListener {
    /**
     * 0 selects the image-editor branch; any other value selects the NewSavedActivity branch.
     */
    public final int type;
    /**
     * Must be an ImageEditingActivity for type 0 and a NewSavedActivity otherwise, or the cast in
     * onClick fails.
     */
    public final AppCompatActivity host;

    public ApplyOrSaveClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.host = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            switch (this.type) {
                case 0:
                    ImageEditingActivity imageEditingActivity = (ImageEditingActivity) this.host;
                    Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                    // The buttons swap first, so apply is hidden and save shown even when neither
                    // the crop step nor the render step runs.
                    TextView textView = (TextView) imageEditingActivity.findViewById(R.id.apply);
                    Intrinsics.checkNotNullExpressionValue(textView, "apply");
                    ViewUtils.setVisible(textView, false);
                    TextView textView2 = (TextView) imageEditingActivity.findViewById(R.id.save);
                    Intrinsics.checkNotNullExpressionValue(textView2, "save");
                    ViewUtils.setVisible(textView2, true);
                    // The crop is committed only while the crop view is showing: crop() yields the
                    // bitmap, the crop view is hidden, and the plain editor image displays the
                    // result.
                    if (((CropImage) imageEditingActivity.findViewById(R.id.iv_crop)).getVisibility() == View.VISIBLE) {
                        Bitmap croppedBitmap = ((CropImage) imageEditingActivity.findViewById(R.id.iv_crop)).crop();
                        Intrinsics.checkNotNullExpressionValue(croppedBitmap, "iv_crop.crop()");
                        CropImage cropImage = (CropImage) imageEditingActivity.findViewById(R.id.iv_crop);
                        Intrinsics.checkNotNullExpressionValue(cropImage, "iv_crop");
                        ViewUtils.setVisible(cropImage, false);
                        ImageView imageView = (ImageView) imageEditingActivity.findViewById(R.id.editor_image);
                        Intrinsics.checkNotNullExpressionValue(imageView, "editor_image");
                        ViewUtils.setVisible(imageView, true);
                        ((ImageView) imageEditingActivity.findViewById(R.id.editor_image)).setImageBitmap(croppedBitmap);
                    }
                    // Rendering and saving run only while the bottom menu is visible; otherwise
                    // the click ends after the button swap and the crop step.
                    if (imageEditingActivity.findViewById(R.id.bottomMenu).getVisibility() == View.VISIBLE) {
                        // A synthetic ACTION_DOWN event at the top-left corner, lasting 100 ms, is
                        // sent to the sticker view before the capture is drawn.
                        MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 0, 0.0f, 0.0f, 0);
                        View view2 = imageEditingActivity.stickerView;
                        // stickerView is set by the activity; if it is still null, this throws
                        // before anything is drawn.
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerView");
                            throw null;
                        }
                        view2.dispatchTouchEvent(obtain);
                        ConstraintLayout constraintLayout = (ConstraintLayout) imageEditingActivity.findViewById(R.id.capture);
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "capture");
                        // The bitmap matches the capture layout's current size in ARGB_8888, at
                        // four bytes per pixel, so a 1080×1440 layout needs about 6.2 MB. A layout
                        // with width or height 0 makes createBitmap throw.
                        Bitmap createBitmap = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(view.width,… Bitmap.Config.ARGB_8888)");
                        Canvas canvas = new Canvas(createBitmap);
                        // The background is drawn first so the layout's children land on top of
                        // it. Without a background, the canvas is filled with transparent, which
                        // leaves it unchanged.
                        Drawable background = constraintLayout.getBackground();
                        if (background != null) {
                            background.draw(canvas);
                        } else {
                            canvas.drawColor(imageEditingActivity.getResources().getColor(android.R.color.transparent));
                        }
                        constraintLayout.draw(canvas);
                        // Output goes to the "Multiple Images" folder under the app's external
                        // files directory, named from the editor position, so position 2 gives
                        // Multiple2.png. If that folder does not exist, the FileOutputStream
                        // constructor throws.
                        File file = new File(imageEditingActivity.getExternalFilesDir(null), "Multiple Images");
                        File file2 = new File(file, "Multiple" + imageEditingActivity.position + ".png");
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        String string = imageEditingActivity.getString(R.string.loading_message);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.loading_message)");
                        // The progress dialog appears before the save is launched. The save call
                        // receives the bitmap, quality 100, the stream (still open) and the
                        // activity, and this method does not close the stream.
                        imageEditingActivity.showProgressDialog(string);
                        SaveImageCoroutineKt.launchSaveImage(createBitmap, 100, fileOutputStream, imageEditingActivity);
                        return;
                    }
                    return;
                default:
                    NewSavedActivity newSavedActivity = (NewSavedActivity) this.host;
                    Intrinsics.checkNotNullParameter(newSavedActivity, "this$0");
                    // This handler's onAdDismissed runs either at once or later through the
                    // interstitial's content callback.
                    NewSavedVipHandler newSavedAdCallback = new NewSavedVipHandler(newSavedActivity);
                    // The interstitial is shown on every third click; otherwise the action runs directly.
                    InterstitialAd interstitialAd = AdState.interstitialAd;
                    // With an ad loaded, counts 0, 3 and 6 show the ad, while 1, 2, 4 and 5 run
                    // the handler directly.
                    if (interstitialAd != null && AdState.adClickCount % 3 == 0) {
                        interstitialAd.show(newSavedActivity);
                        InterstitialAd interstitialAd2 = AdState.interstitialAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(newSavedAdCallback));
                        }
                    } else {
                        newSavedAdCallback.onAdDismissed();
                    }
                    if (Unit.INSTANCE == null) {
                        newSavedAdCallback.onAdDismissed();
                    }
                    // Incremented after every click in this branch, including clicks where no ad
                    // was loaded.
                    AdState.adClickCount++;
                    return;
            }
        } catch (Throwable thrown) {
            // Throwables are rethrown as they are, without wrapping, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from FileOutputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
