package app.adapter;

import app.results.ItemResult;

public interface Expandable<T, Item extends AdapterItem & ParentItem> {

    /**
     * Expansion operations. Toggling reports its outcome as an ItemResult.
     */
    ItemResult toggleExpansion(boolean notifyItemChanged);

    void collapseItem();

    /** return true if an item is expanded */
    boolean isExpanded();

    void collapseAll();

}
