/*
 * Continues the in-app review flow. When the request for a ReviewInfo succeeds, it launches the
 * review flow on the held MainActivity through the activity's ReviewManager and attaches a
 * TaskCompleteListener to the launch task. A failed request or a null manager ends the flow with
 * no message.
 */
package app.listeners;

import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.ui.MainActivityCompanion;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener implements OnCompleteListener {

    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivityCompanion unused = MainActivity.appInstance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // getResult is read only after isSuccessful, because it throws on a task that failed.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            ReviewManager reviewManager = activity.reviewManager;
            Task launchReviewFlow = reviewManager != null ? reviewManager.launchReviewFlow(activity, reviewInfo) : null;
            if (launchReviewFlow != null) {
                launchReviewFlow.addOnCompleteListener(new TaskCompleteListener());
            }
        }
    }
}
