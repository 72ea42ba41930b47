/*
 * Robolectric tests of GoogleAuthActivity that use a ScreenWalker built with follow = false.
 * Started intents are only recorded in walker.started, and a test starts one itself when it needs
 * to. Sign-in replies are fed back with shadowOf(activity).receiveResult, using
 * GoogleSignInStandIn's signed-in or cancelled data, and walker.step then lets the activity handle
 * them. The tests check where the activity goes next, whether it finishes, the toast after a
 * failure, and which account is left signed in.
 */
package com.obsanix.documentscanner.settings

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import com.obsanix.documentscanner.settings.SettingsSupport.app
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signinstandin.GoogleSignInStandIn

/** The sign-in screen, as Drive import sends a user who is not signed in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before fun setUp() = SettingsSupport.reset()
    @After fun tearDown() = SettingsSupport.reset()

    /**
     * Starts GoogleAuthActivity directly. When extra is given, it goes into the "activity" extra,
     * which picks the screen to go to after sign-in, as the "saved" case shows.
     */
    private fun auth(walker: ScreenWalker, extra: String? = null): GoogleAuthActivity {
        val intent = Intent(app, GoogleAuthActivity::class.java)
        if (extra != null) intent.putExtra("activity", extra)
        return walker.start(intent) as GoogleAuthActivity
    }

    /** Import with nobody signed in opens the sign-in screen; signing in there goes on to the main screen. */
    @Test
    fun importOpensSignInAndSigningInGoesOn() {
        val walker = ScreenWalker(follow = false)
        val settings = walker.start(SettingsActivity::class.java)
        walker.click(R.id.import_container)
        walker.click(R.id.import_docs)
        // Settings only records the sign-in intent and finishes itself; the test then starts that
        // recorded intent by hand.
        assertEquals(GoogleAuthActivity::class.java.name, walker.started.single().component!!.className)
        assertTrue(settings.isFinishing)

        val auth = walker.start(walker.started.single()) as GoogleAuthActivity
        walker.click(R.id.sign_in)
        val signInRequest = shadowOf(auth).nextStartedActivityForResult!!
        // The reply is delivered under the same request code the activity used when it asked for
        // sign-in.
        assertEquals(auth.signInRequestCode, signInRequest.requestCode)
        shadowOf(auth).receiveResult(signInRequest.intent, Activity.RESULT_OK, GoogleSignInStandIn.signIn(app, "user@example.com"))
        walker.step()

        assertEquals(MainActivity::class.java.name, walker.started.last().component!!.className)
        // The flags are masked so that only CLEAR_TOP is compared, and any other flags on the
        // intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, walker.started.last().flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(auth.isFinishing)
        assertEquals("user@example.com", GoogleSignIn.getLastSignedInAccount(app)!!.email)
    }

    /** Skip goes on to the main screen; a failed sign-in stays with its toast; "saved" returns to the saved lists. */
    @Test
    fun skipFailureAndTheReturnScreen() {
        val walker = ScreenWalker(follow = false)
        val skipped = auth(walker)
        walker.click(R.id.skip)
        assertEquals(MainActivity::class.java.name, walker.started.last().component!!.className)
        assertTrue(skipped.isFinishing)
        assertNull(GoogleSignIn.getLastSignedInAccount(app))

        val failed = auth(walker)
        walker.click(R.id.sign_in)
        // Counting the started intents here shows that the cancelled result starts nothing
        // further.
        val before = walker.started.size
        shadowOf(failed).receiveResult(walker.started.last(), Activity.RESULT_CANCELED, GoogleSignInStandIn.cancelled())
        walker.step()
        assertEquals(before, walker.started.size)
        assertFalse(failed.isFinishing)
        assertEquals(app.getString(R.string.sign_in_error), SettingsSupport.toast())

        // With "saved" in the extra, a successful sign-in goes to NewSavedActivity instead of
        // MainActivity.
        val fromSaved = auth(walker, "saved")
        walker.click(R.id.sign_in)
        shadowOf(fromSaved).receiveResult(walker.started.last(), Activity.RESULT_OK, GoogleSignInStandIn.signIn(app, "user@example.com"))
        walker.step()
        assertEquals(NewSavedActivity::class.java.name, walker.started.last().component!!.className)
    }
}
