/*
 * Completion listener for a Play services Task that only checks that the task argument is
 * non-null.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    public TaskCompleteListener() {
    }

    @Override
    public final void onComplete(Task task) {
        // A null task throws NullPointerException; whether the task succeeded or failed is
        // ignored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
    }
}
