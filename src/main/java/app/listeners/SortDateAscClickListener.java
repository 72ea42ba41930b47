/*
 * Click listener for the ascending-date sort option. It dismisses the sort dialog and then reloads
 * the group detail list, passing R.id.sort_date_asc as the sort choice.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SortDateAscClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public final GroupsDetailActivity owner;

    public SortDateAscClickListener(Dialog dialog, GroupsDetailActivity groupsDetailActivity) {
        this.dialog = dialog;
        this.owner = groupsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Both captured objects are checked before use, and a null one throws at once.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        GroupsDetailActivity groupsDetailActivity = owner;
        Intrinsics.checkNotNullParameter(groupsDetailActivity, "this$0");
        // The dialog closes before the reload, which runs synchronously on the same click.
        dialog.dismiss();
        groupsDetailActivity.loadItemsForGroup(R.id.sort_date_asc);
    }
}
