/*
 * Declares what a list item provides: a view type, selection, expansion and enabled flags,
 * creating, binding and recycling its RecyclerView holder, and selection callbacks.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.results.ItemResult;

public interface AdapterItem<T, VH extends RecyclerView.ViewHolder> extends Identifiable<T> {

    int getType();

    boolean isSelectable();

    boolean isExpandable();

    boolean isEnabled();

    RecyclerView.ViewHolder createView(RecyclerView parent);

    void bindView(VH holder);

    void onViewRecycled(RecyclerView.ViewHolder holder);

    void unbindView();

    ItemResult getSelectionState(boolean selected);

    void onSelected();

    void onDeselected();

}
