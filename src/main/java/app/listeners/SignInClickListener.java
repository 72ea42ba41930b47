/*
 * Handles the sign-in button on GoogleAuthActivity. It records the click in the captured bundle,
 * logs it as an analytics event, then starts the Google sign-in intent for a result under the
 * activity's request code. The analytics instance and the sign-in client are both activity fields
 * that must be set first, or the click throws before sign-in starts.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.activities.GoogleAuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class SignInClickListener implements View.OnClickListener {

    public final GoogleAuthActivity activity;
    /**
     * Bundle shared with the activity; putString overwrites the same key, so repeated clicks do
     * not grow it.
     */
    public final Bundle bundle;

    public SignInClickListener(Bundle bundle, GoogleAuthActivity googleAuthActivity) {
        this.bundle = bundle;
        this.activity = googleAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = this.bundle;
        Intrinsics.checkNotNullParameter(bundle, "$parm");
        GoogleAuthActivity googleAuthActivity = this.activity;
        Intrinsics.checkNotNullParameter(googleAuthActivity, "this$0");
        bundle.putString("D002_singIn_button", "user click on singin button");

        FirebaseAnalytics firebaseAnalytics = googleAuthActivity.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent("D002_singIn_button", bundle);
        GoogleSignInClient googleSignInClient = googleAuthActivity.signInClient;
        // The sign-in client is checked after the event is logged, so a missing client still
        // records the click and then throws.
        if (googleSignInClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
            throw null;
        }
        Intent signInIntent = googleSignInClient.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
        // The result comes back through the activity's onActivityResult, tagged with
        // signInRequestCode.
        googleAuthActivity.startActivityForResult(signInIntent, googleAuthActivity.signInRequestCode);
    }
}
