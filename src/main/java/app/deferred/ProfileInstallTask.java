/*
 * Runs one of two jobs chosen by the int action. Action 0 calls c_2.b with the context, an inline
 * executor and c_2.a. Any other action treats the context as an EditorActivity: it dismisses the
 * progress dialog, toasts an image-saved message, opens MainActivity and finishes the editor.
 */
package app.deferred;

import android.app.Dialog;
import android.content.Context;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;

import utils.ViewUtils;

public final class ProfileInstallTask implements Runnable {

    public final int action;
    public final Context context;

    public ProfileInstallTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Runnable::run executes each submitted task directly on the calling thread.
                androidx.profileinstaller.c_2.b(context, Runnable::run, androidx.profileinstaller.c_2.a, false);
                break;
            default:
                EditorActivity editorActivity = (EditorActivity)context;
                int REQUEST_NONE = EditorActivity.REQUEST_NONE;
                Dialog dialog = editorActivity.progressDialog;
                // Dismiss is skipped when progressDialog is null.
                if (dialog != null) {
                    dialog.dismiss();
                }
                String string = editorActivity.getString(R.string.image_saved);
                ViewUtils.showToast(editorActivity, string);
                ViewUtils.openActivity(editorActivity, MainActivity.class);
                // Finishing after opening MainActivity leaves MainActivity in place of the editor.
                editorActivity.finish();
        }
    }
}
