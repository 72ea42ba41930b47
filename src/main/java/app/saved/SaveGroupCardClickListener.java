/*
 * Confirms adding a saved file to the group stored as Customers. It checks four group holders
 * (business, family, colleagues, customers), and when all are empty it builds a Customers record
 * with the business flag always true and inserts it through a MoveToCustomersCoroutine on the IO
 * dispatcher. It then closes the dialog and starts savedAddToGroupFollowUp with the activity, path
 * holder and adapter. If any holder is set, only a file-already-exists toast is shown.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obsanix.documentscanner.R;

import app.listeners.ToastHelper;
import app.ui.DataUtils;
import com.obsanix.documentscanner.db.entities.Customers;
import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SaveGroupCardClickListener implements View.OnClickListener {
    /**
     * Four holders are kept here, with no Vip holder, and only their null-ness is checked.
     */
    public final Ref.ObjectRef isBusinessExist;
    public final Ref.ObjectRef isFamilyExist;
    public final Ref.ObjectRef isCollaguesExist;
    public final Ref.ObjectRef isCustomerExist;
    public final SavedAdapter savedAdapter;
    /**
     * Becomes the first argument of the Customers record, ahead of the card title.
     */
    public final String extension;
    public final String cardTitle;
    public final String cardEmail;
    public final String name;
    public final String date;
    public final String time;
    /**
     * Used as the page count of the new record.
     */
    public final int flags;
    public final Dialog dialog;
    public final AppCompatActivity activity;
    /**
     * Handed as a holder to the follow-up coroutine, which reads its element itself.
     */
    public final Ref.ObjectRef path;

    public SaveGroupCardClickListener(Ref.ObjectRef isBusinessExist, Ref.ObjectRef isFamilyExist, Ref.ObjectRef isCollaguesExist,
                               Ref.ObjectRef isCustomerExist, SavedAdapter savedAdapter, String extension, String cardTitle,
                               String cardEmail, String name, String date, String time, int flags, Dialog dialog,
                               AppCompatActivity activity, Ref.ObjectRef path){
        this.isBusinessExist = isBusinessExist;
        this.isFamilyExist = isFamilyExist;
        this.isCollaguesExist = isCollaguesExist;
        this.isCustomerExist = isCustomerExist;
        this.savedAdapter = savedAdapter;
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
        Ref.ObjectRef isBusinessExsit = this.isBusinessExist;
        Intrinsics.checkNotNullParameter(isBusinessExsit, "$isBusinessExist");
        Ref.ObjectRef isFamilyExsit = this.isFamilyExist;
        Intrinsics.checkNotNullParameter(isFamilyExsit, "$isFamilyExist");
        Ref.ObjectRef isCollaguesExsit = this.isCollaguesExist;
        Intrinsics.checkNotNullParameter(isCollaguesExsit, "$isCollaguesExist");
        Ref.ObjectRef isCustomerExsit = this.isCustomerExist;
        Intrinsics.checkNotNullParameter(isCustomerExsit, "$isCustomerExsit");
        SavedAdapter savedAdapter = this.savedAdapter;
        Intrinsics.checkNotNullParameter(savedAdapter, "this$0");
        String extension = this.extension;
        // Title, email and extension are not null-checked, so they may enter the record as null;
        // name, date and time are checked.
        String cardTitle = this.cardTitle;
        String cardEmail = this.cardEmail;
        String followDocName = this.name;
        Intrinsics.checkNotNullParameter(followDocName, "$name");
        String followDate = this.date;
        Intrinsics.checkNotNullParameter(followDate, "$date");
        String followTime = this.time;
        Intrinsics.checkNotNullParameter(followTime, "$time");
        int pages = this.flags;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Ref.ObjectRef path = this.path;
        Intrinsics.checkNotNullParameter(path, "$path");
        // only add the file when it is in none of the groups yet
        if (isBusinessExsit.element == null && isFamilyExsit.element == null && isCollaguesExsit.element == null && isCustomerExsit.element == null) {
            // Argument order is extension, title, email, name, date, time, pages, then a constant
            // true. E.g. flags 2 gives pages 2, and the last field is true whatever the source
            // item was.
            Customers customersCard = new Customers(extension, cardTitle, cardEmail, followDocName, followDate, followTime, pages, true);
            CoroutineDispatcher b = Dispatchers.getIO();
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(b), null, 0, (scope, continuation) -> new MoveToCustomersCoroutine(
                    savedAdapter, customersCard).invoke(continuation), 3);
            // Closed right away, between the two launches. The insert and the follow-up run in
            // separate scopes, so neither is awaited or ordered here.
            dialog.dismiss();
            DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(b), null, 0, (scope, continuation) -> SavedAddToGroupFollowUpCoroutineKt.savedAddToGroupFollowUp(
                    activity, path, savedAdapter, continuation), 3);
            return;
        }
        // Any non-null holder ends here with a toast on the adapter's context, and the dialog is
        // left open.
        Context context = savedAdapter.context;
        ToastHelper.showToast(context, R.string.file_already_exist, context, 0);
    }
}
