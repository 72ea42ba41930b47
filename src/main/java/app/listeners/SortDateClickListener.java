package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.GroupsDetailActivity;

public final class SortDateClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GroupsDetailActivity activity;

    public SortDateClickListener(Dialog dialog, GroupsDetailActivity groupsDetailActivity) {
        this.dialog = dialog;
        this.activity = groupsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it is already gone when the reload starts.
        this.dialog.dismiss();
        this.activity.loadItemsForGroup(R.id.sort_date_desc);
    }
}
