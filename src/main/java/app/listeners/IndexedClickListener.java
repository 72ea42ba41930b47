/*
 * Click listener shared by the image editor and the business card camera screen. Each branch gives
 * immediate visual feedback, then posts the real work to the main thread after a delay.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.scanner.BusinessCardNewFragment;
import app.deferred.MultiActionTask;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieAnimationView;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;

public final class IndexedClickListener implements View.OnClickListener {
    // Selects which screen's click handler runs; target is that screen.
    public final int actionId;
    public final Object target;

    public IndexedClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) this.target;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                // Seek bars are hidden and the progress dialog shown before the filter task is
                // posted, so the dialog is already up during the 500 ms wait.
                imageEditingActivity.toggleSeekBars(false);
                String string = imageEditingActivity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                imageEditingActivity.showProgressDialog(string);
                new Handler(imageEditingActivity.getMainLooper()).postDelayed(new ImageEditingFilterRunnable(imageEditingActivity, 6, 35), 500L);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The clicked view is passed on as the filter to mark as selected; a null view
                // makes the check above throw.
                imageEditingActivity.highlightSelectedFilter(view);
                return;
            default:
                BusinessCardNewFragment businessCardNewFragment = (BusinessCardNewFragment) this.target;
                Intrinsics.checkNotNullParameter(businessCardNewFragment, "this$0");
                Log.d("Camera", "cameraPreviewClick");
                // A finishing activity skips everything, so no views are touched and no task is
                // posted while the screen closes.
                if (!businessCardNewFragment.requireActivity().isFinishing()) {
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) businessCardNewFragment.findCachedView(R.id.animationView);
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "animationView");
                    ViewUtils.setVisible(lottieAnimationView, true);
                    ImageView imageView = (ImageView) businessCardNewFragment.findCachedView(R.id.camera);
                    Intrinsics.checkNotNullExpressionValue(imageView, "camera");
                    // Disabling the camera button blocks repeated taps, and the animation stays
                    // visible during the one-second delay before MultiActionTask runs.
                    imageView.setEnabled(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new MultiActionTask(businessCardNewFragment, 3), 1000L);
                    return;
                }
                return;
        }
    }
}
