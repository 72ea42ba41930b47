/*
 * Handles the save button of a dialog that files a document as a Business record from the saved
 * list. It proceeds only when all five shared holders are null. It then closes the dialog and
 * starts two independent IO coroutines: SavedBusinessActionCoroutine with the adapter and the new
 * record, and addToGroupCoroutine3 with the activity, the path holder and the adapter. If any
 * holder is set, an "already exists" toast appears and the dialog stays open.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;

import app.ui.DataUtils;
import app.listeners.ToastHelper;
import com.obsanix.documentscanner.db.entities.Business;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SaveNewCardClickListener implements View.OnClickListener {
    /**
     * Boxes shared with other code and read at click time, so lookups completing after
     * construction still block a duplicate save.
     */
    public final Ref.ObjectRef isBusinessExist;
    public final Ref.ObjectRef isFamilyExist;
    public final Ref.ObjectRef isVipExist;
    public final Ref.ObjectRef isColleaguesExist;
    public final Ref.ObjectRef isCustomerExist;
    public final SavedAdapter adapter;
    public final String email;
    public final String phone;
    public final String address;
    public final String name;
    public final String date;
    public final String time;
    public final int count;
    public final boolean favorite;
    public final Dialog dialog;
    public final AppCompatActivity activity;
    /**
     * A box as well, so the holder itself reaches addToGroupCoroutine3 rather than a value copied
     * at click time.
     */
    public final Ref.ObjectRef path;

    public SaveNewCardClickListener(Ref.ObjectRef isBusinessExist, Ref.ObjectRef isFamilyExist, Ref.ObjectRef isVipExist, Ref.ObjectRef isColleaguesExist, Ref.ObjectRef isCustomerExist, SavedAdapter adapter, String email, String phone, String address, String name, String date, String time, int count, boolean favorite, Dialog dialog, AppCompatActivity activity, Ref.ObjectRef path) {
        this.isBusinessExist = isBusinessExist;
        this.isFamilyExist = isFamilyExist;
        this.isVipExist = isVipExist;
        this.isColleaguesExist = isColleaguesExist;
        this.isCustomerExist = isCustomerExist;
        this.adapter = adapter;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.name = name;
        this.date = date;
        this.time = time;
        this.count = count;
        this.favorite = favorite;
        this.dialog = dialog;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef isBusinessExist = this.isBusinessExist;
        Ref.ObjectRef isFamilyExist = this.isFamilyExist;
        Ref.ObjectRef isVipExist = this.isVipExist;
        Ref.ObjectRef isColleaguesExist = this.isColleaguesExist;
        Ref.ObjectRef isCustomerExist = this.isCustomerExist;
        String email = this.email;
        String phone = this.phone;
        String address = this.address;
        int count = this.count;
        boolean favorite = this.favorite;
        SavedAdapter adapter = this.adapter;
        String name = this.name;
        String date = this.date;
        String time = this.time;
        Dialog dialog = this.dialog;
        AppCompatActivity activity = this.activity;
        Ref.ObjectRef path = this.path;
        // Only save when the file is not already in any group
        if (isBusinessExist.element == null && isFamilyExist.element == null && isVipExist.element == null && isColleaguesExist.element == null && isCustomerExist.element == null) {
            // The record takes its fields from values fixed when the listener was created.
            Business business = new Business(email, phone, address, name, date, time, count, favorite);
            // Here the dialog closes before either coroutine is launched.
            dialog.dismiss();
            // One dispatcher serves both launches, but each launch builds its own CoroutineScope.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // The first job receives the new Business record.
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(dispatcher), null, 0, (scope, continuation) -> SavedBusinessActionCoroutineKt.SavedBusinessActionCoroutine(adapter, business, continuation), 3);
            // Launched separately from the job above, so neither waits for the other. The two may
            // run in either order or at the same time.
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(dispatcher), null, 0, (scope, continuation) -> AddToGroupCoroutine3Kt.addToGroupCoroutine3(scope, activity, path, adapter, continuation), 3);
            return;
        }
        // Reached when any holder is non-null. Nothing is launched and the dialog is not
        // dismissed.
        Context context = adapter.context;
        ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
    }
}
