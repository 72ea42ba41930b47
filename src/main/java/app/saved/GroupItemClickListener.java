/*
 * Toggles a group item's favorite state. It picks the first non-empty of the Vip's thumbnail1,
 * thumbnail2 and pdfPath. It builds a Favorites record holding that path in the matching
 * constructor slot, nulls in the other two, and copies of name, date, time, pages and
 * isBusinessCard. Path, record and view holder then go to GroupsAdapter.toggleFavorite. If all
 * three paths are null or empty, nothing happens.
 */
package app.saved;

import android.view.View;

import com.obsanix.documentscanner.db.entities.Favorites;
import com.obsanix.documentscanner.db.entities.Vip;
import kotlin.jvm.internal.Intrinsics;

public final class GroupItemClickListener implements View.OnClickListener {
    public final Vip itemPosition;
    public final GroupsAdapter adapter;
    public final GroupsAdapter.ViewHolder groupsViewHolder;


    @Override
    public final void onClick(final View view) {
        Vip itemPosition = this.itemPosition;
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        GroupsAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final GroupsAdapter.ViewHolder groupsViewHolder = this.groupsViewHolder;
        Intrinsics.checkNotNullParameter(groupsViewHolder, "$groupsViewHolder");
        String path;
        Favorites data;
        if (itemPosition.thumbnail1 == null || itemPosition.thumbnail1.length() == 0) {
            if (itemPosition.thumbnail2 == null || itemPosition.thumbnail2.length() == 0) {
                if (itemPosition.pdfPath == null || itemPosition.pdfPath.length() == 0) {
                    return;
                }
                final String fallbackPath = itemPosition.pdfPath;
                // The PDF branch calls toggleFavorite itself and returns, because path is never
                // assigned on this route.
                data = new Favorites(null, null, fallbackPath, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
                adapter.toggleFavorite(fallbackPath, data, groupsViewHolder);
                return;
            }
            path = itemPosition.thumbnail2;
            // Example: thumbnail1 empty and thumbnail2 "b.jpg" give path "b.jpg" and
            // Favorites(null, "b.jpg", null, ...), so the record keeps the path in the same slot
            // as its source.
            data = new Favorites(null, path, null, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
        }
        else {
            path = itemPosition.thumbnail1;
            data = new Favorites(path, null, null, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
        }
        adapter.toggleFavorite(path, data, groupsViewHolder);
    }

    public GroupItemClickListener(final Vip itemPosition, final GroupsAdapter adapter, final GroupsAdapter.ViewHolder groupsViewHolder) {
        this.itemPosition = itemPosition;
        this.adapter = adapter;
        this.groupsViewHolder = groupsViewHolder;
    }
}
