/*
 * Runs one of three deferred UI steps on a target chosen by an int code. The steps are: leaving
 * the editor after an update, resetting the image-editing screen's filter and brightness slider,
 * or releasing the camera held by a preview. Each branch casts the target without checking, so a
 * target of the wrong type throws ClassCastException. A code other than 0, 1 or 2 matches no case
 * and does nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import imagefilter.ImageEditor;
import app.util.ViewUtils;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.customcamera.CameraPreview;

import kotlin.jvm.internal.Intrinsics;


/**
 * Holds one deferred step. The action value decides both the step and the cast of target: 0 is
 * EditorActivity, 1 ImageEditingActivity and 2 CameraPreview.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DeferredActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                EditorActivity activity = (EditorActivity) target;
                // The progress dialog may be null, so it is dismissed only when present; the
                // toast, the navigation and finish run either way.
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity, activity.getString(R.string.updated_successfully), Toast.LENGTH_SHORT).show();
                // MainActivity is opened before finish so the editor is not closed before the next
                // screen is requested.
                ViewUtils.openActivity(activity, MainActivity.class);
                activity.finish();
                break;
            }
            case 1: {
                ImageEditingActivity activity = (ImageEditingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The filter call is skipped when no editor exists, but the brightness seek bar
                // below is still set to 255 in both cases.
                ImageEditor imageEditor = activity.imageEditor;
                if (imageEditor != null) {
                    imageEditor.applyFilter(9, 0);
                }
                ((SeekBar) activity.findViewById(R.id.seekbar_brightness)).setProgress(255);
                break;
            }
            case 2: {
                CameraPreview preview = (CameraPreview) target;
                // stopPreview comes before release, and the field is then set to null so that a
                // second run finds null and skips the block instead of releasing the same camera
                // twice.
                Camera camera = preview.camera;
                if (camera != null) {
                    camera.stopPreview();
                    preview.camera.release();
                    preview.camera = null;
                }
                break;
            }
        }
    }
}
