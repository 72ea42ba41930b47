/*
 * Toggles the favorite state of a Family item in the groups list. It builds a Favorites record
 * from the item's first non-empty path and passes that path, the record and the row's view holder
 * to GroupsAdapter.toggleFavorite. The item, adapter and view holder are fixed at construction, so
 * each listener acts on the one row it was bound to.
 */
package app.saved;

import android.view.View;

import com.obsanix.documentscanner.db.entities.Family;
import com.obsanix.documentscanner.db.entities.Favorites;
import kotlin.jvm.internal.Intrinsics;

public final class GroupDocItemClickListener implements View.OnClickListener {
    public final Family item;
    public final GroupsAdapter groupsAdapter;
    public final GroupsAdapter.ViewHolder viewHolder;
    public GroupDocItemClickListener(Family item, GroupsAdapter groupsAdapter, GroupsAdapter.ViewHolder viewHolder) {
        this.item = item;
        this.groupsAdapter = groupsAdapter;
        this.viewHolder = viewHolder;
    }
    @Override
    public final void onClick(View view) {
        Family itemPosition = this.item;
        // Each checkNotNullParameter throws on a null captured value before any field is read.
        Intrinsics.checkNotNullParameter(itemPosition, "$itemPosition");
        GroupsAdapter groupsAdapter = this.groupsAdapter;
        Intrinsics.checkNotNullParameter(groupsAdapter, "this$0");
        GroupsAdapter.ViewHolder groupsViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(groupsViewHolder, "$groupsViewHolder");
        // Precedence is thumbnail1, thumbnail2, then pdfPath, and a path counts only if it is
        // non-null and non-empty. For example, an empty thumbnail1 with thumbnail2 set uses
        // thumbnail2 in the second slot. If all three are null or empty, the click does nothing.
        if (itemPosition.thumbnail1 != null && itemPosition.thumbnail1.length() != 0) {
            String dataPath = itemPosition.thumbnail1;
            // Only the slot matching the chosen path is filled and the other two are null. Name,
            // date, time, pages and the business-card flag are copied from the item.
            Favorites document = new Favorites(dataPath, (String) null, (String) null, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
            groupsAdapter.toggleFavorite(dataPath, document, groupsViewHolder);
        } else if (itemPosition.thumbnail2 != null && itemPosition.thumbnail2.length() != 0) {
            String dataPath2 = itemPosition.thumbnail2;
            Favorites document2 = new Favorites((String) null, dataPath2, (String) null, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
            groupsAdapter.toggleFavorite(dataPath2, document2, groupsViewHolder);
        } else if (itemPosition.pdfPath != null && itemPosition.pdfPath.length() != 0) {
            String dataPath3 = itemPosition.pdfPath;
            Favorites document3 = new Favorites((String) null, (String) null, dataPath3, itemPosition.name, itemPosition.date, itemPosition.time, itemPosition.pages, itemPosition.isBusinessCard);
            groupsAdapter.toggleFavorite(dataPath3, document3, groupsViewHolder);
        }
    }
}
