/*
 * Runs one of three click actions, chosen by the type given to the constructor: 0 starts applying
 * a filter in an ImageEditingActivity, 1 returns from a NewSavedActivity to MainActivity, and any
 * other value invokes a Function0 callback. The target is cast to the class its type expects, so a
 * mismatched pair throws ClassCastException on the first click.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditorApplyNewSavedClickListener implements View.OnClickListener {
    public EditorApplyNewSavedClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 shows the progress dialog, hides the seekbars and resets the editor image to the
        // activity's bitmap. ImageEditingFilterRunnable then does the filter work 500 ms later on
        // the main looper, after this click handler has returned.
        switch (this.type) {
            case 0:
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) this.target;
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                String string = imageEditingActivity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                imageEditingActivity.showProgressDialog(string);
                imageEditingActivity.toggleSeekBars(false);
                imageEditingActivity.setEditorImage(imageEditingActivity.bitmap);
                new Handler(imageEditingActivity.getMainLooper()).postDelayed(new ImageEditingFilterRunnable(imageEditingActivity, 0, 0), 500);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The tapped view is passed on as the selected filter; Intrinsics rejects a null
                // view before this call.
                imageEditingActivity.highlightSelectedFilter(view);
                return;
            case 1:
                NewSavedActivity newSavedActivity = (NewSavedActivity) this.target;
                Intrinsics.checkNotNullParameter(newSavedActivity, "this$0");
                Intent intent = new Intent(newSavedActivity, MainActivity.class);
                // An existing MainActivity in the task is reused and the activities above it are
                // closed. This screen then finishes as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newSavedActivity.startActivity(intent);
                newSavedActivity.finish();
                return;
            // Any type other than 0 or 1 ends up here, and the target must then be a Function0,
            // which is invoked with no arguments.
            default:
                kotlin.jvm.functions.Function0 onManageSub = (kotlin.jvm.functions.Function0) this.target;
                Intrinsics.checkNotNullParameter(onManageSub, "$onManageSub");
                onManageSub.invoke();
                return;
        }
    }

    /**
     * Picks the branch in onClick and is fixed at construction.
     */
    public final int type;

    /**
     * The object the chosen branch casts and acts on; its class must match type.
     */
    public final Object target;
}
