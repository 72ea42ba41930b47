/*
 * Reacts to a failed Google sign-in task. It logs an analytics event, writes the exception message
 * to the error log and shows a localized toast on the auth screen.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.GoogleAuthActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class GoogleSignInFailureListener implements OnFailureListener {

    public final GoogleAuthActivity activity;

    public final void onFailure(Exception exc) {
        GoogleAuthActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null exception is rejected before anything is logged.
        Intrinsics.checkNotNullParameter(exc, "it");
        // A fresh bundle per failure, so no keys carry over from earlier events.
        Bundle bundle = new Bundle();
        bundle.putString("D005_singin_failure", "error occur while sigin in with google");
        FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
        // If firebaseAnalytics was never initialized, the branch throws
        // UninitializedPropertyAccessException and the user sees no toast.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("D005_singin_failure", bundle);
            // Only the message is logged, not the stack trace.
            Log.e("TAG", "Unable to sign in." + exc.getMessage());
            String string = activity.getString(R.string.sign_in_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sign_in_error)");
            ViewUtils.showToast(activity, string);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    public GoogleSignInFailureListener(GoogleAuthActivity googleAuthActivity) {
        this.activity = googleAuthActivity;
    }
}
