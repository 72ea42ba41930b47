/*
 * Runs one of three deferred UI actions chosen by an int code against an untyped target, which run
 * casts to the type that code expects. Code 1 toasts a file-not-found message on an
 * EditorActivity. Code 2 toasts a no-backup message and dismisses a SettingsActivity's progress
 * dialog. Any other code re-enables a fragment's camera controls. A target that does not match its
 * code makes the cast throw ClassCastException.
 */
package app.deferred;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.obsanix.documentscanner.customcamera.CameraPreview;

import androidx.fragment.app.Fragment;

import app.scanner.DocumentScannerFragment;
import app.util.ViewUtils;

public final class MultiActionTask implements Runnable {

    /**
     * Picks the branch in run: 1 and 2 select the activity cases, and every other value selects
     * the fragment case.
     */
    public final int action;
    public final Object target;

    public MultiActionTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // The action code selects which deferred work runs against the target.
    @Override
    public final void run() {
        switch (action) {
            case 1:
                EditorActivity editorActivity =  (EditorActivity)target;
                String string = editorActivity.getString(R.string.file_not_found);
                Toast.makeText(editorActivity, string, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                String no_backup_file = settingsActivity.getString(R.string.no_backup_file);
                ViewUtils.showToast(settingsActivity, no_backup_file);
                Dialog dialog = settingsActivity.progressDialog;
                // The progressDialog field can be null, so dismiss runs only when a dialog exists.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // Every code other than 1 and 2 treats the target as a scanner fragment (document
            // scanner or business card).
            default:
                Fragment fragment = (Fragment) target;
                View root = fragment.getView();
                // Acts only if the fragment still has a view and the animation, surface and camera
                // views are all found; otherwise the task does nothing, for example once the view
                // is gone.
                if (root != null && root.findViewById(R.id.animationView) != null && root.findViewById(R.id.camera_surface) != null && root.findViewById(R.id.camera) != null) {
                    LottieAnimationView animationView = (LottieAnimationView) root.findViewById(R.id.animationView);
                    // The steps run in order: hide the animation, restart autofocus on the
                    // preview, then enable the container and the camera view.
                    ViewUtils.setVisible(animationView, false);
                    ((CameraPreview) root.findViewById(R.id.camera_surface)).startAutoFocus();
                    LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.container1);
                    linearLayout.setEnabled(true);
                    root.findViewById(R.id.camera).setEnabled(true);
                }
        }
    }
}
