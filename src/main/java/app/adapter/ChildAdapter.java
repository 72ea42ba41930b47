/*
 * Declares a positional source of items with a count, a lookup and a filter.
 */
package app.adapter;

import app.filter.AdapterFilter;

public interface ChildAdapter<Item extends AdapterItem> {

    int getItemCount();

    Item getItem(int position);

    AdapterFilter getItemFilter(AdapterHost fastAdapter);
}
