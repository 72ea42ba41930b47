package app.listeners;

import android.widget.TextView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class PickerPageChangeListener implements DiscreteScrollView.b_2 {
    public final EditorActivity activity;

    public PickerPageChangeListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    /**
     * Updates the page label from the picker's current item, one-based: item 0 with totalPages 4
     * reads "1/4".
     */
    @Override
    public final void a(int i) {
        EditorActivity activity = this.activity;
        ((TextView) activity.findCachedViewById(R.id.total_pages))
                .setText(((DiscreteScrollView) activity.findCachedViewById(R.id.picker)).getCurrentItem() + 1 + "/" + activity.totalPages);
    }
}
