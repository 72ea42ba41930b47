/*
 * Handles a tap on a group row by building a Favorites record from the Colleagues entity and
 * passing it, with the tapped view holder, to the adapter's toggleFavorite. The entity can hold
 * three paths. The first non-empty one, checked in the order thumbnail1, thumbnail2, pdfPath,
 * becomes the key, and the record carries only that path in its own slot, with the other two slots
 * set to null.
 */
package app.saved;

import android.view.View;

import com.obsanix.documentscanner.db.entities.Colleagues;
import com.obsanix.documentscanner.db.entities.Favorites;

public final class GroupItemClickListener2 implements View.OnClickListener {
    public final Colleagues colleaguesEntity;
    public final GroupsAdapter groupsAdapter;
    public final GroupsAdapter.ViewHolder holder;

    public GroupItemClickListener2(Colleagues entity, GroupsAdapter adapter, GroupsAdapter.ViewHolder viewHolder) {
        this.colleaguesEntity = entity;
        this.groupsAdapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        Colleagues colleaguesEntity = this.colleaguesEntity;
        GroupsAdapter groupsAdapter = this.groupsAdapter;
        GroupsAdapter.ViewHolder holder = this.holder;
        // Null and empty count alike here. If thumbnail1 is set, it wins even when thumbnail2 or
        // pdfPath are also filled.
        String firstPath = colleaguesEntity.thumbnail1;
        if (!(firstPath == null || firstPath.length() == 0)) {
            groupsAdapter.toggleFavorite(colleaguesEntity.thumbnail1, new Favorites(colleaguesEntity.thumbnail1, null, null, colleaguesEntity.name, colleaguesEntity.date, colleaguesEntity.time, colleaguesEntity.pages, colleaguesEntity.isBusinessCard), holder);
            // Returning here keeps each tap to a single toggleFavorite call.
            return;
        }
        String secondPath = colleaguesEntity.thumbnail2;
        if (!(secondPath == null || secondPath.length() == 0)) {
            groupsAdapter.toggleFavorite(colleaguesEntity.thumbnail2, new Favorites(null, colleaguesEntity.thumbnail2, null, colleaguesEntity.name, colleaguesEntity.date, colleaguesEntity.time, colleaguesEntity.pages, colleaguesEntity.isBusinessCard), holder);
            return;
        }
        String thirdPath = colleaguesEntity.pdfPath;
        if (!(thirdPath == null || thirdPath.length() == 0)) {
            // Reached only when both thumbnails are null or empty. If pdfPath is also null or
            // empty, the tap does nothing.
            groupsAdapter.toggleFavorite(colleaguesEntity.pdfPath, new Favorites(null, null, colleaguesEntity.pdfPath, colleaguesEntity.name, colleaguesEntity.date, colleaguesEntity.time, colleaguesEntity.pages, colleaguesEntity.isBusinessCard), holder);
        }
    }
}
