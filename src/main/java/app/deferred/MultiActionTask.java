package app.deferred;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.obsanix.documentscanner.customcamera.CameraPreview;

import app.scanner.DocumentScannerFragment;
import utils.ViewUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Dispatches on the action code; the target's runtime type must match the action or the cast
 * throws ClassCastException.
 */
public final class MultiActionTask implements Runnable {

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
            case 0:
                final Context mContext = (Context)target;
                // No core threads, one maximum and an unbounded queue: a single worker starts on
                // demand, runs the profile write off the main thread and exits when idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())
                        .execute(new ProfileInstallTask(mContext, 0));
                break;
            case 1:
                EditorActivity editorActivity =  (EditorActivity)target;
                int REQUEST_NONE = EditorActivity.REQUEST_NONE;
                String string = editorActivity.getString(R.string.file_not_found);
                Toast.makeText(editorActivity, string, 0).show();
                break;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                String no_backup_file = settingsActivity.getString(R.string.no_backup_file);
                ViewUtils.showToast(settingsActivity, no_backup_file);
                Dialog dialog = settingsActivity.progressDialog;
                // The dialog may never have been created, so dismiss only when present.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // Every code other than 0, 1 and 2 treats the target as a DocumentScannerFragment.
            default:
                DocumentScannerFragment fragment = (DocumentScannerFragment) target;
                int NO_REQUEST = DocumentScannerFragment.NO_REQUEST;
                // Does nothing unless all three views are still present.
                if (fragment._$_findCachedViewById(R.id.animationView) != null && fragment._$_findCachedViewById(R.id.camera_surface) != null && fragment._$_findCachedViewById(R.id.camera) != null) {
                    LottieAnimationView animationView = (LottieAnimationView) fragment._$_findCachedViewById(R.id.animationView);
                    ViewUtils.setVisible(animationView, false);
                    ((CameraPreview) fragment._$_findCachedViewById(R.id.camera_surface)).startAutoFocus();
                    LinearLayout linearLayout = (LinearLayout) fragment._$_findCachedViewById(R.id.container1);
                    linearLayout.setEnabled(true);
                }
        }
    }
}
