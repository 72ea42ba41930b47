/*
 * Extends the item source with a filter over the range given by start and length.
 */
package app.adapter;

import app.filter.AdapterFilter;

public interface ModelItemAdapter<Model, Item extends AdapterItem> extends ChildAdapter<Item> {

    AdapterFilter getItemRangeFilter(int start, int length);
}
