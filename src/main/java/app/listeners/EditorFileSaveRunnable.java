/*
 * Defers a business card save. When run, it launches a save job in the editor's lifecycle scope
 * with the stored file and name, so the job is tied to that lifecycle rather than to the runnable.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

import java.io.File;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DataUtils;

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
        // All three captured values are null-checked before the job starts, so a missing value
        // throws here instead of inside the job.
        Intrinsics.checkNotNullParameter(receiver, "this$0");
        File file = this.file;
        Intrinsics.checkNotNullParameter(file, "$file1");
        String str = this.fileName;
        Intrinsics.checkNotNullParameter(str, "$name");
        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(receiver), null, 0,
                (scope, continuation) -> new SaveBusinessCardJob(receiver, file, str).invoke(continuation), 3);
    }
}
