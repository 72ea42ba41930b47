package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obsanix.documentscanner.activities.EditorActivity;

import java.util.List;

import app.ui.DataUtils;

public final class EditorResultCallback implements ActivityResultCallback<List<Uri>> {
    public final EditorActivity activity;

    public EditorResultCallback(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onActivityResult(List<Uri> obj) {
        List<Uri> list = obj;
        EditorActivity activity = this.activity;
        // An empty list means the user cancelled the picker: the editor stays as it was.
        if (list.isEmpty()) return;
        // The lifecycle scope is the activity's own, and Android cancels it when the activity is
        // destroyed; the list is captured by the lambda as received.
        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, continuation) -> PhotoPickerTaskKt.addPickedPhotos(activity, list, continuation), 3);
    }
}
