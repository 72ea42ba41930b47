package app.listeners;

import android.content.Intent;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ads.ActionCallbacks;

public final class EditorCropHandler implements ActionCallbacks {
    public final EditorActivity activity;

    public EditorCropHandler(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    /**
     * The editor is started for a result under the activity's image-editing request code, so the
     * edited page comes back to EditorActivity.
     */
    @Override
    public final void onAdDismissed() {
        EditorActivity activity = this.activity;
        Intent intent = new Intent(activity, ImageEditingActivity.class);
        // The extra named image_path carries the picker's current item index, an int.
        intent.putExtra("image_path", ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
        intent.putExtra("item", "crop");
        activity.startActivityForResult(intent, activity.getRequestImageEditing());
    }

    /**
     * Repeats the dismissed-ad launch, so a failed ad does not block cropping.
     */
    @Override
    public final void onAdFailedToShow() {
        EditorActivity activity = this.activity;
        Intent intent = new Intent(activity, ImageEditingActivity.class);
        intent.putExtra("image_path", ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
        intent.putExtra("item", "crop");
        activity.startActivityForResult(intent, activity.getRequestImageEditing());
    }

    @Override
    public final void onAdShown() {
    }
}
