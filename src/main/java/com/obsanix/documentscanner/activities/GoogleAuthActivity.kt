package com.obsanix.documentscanner.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.GoogleSignInFailureListener
import app.listeners.GoogleSignInSuccessListener
import app.listeners.SignInClickListener
import app.listeners.SkipSignInClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.obsanix.documentscanner.R

/**
 * The Google sign-in screen that Drive backup and upload send the user to. "Sign in" runs the
 * Google sign-in flow with the Drive file scope; on success GoogleSignInSuccessListener opens the
 * screen named by the "activity" extra (saved, groups, documentScanner, cameraActivity; none:
 * MainActivity). "Skip" goes on to MainActivity.
 */
class GoogleAuthActivity : AppCompatActivity() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var signInClient: GoogleSignInClient

    @JvmField
    val signInRequestCode = 100

    /** Where to go after signing in, from the "activity" extra. */
    @JvmField
    var activityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_auth)
        firebaseAnalytics = Firebase.analytics
        activityName = intent.getStringExtra("activity")

        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()
        signInClient = GoogleSignIn.getClient(this, signInOptions)

        // One bundle carries the click events of both buttons.
        val parm = Bundle()
        findViewById<View>(R.id.sign_in).setOnClickListener(SignInClickListener(parm, this))
        findViewById<View>(R.id.skip).setOnClickListener(SkipSignInClickListener(parm, this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(GoogleSignInSuccessListener(this))
                .addOnFailureListener(GoogleSignInFailureListener(this))
        }
    }
}
