/*
 * Serves two roles, depending on what target holds. With a MainActivity target it is a permission
 * result callback: it takes a map of permission names to grant results and collects the denied
 * ones in their original order. It then starts the requested action when none are denied, and
 * otherwise prompts the user. With a RectF target it is a corner size operator that turns absolute
 * corner sizes into sizes relative to the bounds height.
 */
package app.listeners;

import android.graphics.RectF;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PermissionResultCallback implements ActivityResultCallback, ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final Object target;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity activity = (MainActivity) this.target;
        Map map = (Map) obj;
        LinkedHashMap denied = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!(Boolean) entry.getValue()) {
                denied.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList<String> deniedPermissions = new ArrayList<>(denied.size());
        for (Map.Entry entry : (Set<Map.Entry>) denied.entrySet()) {
            deniedPermissions.add((String) entry.getKey());
        }
        // An empty result map also counts as nothing denied and falls through to startAction.
        if (!deniedPermissions.isEmpty()) {
            // Split denied permissions into those that can still be asked for and those that cannot
            LinkedHashMap<String, List<String>> grouped = new LinkedHashMap<>();
            for (String permission : deniedPermissions) {
                String status = "PERMANENTLY_DENY";
                // A false rationale result is treated as permanent denial. Example: {CAMERA=false}
                // with a rationale result of true gives {DENY=[CAMERA]}, so only the snackbar
                // appears.
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    status = "DENY";
                }
                List<String> group = grouped.get(status);
                if (group == null) {
                    group = new ArrayList<>();
                    grouped.put(status, group);
                }
                group.add(permission);
            }
            Log.d("Permission", "Permission:" + grouped);
            List<String> deniedList = grouped.get("DENY");
            if (deniedList != null) {
                Log.d("Permission", "Permission Denied:" + deniedList);
                // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is acted on or
                // dismissed. Its Allow action is handled by RequestPermissionClickListener with
                // kind 1.
                Snackbar snackbar = Snackbar.make((RelativeLayout) activity.findView(R.id.parent_layout),
                        "Permission is required", -2);
                snackbar.setAction("Allow", new RequestPermissionClickListener(activity, 1));
                snackbar.show();
            }
            List<String> permanentlyDeniedList = grouped.get("PERMANENTLY_DENY");
            // Both groups can be non-empty, and then the snackbar and the settings dialog are both
            // shown.
            if (permanentlyDeniedList != null) {
                Log.d("Permission", "Permission Permanently Denied:" + permanentlyDeniedList);
                activity.showSettingsDialog();
            }
            return;
        }
        // galleryRequested selects action 1, otherwise action 2 is started.
        activity.startAction(!activity.galleryRequested ? 2 : 1);
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        RectF bounds = (RectF) this.target;
        // Relative sizes pass through unchanged. An absolute size becomes its fraction of the
        // bounds height: 24 px on bounds 96 px tall gives 0.25.
        return cornerSize instanceof RelativeCornerSize ? cornerSize : new RelativeCornerSize(cornerSize.getCornerSize(bounds) / bounds.height());
    }

    public PermissionResultCallback(Object obj) {
        this.target = obj;
    }
}
