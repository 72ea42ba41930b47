package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.listeners.ToastHelper;
import app.ui.DataUtils;
import models.Customers;

/**
 * Adds the saved file to the Customers group, unless one of the four group holders given to this
 * listener already has it.
 */
public final class SaveGroupCardClickListener implements View.OnClickListener {
    public final n9.t_2 isBusinessExist;
    public final n9.t_2 isFamilyExist;
    public final n9.t_2 isCollaguesExist;
    public final n9.t_2 isCustomerExist;
    public final SavedAdapter savedActivity;
    public final String extension;
    public final String cardTitle;
    public final String cardEmail;
    public final String name;
    public final String date;
    public final String time;
    public final int flags;
    public final Dialog dialog;
    public final androidx.appcompat.app.k_2 activity;
    public final n9.t_2 path;

    public SaveGroupCardClickListener(n9.t_2 isBusinessExist, n9.t_2 isFamilyExist, n9.t_2 isCollaguesExist,
                               n9.t_2 isCustomerExist, SavedAdapter savedActivity, String extension, String cardTitle,
                               String cardEmail, String name, String date, String time, int flags, Dialog dialog,
                               androidx.appcompat.app.k_2 activity, n9.t_2 path){
        this.isBusinessExist = isBusinessExist;
        this.isFamilyExist = isFamilyExist;
        this.isCollaguesExist = isCollaguesExist;
        this.isCustomerExist = isCustomerExist;
        this.savedActivity = savedActivity;
        this.extension = extension;
        this.cardTitle = cardTitle;
        this.cardEmail = cardEmail;
        this.name = name;
        this.date = date;
        this.time = time;
        this.flags = flags;
        this.dialog = dialog;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        n9.t_2 isBusinessExsit = this.isBusinessExist;
        n9.j_2.f(isBusinessExsit, "$isBusinessExist");
        n9.t_2 isFamilyExsit = this.isFamilyExist;
        n9.j_2.f(isFamilyExsit, "$isFamilyExist");
        n9.t_2 isCollaguesExsit = this.isCollaguesExist;
        n9.j_2.f(isCollaguesExsit, "$isCollaguesExist");
        n9.t_2 isCustomerExsit = this.isCustomerExist;
        n9.j_2.f(isCustomerExsit, "$isCustomerExsit");
        SavedAdapter this$0 = this.savedActivity;
        n9.j_2.f(this$0, "this$0");
        String extension = this.extension;
        String cardTitle = this.cardTitle;
        String cardEmail = this.cardEmail;
        String followDocName = this.name;
        n9.j_2.f(followDocName, "$name");
        String followDate = this.date;
        n9.j_2.f(followDate, "$date");
        String followTime = this.time;
        n9.j_2.f(followTime, "$time");
        int pages = this.flags;
        Dialog dialog = this.dialog;
        n9.j_2.f(dialog, "$dialog");
        androidx.appcompat.app.k_2 activity = this.activity;
        n9.j_2.f(activity, "$activity");
        n9.t_2 path = this.path;
        n9.j_2.f(path, "$path");
        // only add the file when it is in none of the groups yet
        if (isBusinessExsit.f == null && isFamilyExsit.f == null && isCollaguesExsit.f == null && isCustomerExsit.f == null) {
            // The extension goes in as the first field and the status flag is always true. No
            // phone is passed, and flags carries the page count.
            Customers customersCard = new Customers(extension, cardTitle, cardEmail, followDocName, followDate, followTime, pages, true);
            ca.b_2 b = w9.m0_2.b;
            DataUtils.launch(w9.a0_2.a(b), null, 0, new MoveToCustomersCoroutine(
                    this$0, customersCard, null), 3);
            // The dialog is dismissed only on this path, between the two launches.
            dialog.dismiss();
            DataUtils.launch(w9.a0_2.a(b), null, 0, new SavedAddToGroupFollowUpCoroutine(
                    activity, path, this$0, null), 3);
            return;
        }
        Context context = this$0.context;
        ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
    }
}
