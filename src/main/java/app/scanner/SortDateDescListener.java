/*
 * Handles a tap on the date-descending option in a sort dialog. It asks the SavedDocumentsFragment
 * to sort with the sort_date_desc id and the stored type string, then dismisses the dialog. The
 * sort runs before the dismiss, and all three stored values must be non-null or the click throws.
 */
package app.scanner;

import android.app.Dialog;
import android.view.View;

import com.obsanix.documentscanner.R;

import kotlin.jvm.internal.Intrinsics;

public final class SortDateDescListener implements View.OnClickListener {
    public final Dialog mydialog;
    public final SavedDocumentsFragment fragment;
    public final String type;

    @Override
    public final void onClick(View view) {
        SavedDocumentsFragment savedDocumentsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(savedDocumentsFragment, "this$0");
        String str = this.type;
        Intrinsics.checkNotNullParameter(str, "$type");
        Dialog dialog = this.mydialog;
        Intrinsics.checkNotNullParameter(dialog, "$mydialog");
        // The view id itself selects the ordering, so the fragment's sortList must recognise
        // sort_date_desc.
        savedDocumentsFragment.sortList(R.id.sort_date_desc, str);
        dialog.dismiss();
    }

    public SortDateDescListener(SavedDocumentsFragment savedDocumentsFragment, String str, Dialog dialog) {
        this.fragment = savedDocumentsFragment;
        this.type = str;
        this.mydialog = dialog;
    }
}
