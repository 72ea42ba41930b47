/*
 * Handles the save button of a dialog that files a document as a Family record from the saved
 * list. Saving proceeds only when all five shared holders are null. It then launches
 * MoveToFamilyCoroutine with the new record, closes the dialog, and launches addToGroupCoroutine4
 * with the activity, path holder and adapter. Both jobs run on the IO dispatcher in separate
 * scopes. Otherwise an "already exists" toast appears and the dialog stays open.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;

import app.ui.DataUtils;
import app.listeners.ToastHelper;
import com.obsanix.documentscanner.db.entities.Family;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SaveNewFileClickListener implements View.OnClickListener {
    /**
     * Boxes read at click time, so values stored into them after this listener is built are taken
     * into account.
     */
    public final Ref.ObjectRef isBusinessExist;
    public final Ref.ObjectRef isFamilyExist;
    public final Ref.ObjectRef isVipExist;
    public final Ref.ObjectRef isColleaguesExist;
    public final Ref.ObjectRef isCustomerExist;
    public final SavedAdapter savedAdapter;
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
     * The holder is passed to addToGroupCoroutine4 as is, not its element at click time.
     */
    public final Ref.ObjectRef path;

    public SaveNewFileClickListener(Ref.ObjectRef isBusinessExist, Ref.ObjectRef isFamilyExist, Ref.ObjectRef isVipExist, Ref.ObjectRef isColleaguesExist, Ref.ObjectRef isCustomerExist, SavedAdapter savedAdapter, String email, String phone, String address, String name, String date, String time, int count, boolean favorite, Dialog dialog, AppCompatActivity activity, Ref.ObjectRef path) {
        this.isBusinessExist = isBusinessExist;
        this.isFamilyExist = isFamilyExist;
        this.isVipExist = isVipExist;
        this.isColleaguesExist = isColleaguesExist;
        this.isCustomerExist = isCustomerExist;
        this.savedAdapter = savedAdapter;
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
        String email = this.email;
        String phone = this.phone;
        String address = this.address;
        int count = this.count;
        boolean favorite = this.favorite;
        Ref.ObjectRef isBusinessExist = this.isBusinessExist;
        Ref.ObjectRef isFamilyExist = this.isFamilyExist;
        Ref.ObjectRef isVipExist = this.isVipExist;
        Ref.ObjectRef isColleaguesExist = this.isColleaguesExist;
        Ref.ObjectRef isCustomerExist = this.isCustomerExist;
        SavedAdapter savedAdapter = this.savedAdapter;
        String name = this.name;
        String date = this.date;
        String time = this.time;
        AppCompatActivity appCompatActivity = this.activity;
        Ref.ObjectRef path = this.path;
        // Only save when the file is not already in any group
        if (isBusinessExist.element == null && isFamilyExist.element == null && isVipExist.element == null && isColleaguesExist.element == null && isCustomerExist.element == null) {
            // Built from values captured when the listener was created.
            Family family = new Family(email, phone, address, name, date, time, count, favorite);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // A fresh MoveToFamilyCoroutine is created inside the lambda and invoked on
            // Dispatchers.IO.
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(dispatcher), null, 0, (scope, continuation) -> new MoveToFamilyCoroutine(savedAdapter, family).invoke(continuation), 3);
            Dialog dialog = this.dialog;
            // Dismissed between the two launches, so it closes whether or not the first job has
            // finished.
            dialog.dismiss();
            // This job runs in its own scope with no ordering against the first one, so the two
            // may overlap.
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(dispatcher), null, 0, (scope, continuation) -> AddToGroupCoroutine4Kt.addToGroupCoroutine4(scope, appCompatActivity, path, savedAdapter, continuation), 3);
            return;
        }
        // Any non-null holder lands here. Neither job is started and the dialog stays open.
        Context context = savedAdapter.context;
        ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
    }
}
