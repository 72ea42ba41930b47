package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.obsanix.documentscanner.activities.EditorActivity;

import java.util.List;

import lifecycle.LifecycleScopes;
import app.ui.DataUtils;

/**
 * Receives the list from an activity-result launch and imports it through ImportResultTask in the
 * editor's lifecycle scope.
 */
public final class EditorResultCallback implements ActivityResultCallback {
    public final EditorActivity activity;

    public EditorResultCallback(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        List list = (List) obj;
        EditorActivity activity = this.activity;
        DataUtils.launch(LifecycleScopes.of(activity), null, 0, new ImportResultTask(activity, list, null), 3);
    }
}
