/*
 * Closes the sort dialog and then reloads the group's items, passing R.id.sort_name_asc as the
 * sort choice. The dialog is dismissed before the reload begins.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

public final class SortClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GroupsDetailActivity activity;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        activity.loadItemsForGroup(R.id.sort_name_asc);
    }

    public SortClickListener(Dialog dialog, GroupsDetailActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
