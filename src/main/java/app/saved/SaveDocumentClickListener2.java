/*
 * Confirms adding a saved file to the group stored as Vip. If all five group holders have a null
 * element, it builds a Vip record from the card fields and document details, inserts it through a
 * VipActionCoroutine on the IO dispatcher, dismisses the dialog, and starts addToGroupCoroutine5.
 * That call receives the coroutine scope, the activity, the path holder and the adapter. If any
 * holder is set, a file-already-exists toast is shown instead. All values come from the
 * constructor, and the holders are read only when the button is clicked.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.listeners.ToastHelper;
import app.ui.DataUtils;
import com.obsanix.documentscanner.db.entities.Vip;
import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SaveDocumentClickListener2 implements View.OnClickListener {
    public final Ref.ObjectRef isBusinessExist;
    public final Ref.ObjectRef isFamilyExist;
    /**
     * Each group holder is tested only for a null element; any non-null element blocks the add.
     */
    public final Ref.ObjectRef isVipExist;
    public final Ref.ObjectRef isCollaguesExist;
    public final Ref.ObjectRef isCustomerExist;
    public final SavedAdapter savedAdapter;
    public final String cardTitle;
    public final String cardEmail;
    public final String cardPhone;
    public final String name;
    public final String date;
    public final String time;
    /**
     * Becomes the record's page count via the local pages.
     */
    public final int flags;
    public final boolean isBusiness;
    public final Dialog dialog;
    public final AppCompatActivity activity;
    /**
     * Passed as the holder itself, so the group-add coroutine reads its element at run time rather
     * than a value copied here.
     */
    public final Ref.ObjectRef path;

    public SaveDocumentClickListener2(Ref.ObjectRef isBusinessExist, Ref.ObjectRef isFamilyExist, Ref.ObjectRef isVipExist,
                               Ref.ObjectRef isCollaguesExist, Ref.ObjectRef isCustomerExist, SavedAdapter savedAdapter, String cardTitle,
                               String cardEmail, String cardPhone, String name, String date, String time, int flags,
                               boolean isBusiness, Dialog dialog, AppCompatActivity activity, Ref.ObjectRef path){
        this.isBusinessExist = isBusinessExist;
        this.isFamilyExist = isFamilyExist;
        this.isVipExist = isVipExist;
        this.isCollaguesExist = isCollaguesExist;
        this.isCustomerExist = isCustomerExist;
        this.savedAdapter = savedAdapter;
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
        Ref.ObjectRef isBusinessExist = this.isBusinessExist;
        Intrinsics.checkNotNullParameter(isBusinessExist, "$isBusinessExist");
        Ref.ObjectRef isFamilyExist = this.isFamilyExist;
        Intrinsics.checkNotNullParameter(isFamilyExist, "$isFamilyExist");
        Ref.ObjectRef isVipExsit = this.isVipExist;
        Intrinsics.checkNotNullParameter(isVipExsit, "$isVipExsit");
        Ref.ObjectRef isCollaguesExist = this.isCollaguesExist;
        Intrinsics.checkNotNullParameter(isCollaguesExist, "$isCollaguesExist");
        Ref.ObjectRef isCustomerExsit = this.isCustomerExist;
        Intrinsics.checkNotNullParameter(isCustomerExsit, "$isCustomerExsit");
        SavedAdapter savedAdapter = this.savedAdapter;
        Intrinsics.checkNotNullParameter(savedAdapter, "this$0");
        String cardTitle = this.cardTitle;
        // Title, email and phone skip the null checks applied to name, date and time below, so
        // null values pass into the Vip record.
        String cardEmail = this.cardEmail;
        String cardPhone = this.cardPhone;
        String docName = this.name;
        Intrinsics.checkNotNullParameter(docName, "$name");
        String docDate = this.date;
        Intrinsics.checkNotNullParameter(docDate, "$date");
        String docTime = this.time;
        Intrinsics.checkNotNullParameter(docTime, "$time");
        int pages = this.flags;
        boolean docStatus = this.isBusiness;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Ref.ObjectRef path = this.path;
        Intrinsics.checkNotNullParameter(path, "$path");
        // only add the file when it is in none of the groups yet
        if (isBusinessExist.element == null && isFamilyExist.element == null && isVipExsit.element == null && isCollaguesExist.element == null && isCustomerExsit.element == null) {
            // Built as title, email, phone, name, date, time, pages, business flag; for example,
            // flags 1 and isBusiness false yields pages 1 with the flag false.
            Vip vipCards = new Vip(cardTitle, cardEmail, cardPhone, docName, docDate, docTime, pages, docStatus);
            CoroutineDispatcher b = Dispatchers.getIO();
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(b), null, 0, (scope, continuation) -> new VipActionCoroutine(
                    savedAdapter, vipCards).invoke(continuation), 3);
            // Dismissed right after both the insert is launched and before the group-add is
            // launched, without waiting on either. The two run in separate scopes, so their
            // relative order is not fixed here.
            dialog.dismiss();
            // Unlike the other save listeners, this call also receives the coroutine scope as its
            // first argument.
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(b), null, 0, (scope, continuation) -> AddToGroupCoroutine5Kt.addToGroupCoroutine5(scope,
                    activity, path, savedAdapter, continuation), 3);
            return;
        }
        // Any set holder leads here. The dialog stays open and only a toast appears, using the
        // adapter's context.
        Context context = savedAdapter.context;
        ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
    }

}
