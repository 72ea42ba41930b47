/*
 * Handles the save button of a dialog that files a document as a Business record from the
 * favorites list. Five shared holders are read at click time, and saving goes ahead only when all
 * five are null. In that case a Business record is built from the captured contact fields,
 * FavoritesBusinessActionCoroutine is launched on the IO dispatcher with the adapter, record and
 * path, and the dialog closes. If any holder is set, an "already exists" toast appears and the
 * dialog stays open.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.ui.DataUtils;
import app.listeners.ToastHelper;
import com.obsanix.documentscanner.db.entities.Business;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SaveCardWithPathListener implements View.OnClickListener {
    /**
     * Ref.ObjectRef boxes rather than plain values, so results filled into them after construction
     * are still seen when the button is pressed.
     */
    public final Ref.ObjectRef isBusinessExist;
    public final Ref.ObjectRef isFamilyExist;
    public final Ref.ObjectRef isVipExist;
    public final Ref.ObjectRef isColleaguesExist;
    public final Ref.ObjectRef isCustomerExist;
    public final FavoritesAdapter adapter;
    public final String email;
    public final String phone;
    public final String address;
    public final String name;
    public final String date;
    public final String time;
    /**
     * Passed to the Business constructor unchanged.
     */
    public final int count;
    public final boolean favorite;
    public final Dialog dialog;
    public final String path;

    public SaveCardWithPathListener(Ref.ObjectRef isBusinessExist, Ref.ObjectRef isFamilyExist, Ref.ObjectRef isVipExist, Ref.ObjectRef isColleaguesExist, Ref.ObjectRef isCustomerExist, FavoritesAdapter adapter, String email, String phone, String address, String name, String date, String time, int count, boolean favorite, Dialog dialog, String path) {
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
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        // Fields are copied into locals so the coroutine lambda captures plain values.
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
        FavoritesAdapter adapter = this.adapter;
        String name = this.name;
        String date = this.date;
        String time = this.time;
        Dialog dialog = this.dialog;
        String path = this.path;
        // Only save when the file is not already in any group
        if (isBusinessExist.element == null && isFamilyExist.element == null && isVipExist.element == null && isColleaguesExist.element == null && isCustomerExist.element == null) {
            // Built on the main thread, before launch, from the values captured when the listener
            // was created.
            Business business = new Business(email, phone, address, name, date, time, count, favorite);
            // The write runs on Dispatchers.IO in its own scope, and the path goes to the
            // coroutine alongside the record.
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, (scope, continuation) -> FavoritesBusinessActionCoroutineKt.FavoritesBusinessActionCoroutine(adapter, business, path, continuation), 3);
            // Dismissed right after launch, without waiting for the coroutine to finish.
            dialog.dismiss();
            return;
        }
        // Reached when any holder is non-null. Nothing is saved and the dialog remains open.
        Context context = adapter.context;
        ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
    }
}
