package app.saved;

import android.view.View;

import models.Business;
import models.DocumentEntity;

/**
 * Click handler for a Business row in the groups list. It toggles the row's favorite state through
 * the adapter.
 */
public final class GroupItemClickListener3 implements View.OnClickListener {
    public final Business item;
    public final GroupsAdapter groupsActivity;
    public final GroupsAdapter.ViewHolder viewHolder;
    public GroupItemClickListener3(Business item, GroupsAdapter groupsActivity, GroupsAdapter.ViewHolder viewHolder) {
        this.item = item;
        this.groupsActivity = groupsActivity;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        Business itemPosition = this.item;
        n9.j_2.f(itemPosition, "$itemPosition");
        GroupsAdapter this$0 = this.groupsActivity;
        n9.j_2.f(this$0, "this$0");
        GroupsAdapter.ViewHolder groupsViewHolder = this.viewHolder;
        n9.j_2.f(groupsViewHolder, "$groupsViewHolder");
        // The first non-empty path wins, in the order pdf, doc, image. Null and empty strings both
        // count as absent. The DocumentEntity carries only the winning path, with the other two
        // left null. If all three are absent, the click does nothing.
        if (itemPosition.pdfPath != null && itemPosition.pdfPath.length() != 0) {
            String dataPath = itemPosition.pdfPath;
            DocumentEntity document = new DocumentEntity(dataPath, (String) null, (String) null, itemPosition.date, itemPosition.time, itemPosition.name, itemPosition.pages, itemPosition.isBusiness);
            this$0.toggleFavorite(dataPath, document, groupsViewHolder);
        } else if (itemPosition.docPath != null && itemPosition.docPath.length() != 0) {
            String dataPath2 = itemPosition.docPath;
            DocumentEntity document2 = new DocumentEntity((String) null, dataPath2, (String) null, itemPosition.date, itemPosition.time, itemPosition.name, itemPosition.pages, itemPosition.isBusiness);
            this$0.toggleFavorite(dataPath2, document2, groupsViewHolder);
        } else if (itemPosition.imagePath != null && itemPosition.imagePath.length() != 0) {
            String dataPath3 = itemPosition.imagePath;
            DocumentEntity document3 = new DocumentEntity((String) null, (String) null, dataPath3, itemPosition.date, itemPosition.time, itemPosition.name, itemPosition.pages, itemPosition.isBusiness);
            this$0.toggleFavorite(dataPath3, document3, groupsViewHolder);
        }
    }
}
