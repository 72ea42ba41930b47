package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

import java.io.File;

import lifecycle.LifecycleScopes;
import n9.j_2;
import app.ui.DataUtils;

/**
 * Starts the save task in the activity's lifecycle scope instead of doing the file work on the
 * thread that runs this.
 */
public final class EditorFileSaveRunnable implements Runnable {
    public final EditorActivity activity;
    public final File file;
    public final String fileName;

    public EditorFileSaveRunnable(EditorActivity activity, File file, String fileName) {
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        EditorActivity receiver = this.activity;
        int i = EditorActivity.REQUEST_NONE;
        j_2.f(receiver, "this$0");
        File file = this.file;
        j_2.f(file, "$file1");
        String str = this.fileName;
        j_2.f(str, "$name");
        DataUtils.startAsync(LifecycleScopes.lifecycleScope(receiver), null, 0,
                new EditorSaveFileTask(receiver, file, str, null), 3);
    }
}
