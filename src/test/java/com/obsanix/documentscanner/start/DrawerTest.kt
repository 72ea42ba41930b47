/*
 * Robolectric tests of the main screen's navigation drawer, opened with MainSupport.open and
 * driven by item identifier through drawerItem. The first test walks items 1 to 4 and checks that
 * each opens its screen and raises AdState.adsCount, while the failed interstitial load never
 * holds a screen back. The second uses follow = false to inspect the intents and dialogs of the
 * rate, share, policy, more-apps, disclaimer and language items. The third checks the account
 * header signed out and signed in. AdState is static and read directly, so MainSupport.reset runs
 * before each test.
 */
package com.obsanix.documentscanner.start

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.ads.AdState
import app.ui.AppPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.obsanix.documentscanner.activities.HistoryActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.customcamera.CameraActivity
import com.obsanix.documentscanner.start.MainSupport.app
import com.obsanix.documentscanner.start.MainSupport.drawerItem
import com.obsanix.documentscanner.start.MainSupport.open
import com.obsanix.documentscanner.start.MainSupport.openDrawer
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

/** The main screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Before
    fun setUp() = MainSupport.reset()

    /** Items 1-4 open their screens; the every-third-tap interstitial never fills, so none waits for it. */
    @Test
    fun firstFourItemsOpenTheirScreensPastTheInterstitialGate() {
        val walker = ScreenWalker()
        val main = open(walker)
        // The main screen asked for an interstitial for the gates; the load failed.
        assertNull(AdState.interstitialAd)
        assertFalse(AdState.isLoading)
        val screens = listOf(CameraActivity::class.java, DocumentScannerActivity::class.java,
            HistoryActivity::class.java, NewSavedActivity::class.java)
        // The index runs from 0 to 3 while the drawer identifiers run from 1L to 4L. After the
        // n-th item, adsCount is n; for example, the third item leaves it at 3.
        for ((i, screen) in screens.withIndex()) {
            drawerItem(walker, main, i + 1L)
            assertEquals(screen, walker.current!!.javaClass)
            // Counts 0 and 3 are the ad's turns.
            assertEquals(i + 1, AdState.adsCount)
            // After each item the drawer is closed again, which the test reads through the
            // material drawer's layout id.
            assertFalse(main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(
                com.mikepenz.materialdrawer.R.id.material_drawer_layout).isDrawerVisible(GravityCompat.START))
        }
    }

    /** Rate, share, privacy policy, more apps and disclaimer; then the language, which reloads the screen. */
    @Test
    fun otherItemsShowTheirDialogsAndLinks() {
        val walker = ScreenWalker(follow = false)
        val main = open(walker)
        val id = app.packageName

        // Rate: more than three stars go to the store listing, fewer to a feedback mail.
        drawerItem(walker, main, 5)
        // Setting the rating directly changes the dialog's button: 5 stars show the rate label and
        // lead to the store, while 2 stars show the feedback label and lead to mail.
        walker.dialog!!.findViewById<RatingBar>(R.id.rating).rating = 5f
        assertEquals(app.getString(R.string.rate), walker.dialog!!.findViewById<TextView>(R.id.rate).text)
        walker.click(R.id.rate)
        assertNull(walker.dialog)
        assertEquals("market://details?id=$id", walker.started.last().dataString)
        drawerItem(walker, main, 5)
        walker.dialog!!.findViewById<RatingBar>(R.id.rating).rating = 2f
        assertEquals(app.getString(R.string.feedback), walker.dialog!!.findViewById<TextView>(R.id.rate).text)
        walker.click(R.id.rate)
        // The started intent carries the mail intent in EXTRA_INTENT. That mail intent's selector
        // holds the bare mailto: data, and its subject is the app name.
        val mail = walker.started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.selector!!.dataString)
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        drawerItem(walker, main, 6)
        val share = walker.started.last()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=$id"))

        drawerItem(walker, main, 7)
        assertEquals(app.getString(R.string.privacy_policy), walker.dialog!!.findViewById<TextView>(R.id.title).text)
        walker.click(R.id.dialog_ok)
        assertNull(walker.dialog)

        // More apps: the store app, or the web page where none is installed.
        drawerItem(walker, main, 8)
        // Robolectric doesn't check for a handler unless checkActivities is on, so the first tap
        // simply records the market: intent.
        assertEquals("market", walker.started.last().data!!.scheme)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio"))
        // A browser is registered only for the web URL and checkActivities is turned on, so
        // starting the market intent now fails for want of a handler and the app starts the web
        // page instead. The check is switched off again straight after this one tap.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(app).checkActivities(true)
        drawerItem(walker, main, 8)
        shadowOf(app).checkActivities(false)
        assertEquals(web.data, walker.started.last().data)

        drawerItem(walker, main, 10)
        walker.click(R.id.disclaimer_ok)
        assertNull(walker.dialog)
        // None of these counts toward the interstitial gate.
        assertEquals(0, AdState.adsCount)

        // Item 12 is the language. Picking German and pressing done finishes the main screen and
        // starts a new MainActivity, and it is the only item here that raises adsCount, leaving it
        // at 1.
        drawerItem(walker, main, 12)
        walker.click(R.id.german)
        walker.run(3_500)
        walker.click(R.id.done)
        assertEquals("de", AppPreferences(app).languageCode)
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, walker.started.last().component!!.className)
        assertEquals(1, AdState.adsCount)
    }

    /** The header: the sign-in screen when signed out; signed in, it shows the account and logs out. */
    @Test
    fun accountHeaderSignsInOrOut() {
        val walker = ScreenWalker(follow = false)
        val main = open(walker)
        // The header click goes to the status text's parent view, and it is made only after the
        // drawer is open.
        val status = main.findViewById<TextView>(R.id.account_status)
        assertEquals(app.getString(R.string.sign_in_b), status.text)
        openDrawer(walker, main)
        (status.parent as android.view.View).performClick()
        walker.step()
        assertEquals(GoogleAuthActivity::class.java.name, walker.started.last().component!!.className)

        GoogleSignInStandIn.signIn(app, "ann@example.com")
        val signedIn = open(walker)
        val account = signedIn.findViewById<TextView>(R.id.account_status)
        assertEquals("ann@example.com", account.text)
        openDrawer(walker, signedIn)
        (account.parent as android.view.View).performClick()
        walker.step()
        walker.click(R.id.logout)
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        assertTrue(signedIn.isFinishing)
        assertEquals(MainActivity::class.java.name, walker.started.last().component!!.className)
    }
}
