/*
 * Handles the confirm button of a rename dialog. It builds a target name from the trimmed EditText
 * text plus the old file's extension, puts it in a "Document Scanner" folder, and renames the file
 * on disk. An empty name or an existing target shows a toast and leaves the dialog open. Otherwise
 * the dialog closes: a successful rename then runs GroupRenameCoroutineKt.renameGroup on the IO
 * dispatcher, and a failed one shows an error toast.
 */
package app.saved;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;

import java.io.File;

import app.ui.DataUtils;
import app.util.ViewUtils;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class RenameFileClickListener implements View.OnClickListener {
    public final String path;
    public final GroupsAdapter groupsAdapter;
    public final EditText newName;
    public final Dialog dialog;
    public final int type;
    public final String date;
    public final String time;
    public final String extra;

    public RenameFileClickListener(String path, GroupsAdapter groupsAdapter, EditText newName, Dialog dialog, int type, String date, String time, String extra) {
        this.path = path;
        this.groupsAdapter = groupsAdapter;
        this.newName = newName;
        this.dialog = dialog;
        this.type = type;
        this.date = date;
        this.time = time;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        String path = this.path;
        GroupsAdapter groupsAdapter = this.groupsAdapter;
        EditText newName = this.newName;
        Dialog dialog = this.dialog;
        int type = this.type;
        // Takes the text after the last dot. "/a/scan.pdf" gives "pdf"; a path with no dot returns
        // the whole path.
        String fileExtension = StringsKt.substringAfterLast(path, ".", path);
        Context context = groupsAdapter.context;
        // The adapter's context must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        // Walk up from the app's external files dir to the shared storage root
        File externalFilesDir = activity.getExternalFilesDir(null);
        // Four getParent steps lead from the app-specific files dir, such as
        // /storage/emulated/0/Android/data/<package>/files, up to /storage/emulated/0.
        File pdfDirectory = new File(new File(new File(new File(externalFilesDir != null ? externalFilesDir.getParent() : null).getParent()).getParent()).getParent());
        // On SDK_INT above 29 the folder is placed inside the app-specific files dir instead of
        // the shared root.
        File internalStorageDir = Build.VERSION.SDK_INT > 29 ? new File(activity.getExternalFilesDir(null), "Document Scanner") : new File(pdfDirectory, "Document Scanner");
        if (!internalStorageDir.exists()) {
            internalStorageDir.mkdirs();
        }
        File file = new File(path);
        String newNameString = StringsKt.trim((CharSequence) newName.getText().toString()).toString();
        // The target keeps the original extension. Name "Invoice" with path ".../scan.pdf" gives
        // "Invoice.pdf" in the chosen folder.
        File newFile = new File(internalStorageDir, newNameString + "." + fileExtension);
        // The trimmed text is checked, so a name of only spaces counts as empty.
        if (newNameString.length() == 0) {
            String string = context.getString(R.string.please_write_something);
            ViewUtils.showToast((Activity) context, string);
        } else if (newFile.exists()) {
            String string2 = context.getString(R.string.file_already_exist);
            ViewUtils.showToast((Activity) context, string2);
        } else {
            // renameTo reports failure by returning false rather than throwing, so this flag
            // chooses between the update coroutine and the error toast.
            boolean rename = file.renameTo(newFile);
            // Dismissed before the result is checked, so the dialog closes on a failed rename as
            // well.
            dialog.dismiss();
            if (rename) {
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                // Runs on Dispatchers.IO. The lambda passes the type, the new File, date, time,
                // extra and the old path to renameGroup.
                DataUtils.startAsync(CoroutineScopeKt.CoroutineScope(dispatcher), null, 0, (scope, continuation) -> GroupRenameCoroutineKt.renameGroup(type, groupsAdapter, newFile, this.date, this.time, this.extra, path, continuation), 3);
                return;
            }
            String string3 = context.getString(R.string.error_occur);
            ViewUtils.showToast((Activity) context, string3);
        }
    }
}
