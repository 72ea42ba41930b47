package app.listeners;

import android.widget.TextView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class PickerPageChangeListener implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    public final EditorActivity activity;

    public PickerPageChangeListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // The picker index is zero-based, so 1 is added: item 0 of 5 pages shows "1/5". The index
        // is read back from the picker, not from the i argument.
        EditorActivity activity = this.activity;
        ((TextView) activity.findViewCached(R.id.total_pages))
                .setText(((DiscreteScrollView) activity.findViewCached(R.id.picker)).getCurrentItem() + 1 + "/" + activity.totalPages);
    }
}
