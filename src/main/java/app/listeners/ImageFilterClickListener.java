package app.listeners;

import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a filter button in [ImageEditingActivity] (kind 0)
 * and for a restore button (any other kind).
 *
 * kind=0: Filter button click. Applies the filter, toggles the seek bars
 *         and highlights the clicked button.
 * other:  Restore button click. Invokes the provided Function0 callback.
 */
public final class ImageFilterClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ImageFilterClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be an ImageEditingActivity for kind 0 and a Function0 for every other kind.
        // A mismatch fails with ClassCastException.
        switch (kind) {
            case 0:
                ImageEditingActivity activity = (ImageEditingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String applyingFilter = activity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(applyingFilter, "getString(R.string.applying_fiter)");
                // The progress dialog is shown before the delayed runnable is posted. That
                // runnable runs 500 ms later on the main looper.
                activity.showProgressDialog(applyingFilter);
                activity.setEditorImage(activity.bitmap);
                activity.toggleSeekBars(true);
                new Handler(activity.getMainLooper()).postDelayed(new DismissOrRotateRunnable(activity, 1), 500L);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The clicked view becomes the highlighted filter. A null view fails the check
                // above first.
                activity.highlightSelectedFilter(view);
                break;
            default:
                Function0 onRestoreClick = (Function0) target;
                Intrinsics.checkNotNullParameter(onRestoreClick, "$onRestoreClick");
                onRestoreClick.invoke();
                break;
        }
    }
}
