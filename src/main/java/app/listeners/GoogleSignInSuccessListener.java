/*
 * Completes a successful Google sign-in on the auth screen. It logs an analytics event, builds an
 * OAuth2 credential for the Drive scope bound to the signed-in account and constructs a Drive
 * client. It then picks the next screen from the activity's activityName field. A known name opens
 * the matching screen, and a null name returns to the main screen with activities above it
 * cleared; in both cases the auth activity then finishes.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obsanix.documentscanner.activities.DocumentScannerActivity;
import com.obsanix.documentscanner.activities.GoogleAuthActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.activities.NewSavedActivity;
import com.obsanix.documentscanner.customcamera.CameraActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Executors;

import com.obsanix.documentscanner.R;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInSuccessListener implements OnSuccessListener {

    public final GoogleAuthActivity activity;

    public final void onSuccess(Object obj) {
        // The task result must be a GoogleSignInAccount; otherwise the cast fails.
        GoogleSignInAccount googleAccount = (GoogleSignInAccount) obj;
        GoogleAuthActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(googleAccount, "googleAccount");
        Log.d("TAG", "Signed in as " + googleAccount.getEmail());
        Bundle bundle = new Bundle();
        bundle.putString("D004_singin_successful", "user successfully signin with gmail");
        FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
        // Everything below, navigation included, depends on firebaseAnalytics being initialized.
        // If it is not, UninitializedPropertyAccessException is thrown and the user stays on this
        // screen.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("D004_singin_successfull", bundle);
            // The credential requests the full Drive scope and is tied to the chosen account
            // before the client is built.
            GoogleAccountCredential google = GoogleAccountCredential.usingOAuth2(activity, (Collection) Collections.singleton("https://www.googleapis.com/auth/drive"));
            google.setSelectedAccount(googleAccount.getAccount());
            // The app-name string resource becomes the client's application name.
            new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), google).setApplicationName(activity.getString(R.string.app_name)).build();
            Executors.newSingleThreadExecutor();
            String str = activity.activityName;
            Intent intent;
            if (str != null) {
                // Examples: "groups" and "saved" both open NewSavedActivity, and "cameraActivity"
                // opens CameraActivity. Any other non-null name returns here without starting
                // anything or finishing this activity.
                switch (str) {
                    case "cameraActivity":
                        intent = new Intent(activity, CameraActivity.class);
                        break;
                    case "groups":
                        intent = new Intent(activity, NewSavedActivity.class);
                        break;
                    case "documentScanner":
                        intent = new Intent(activity, DocumentScannerActivity.class);
                        break;
                    case "saved":
                        intent = new Intent(activity, NewSavedActivity.class);
                        break;
                    default:
                        return;
                }
            } else {
                intent = new Intent(activity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the
                // task instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            activity.startActivity(intent);
            // Finishing removes the auth screen, so back navigation does not return to it.
            activity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    public GoogleSignInSuccessListener(GoogleAuthActivity googleAuthActivity) {
        this.activity = googleAuthActivity;
    }
}
