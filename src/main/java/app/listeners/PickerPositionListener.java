/*
 * Keeps the page counter of an EditorActivity in step with its DiscreteScrollView picker,
 * rewriting the total_pages text each time the current item changes.
 */
package app.listeners;

import android.util.Log;
import android.widget.TextView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class PickerPositionListener implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    public final EditorActivity activity;

    public PickerPositionListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // The counter is built from the picker's getCurrentItem, not from i, which is only logged.
        // Item 0 of 5 pages shows "1/5".
        Log.d("Picker", "Position :" + i);
        EditorActivity editorActivity = this.activity;
        ((TextView) editorActivity.findViewCached(R.id.total_pages)).setText(((DiscreteScrollView) editorActivity.findViewCached(R.id.picker)).getCurrentItem() + 1 + "/" + editorActivity.totalPages);
    }
}
