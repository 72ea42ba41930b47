package app.saved;

import android.view.View;

import app.model.DocumentEntity;
import app.model.Vip;

/**
 * On click, toggles favorite for the item using its first non-empty path: primary, then secondary,
 * then fallback.
 */
public final class GroupItemClickListener implements View.OnClickListener {
    public final Vip itemPosition;
    public final GroupsAdapter adapter;
    public final GroupsAdapter.ViewHolder groupsViewHolder;


    @Override
    public final void onClick(final View view) {
        Vip itemPosition = this.itemPosition;
        n9.j_2.f(itemPosition, "$itemPosition");
        GroupsAdapter adapter = this.adapter;
        n9.j_2.f(adapter, "this$0");
        final GroupsAdapter.ViewHolder groupsViewHolder = this.groupsViewHolder;
        n9.j_2.f(groupsViewHolder, "$groupsViewHolder");
        String path;
        DocumentEntity data;
        if (itemPosition.primaryPath == null || itemPosition.primaryPath.length() == 0) {
            if (itemPosition.secondaryPath == null || itemPosition.secondaryPath.length() == 0) {
                if (itemPosition.fallbackPath == null || itemPosition.fallbackPath.length() == 0) {
                    // All three paths null or empty: the click does nothing.
                    return;
                }
                final String fallbackPath = itemPosition.fallbackPath;
                // The entity carries only the chosen path, in its own slot, with the other two
                // null; pages, dates, size and favorite come from the item.
                data = new DocumentEntity(null, null, fallbackPath, itemPosition.pages, itemPosition.created, itemPosition.modified, itemPosition.size, itemPosition.favorite);
                adapter.toggleFavorite(fallbackPath, data, groupsViewHolder);
                return;
            }
            path = itemPosition.secondaryPath;
            data = new DocumentEntity(null, path, null, itemPosition.pages, itemPosition.created, itemPosition.modified, itemPosition.size, itemPosition.favorite);
        }
        else {
            path = itemPosition.primaryPath;
            data = new DocumentEntity(path, null, null, itemPosition.pages, itemPosition.created, itemPosition.modified, itemPosition.size, itemPosition.favorite);
        }
        adapter.toggleFavorite(path, data, groupsViewHolder);
    }

    public GroupItemClickListener(final Vip itemPosition, final GroupsAdapter adapter, final GroupsAdapter.ViewHolder groupsViewHolder) {
        this.itemPosition = itemPosition;
        this.adapter = adapter;
        this.groupsViewHolder = groupsViewHolder;
    }
}
