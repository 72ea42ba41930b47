/*
 * Handles skipping sign-in: it records and logs an analytics event with the captured bundle, then
 * opens MainActivity and finishes GoogleAuthActivity.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.activities.GoogleAuthActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class SkipSignInClickListener implements View.OnClickListener {

    public final GoogleAuthActivity activity;
    public final Bundle bundle;

    public SkipSignInClickListener(Bundle bundle, GoogleAuthActivity googleAuthActivity) {
        this.bundle = bundle;
        this.activity = googleAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = this.bundle;
        Intrinsics.checkNotNullParameter(bundle, "$parm");
        GoogleAuthActivity googleAuthActivity = this.activity;
        Intrinsics.checkNotNullParameter(googleAuthActivity, "this$0");
        bundle.putString("D003_skip_button", "user click on skip button");

        FirebaseAnalytics firebaseAnalytics = googleAuthActivity.firebaseAnalytics;
        // If analytics is not yet set, this throws before navigating, so the user stays on the
        // sign-in screen.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent("D003_skip_button", bundle);
        googleAuthActivity.startActivity(new Intent(googleAuthActivity, MainActivity.class));
        // Finishing removes the sign-in screen from the back stack, so pressing back in
        // MainActivity does not return to it.
        googleAuthActivity.finish();
    }
}
