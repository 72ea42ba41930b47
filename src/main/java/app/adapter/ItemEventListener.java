/*
 * Callbacks through which a listener is bound to a host with withFastAdapter and is then told
 * about attach and detach, clicks, clearing, collapsing, and range or full data changes.
 */
package app.adapter;

import android.view.View;

public interface ItemEventListener<Item extends AdapterItem> {
    ItemEventListener<Item> withFastAdapter(AdapterHost<Item> fastAdapter);

    void onAttached();

    void onDetached();

    void onItemClick(View v, int position, AdapterItem item);

    void onItemLongClick(View v, int position, AdapterItem item);

    void onClearSelection();

    void onPostClear();

    void onCollapse();

    void onRangeChanged(int position, int count);

    void onDataSetChanged();
}
