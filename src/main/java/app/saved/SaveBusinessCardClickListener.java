package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.listeners.ToastHelper;
import app.ui.DataUtils;
import models.Colleagues;

/**
 * Adds the saved file to the Colleagues group, unless one of the five group holders already has
 * it.
 */
public final class SaveBusinessCardClickListener implements View.OnClickListener {
    public final n9.t_2 isBusinessExist;
    public final n9.t_2 isFamilyExist;
    public final n9.t_2 isVipExist;
    public final n9.t_2 isCollaguesExist;
    public final n9.t_2 isCustomerExist;
    public final SavedAdapter savedActivity;
    public final String cardTitle;
    public final String cardEmail;
    public final String cardPhone;
    public final String name;
    public final String date;
    public final String time;
    public final int flags;
    public final boolean isBusiness;
    public final Dialog dialog;
    public final androidx.appcompat.app.k_2 activity;
    public final n9.t_2 path;

    public SaveBusinessCardClickListener(n9.t_2 isBusinessExist, n9.t_2 isFamilyExist, n9.t_2 isVipExist,
                                  n9.t_2 isCollaguesExist, n9.t_2 isCustomerExist, SavedAdapter savedActivity, String cardTitle,
                                  String cardEmail, String cardPhone, String name, String date, String time, int flags,
                                  boolean isBusiness, Dialog dialog, androidx.appcompat.app.k_2 activity, n9.t_2 path){
        this.isBusinessExist = isBusinessExist;
        this.isFamilyExist = isFamilyExist;
        this.isVipExist = isVipExist;
        this.isCollaguesExist = isCollaguesExist;
        this.isCustomerExist = isCustomerExist;
        this.savedActivity = savedActivity;
        this.cardTitle = cardTitle;
        this.cardEmail = cardEmail;
        this.cardPhone = cardPhone;
        this.name = name;
        this.date = date;
        this.time = time;
        this.flags = flags;
        this.isBusiness = isBusiness;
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
        n9.t_2 isVipExsit = this.isVipExist;
        n9.j_2.f(isVipExsit, "$isVipExsit");
        n9.t_2 isCollaguesExsit = this.isCollaguesExist;
        n9.j_2.f(isCollaguesExsit, "$isCollaguesExist");
        n9.t_2 isCustomerExsit = this.isCustomerExist;
        n9.j_2.f(isCustomerExsit, "$isCustomerExsit");
        SavedAdapter this$0 = this.savedActivity;
        n9.j_2.f(this$0, "this$0");
        String cardTitle = this.cardTitle;
        String cardEmail = this.cardEmail;
        String cardPhone = this.cardPhone;
        String docName = this.name;
        n9.j_2.f(docName, "$name");
        String docDate = this.date;
        n9.j_2.f(docDate, "$date");
        String docTime = this.time;
        n9.j_2.f(docTime, "$time");
        int pages = this.flags;
        boolean docStatus = this.isBusiness;
        Dialog dialog = this.dialog;
        n9.j_2.f(dialog, "$dialog");
        androidx.appcompat.app.k_2 activity = this.activity;
        n9.j_2.f(activity, "$activity");
        n9.t_2 path = this.path;
        n9.j_2.f(path, "$path");
        // only add the file when it is in none of the groups yet
        if (isBusinessExsit.f == null && isFamilyExsit.f == null && isVipExsit.f == null && isCollaguesExsit.f == null && isCustomerExsit.f == null) {
            // flags carries the page count and isBusiness the document status. cardTitle,
            // cardEmail and cardPhone are passed on as they are.
            Colleagues colleaguesCards = new Colleagues(cardTitle, cardEmail, cardPhone, docName, docDate, docTime, pages, docStatus);
            ca.b_2 b = w9.m0_2.b;
            DataUtils.launch(w9.a0_2.a(b), null, 0, new SavedColleaguesActionCoroutine(
                    this$0, colleaguesCards, null), 3);
            // The dialog is dismissed only on this path, between starting the Colleagues insert
            // and starting the group update.
            dialog.dismiss();
            DataUtils.launch(w9.a0_2.a(b), null, 0, new SavedAddToGroupCoroutine(
                    activity, path, this$0, null), 3);
            return;
        }
        Context context = this$0.context;
        ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
    }
}
