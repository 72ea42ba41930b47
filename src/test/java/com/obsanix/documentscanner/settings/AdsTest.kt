package com.obsanix.documentscanner.settings

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.ads.AdState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.RemoteMessage
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.activities.HistoryActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.activities.SplashActivity
import com.obsanix.documentscanner.customcamera.CameraActivity
import com.obsanix.documentscanner.fcm.MyFirebaseMessagingService
import com.obsanix.documentscanner.settings.SettingsSupport.app
import consent.ConsentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The app goes on without ads, consent reaches the app, push messages post notifications. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before fun setUp() = SettingsSupport.reset()
    @After fun tearDown() = SettingsSupport.reset()

    /** An interstitial that did fill (test code only): it records shows and keeps its callback. */
    class FilledAd : InterstitialAd() {
        var shows = 0
        private var callback: FullScreenContentCallback? = null
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        override fun show(activity: Activity) { shows++ }
    }

    private fun screen(walker: ScreenWalker) = walker.started.removeAt(walker.started.size - 1).component!!.className

    /** With ads never filling, every gated action of the main screen opens its screen, each tap. */
    @Test
    fun gatedActionsOpenTheirScreensWithoutAds() {
        val walker = ScreenWalker(follow = false)
        walker.start(MainActivity::class.java)
        walker.run(500)
        assertNull(AdState.interstitialAd)
        assertFalse(AdState.isLoading) // the load was answered (no fill)
        val gates = listOf(
            R.id.doc_scanner to DocumentScannerActivity::class.java,
            R.id.business_card to CameraActivity::class.java,
            R.id.scan to DocumentScannerActivity::class.java,
            R.id.history to HistoryActivity::class.java,
            R.id.saved to NewSavedActivity::class.java,
        )
        for ((button, target) in gates) repeat(3) {
            walker.click(button)
            assertEquals("tap ${it + 1} on ${app.resources.getResourceEntryName(button)}", target.name, screen(walker))
        }
    }

    /** When an ad does fill, it shows on every third tap and the screen opens once it is dismissed or fails to show. */
    @Test
    fun aShownAdHandsOnToTheScreen() {
        val walker = ScreenWalker(follow = false)
        walker.start(MainActivity::class.java)
        walker.run(500)
        val ad = FilledAd()
        AdState.interstitialAd = ad
        AdState.adsCount = 0
        walker.click(R.id.saved)
        assertEquals(1, ad.shows)
        assertTrue(walker.started.isEmpty())
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        walker.step()
        assertEquals(NewSavedActivity::class.java.name, screen(walker))
        assertNull(AdState.interstitialAd)

        val next = FilledAd()
        AdState.interstitialAd = next
        walker.click(R.id.saved) // taps two and three go straight on
        walker.click(R.id.saved)
        assertEquals(listOf(0, 2), listOf(next.shows, walker.started.size))
        walker.started.clear()
        walker.click(R.id.saved)
        assertEquals(1, next.shows)
        next.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError(0, "failed", "test"))
        walker.step()
        assertEquals(NewSavedActivity::class.java.name, screen(walker))
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** A data message posts a notification on the app's channel; a notification message too; none without the permission. */
    @Test
    fun pushMessagesPostNotifications() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "New filters").addData("body", "Try them").build())
        val posted = notifications().single()
        assertEquals("fast_document_scanner", posted.channelId)
        assertEquals("New filters", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Try them", posted.extras.getString(Notification.EXTRA_TEXT))

        val shown = Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Hello"); putString("gcm.n.body", "https://example.com") }
        service.onMessageReceived(RemoteMessage(shown))
        assertEquals("Hello", notifications().single().extras.getString(Notification.EXTRA_TITLE))

        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Silent").build())
        assertTrue(notifications().isEmpty())
    }

    /** The splash asks for consent, and once it is given the app goes on and ads may be requested; the privacy options open from the main menu. */
    @Test
    fun consentFlowReachesTheApp() {
        ConsentManager.isCanRequestADs = false
        val walker = ScreenWalker()
        val splash = walker.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as SplashActivity
        walker.run(20_000)
        assertTrue(ConsentManager.isCanRequestADs)
        assertTrue(splash.initializationStarted.get())
        assertEquals(listOf("SplashActivity", "Dialog on SplashActivity"), walker.opened) // the language dialog

        val main = walker.start(MainActivity::class.java)
        main.findViewById<android.view.View>(R.id.more).performClick() // the language dialog is still up on the splash
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = popup.menu.findItem(R.id.privacy_settings)
        assertTrue(shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item))
        walker.step()
        assertNull(SettingsSupport.toast())
        assertFalse(main.isFinishing)
    }
}
