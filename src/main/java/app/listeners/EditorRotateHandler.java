package app.listeners;

import android.content.Intent;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ads.ActionCallbacks;

public final class EditorRotateHandler implements ActionCallbacks {
    public final EditorActivity activity;

    public EditorRotateHandler(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    /**
     * The editing screen is started for a result under the activity's image-editing request code,
     * so the rotated page returns to EditorActivity.
     */
    @Override
    public final void onAdDismissed() {
        EditorActivity activity = this.activity;
        Intent intent = new Intent(activity, ImageEditingActivity.class);
        // The image_path extra holds the picker's current item index, not a file path.
        intent.putExtra("image_path", ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
        intent.putExtra("item", "rotate");
        activity.startActivityForResult(intent, activity.getRequestImageEditing());
    }

    /**
     * The same launch as after dismissal, so rotating still works when no ad can be shown.
     */
    @Override
    public final void onAdFailedToShow() {
        EditorActivity activity = this.activity;
        Intent intent = new Intent(activity, ImageEditingActivity.class);
        intent.putExtra("image_path", ((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem());
        intent.putExtra("item", "rotate");
        activity.startActivityForResult(intent, activity.getRequestImageEditing());
    }

    @Override
    public final void onAdShown() {
    }
}
