/*
 * Robolectric tests drive the main screen through a ScreenWalker and the MainSupport helpers: open
 * starts MainActivity and runs it for 500 ms, until polls a condition step by step, and tap clicks
 * a view and then steps. Each test starts from MainSupport.reset, which puts back statics such as
 * SplashActivity.splashShown and MainActivity.launchCount. A test then sets any static the screen
 * reads before the step that reads it. Data reaches the screen from the document database, from
 * the billing stub through PaidStore, and from Play's own fake update and review managers, which a
 * test assigns to the activity's fields before it pauses and resumes the screen.
 */
package com.obsanix.documentscanner.start

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AppUpdateUnlimitedListener
import app.saved.SavedAdapter
import app.ui.AppPreferences
import com.airbnb.lottie.LottieDrawable
import com.android.billingclient.api.PaidStore
import com.android.billingclient.api.Purchase
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SplashActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.start.MainSupport.app
import com.obsanix.documentscanner.start.MainSupport.open
import com.obsanix.documentscanner.start.MainSupport.tap
import com.obsanix.documentscanner.start.MainSupport.until
import com.obsanix.documentscanner.start.MainSupport.withText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** What the main screen shows and offers besides its buttons and drawer. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Runs before each test, so state that one test leaves in statics (the splash flag, the launch
     * count, owned purchases) does not reach the next.
     */
    @Before
    fun setUp() = MainSupport.reset()

    /**
     * isShown is true only when the view and all its ancestors are visible, so one list of flags
     * checks a whole state at once; an id absent from the layout gives null and the call throws.
     */
    private fun shown(main: Activity, vararg ids: Int) = ids.map { main.findViewById<View>(it).isShown }

    /** Empty: the placeholder and "scan"; with documents: the newest 15, once each however often it returns. */
    @Test
    fun recentDocumentsComeFromTheDatabase() {
        val walker = ScreenWalker()
        val main = open(walker) as MainActivity
        // The list loads off the main thread; until steps the walker up to 200 times and fails if
        // the placeholder never shows.
        until(walker, "the empty state") { main.findViewById<View>(R.id.scan).isShown }
        assertEquals(listOf(true, true, true, false, false),
            shown(main, R.id.no_recents_icon, R.id.no_recents_title, R.id.scan, R.id.view_all, R.id.main_recyclerView))

        // Documents go straight into the database, not through the screen, so the screen sees them
        // only when it reloads.
        val dao = DocumentScannerDB.Provider.getInstance(app).firstDao
        runBlocking {
            // Days 1 to 16 give Doc01 to Doc16 (%02d pads to two digits), one more than the screen
            // lists.
            for (day in 1..16) dao.saveDocument(DocumentModel(null, "/docs/Doc%02d.pdf".format(day), "Doc%02d".format(day),
                "2024/01/%02d".format(day), "10:00 am", 1, false))
        }
        val controller = walker.controllers.first()
        // Two pause-resume rounds: if a reload appended instead of replacing the list, the second
        // round would leave 30 rows and the wait for 15 would fail.
        repeat(2) {
            controller.pause().resume()
            until(walker, "15 rows") { main.mainItemList.size == 15 }
        }
        walker.run(500)
        assertEquals(listOf(false, false, false, true, true),
            shown(main, R.id.no_recents_icon, R.id.no_recents_title, R.id.scan, R.id.view_all, R.id.main_recyclerView))
        // 16 downTo 2 gives Doc16 first and Doc02 last, 15 names: newest first, with the oldest,
        // Doc01, left out.
        assertEquals((16 downTo 2).map { "Doc%02d".format(it) }, main.mainItemList.map { (it as DocumentModel).name })
        val list = main.findViewById<RecyclerView>(R.id.main_recyclerView)
        assertEquals(15, list.adapter!!.itemCount)
        // A view holder exists only once the list is laid out, which the run above allowed.
        assertEquals("Doc16", (list.findViewHolderForAdapterPosition(0) as SavedAdapter.ViewHolder).nameView.text)
    }

    /** Unpaid: the offer after the splash and from the Lottie icon; manage, buy and restore leave it unpaid. */
    @Test
    fun premiumOfferForAnUnpaidUser() {
        // A set flag tells the screen it comes straight from the splash, which opens the premium
        // offer; reset clears it for the other tests.
        SplashActivity.splashShown = true
        val walker = ScreenWalker(follow = false)
        val main = open(walker) as MainActivity
        val offer = walker.dialog!!
        assertSame(main.inAppDialog, offer)
        walker.click(R.id.close)
        assertFalse(offer.isShowing)
        assertFalse(SplashActivity.splashShown)

        val icon = main.findViewById<ImageView>(R.id.premium)
        // The animation loads off the main thread.
        until(walker, "the premium animation") { icon.drawable is LottieDrawable }
        // A composition is set only once the animation file has been parsed.
        assertNotNull((icon.drawable as LottieDrawable).composition)
        tap(walker, main, R.id.premium)
        assertTrue(offer.isShowing)
        walker.click(R.id.manage)
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + app.packageName,
            walker.started.last().dataString)
        // A plan's purchase flow starts for it and ends cancelled (no payment here).
        walker.click(R.id.monthly_container)
        // The billing stub answers the purchase flow with USER_CANCELED on the main thread, so the
        // run lets that answer arrive while the offer stays open.
        walker.run(500)
        assertNotNull(main.myBilling.productDetails)
        assertTrue(offer.isShowing)
        walker.click(R.id.restore_purchase)
        walker.run(500)
        // With no owned purchases preset, restore reports that the user is not premium, and the
        // screen stays open.
        assertEquals(app.getString(R.string.not_premium_member), ShadowToast.getTextOfLatestToast())
        assertFalse(AppPreferences(app).isPremium())
        assertFalse(main.isFinishing)

        // A subscription found by restore unlocks premium and reloads the screen without the icon.
        PaidStore.setOwnedPurchases(Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", ""))
        // The stub's purchase query now returns the preset purchase, so restore marks the user
        // premium and finishes the screen so that it reloads.
        walker.click(R.id.restore_purchase)
        walker.run(500)
        assertTrue(AppPreferences(app).isPremium())
        assertTrue(main.isFinishing)
        // Set again so that the reloaded screen would open the offer if premium did not suppress
        // it; the last assertion checks that no new dialog came.
        SplashActivity.splashShown = true
        val reloaded = walker.start(walker.started.last())
        walker.run(500)
        assertEquals(View.GONE, reloaded.findViewById<View>(R.id.premium).visibility)
        // takeIf gives null both when no dialog is open and when only the old offer is left.
        assertNull(walker.dialog?.takeIf { it !== offer })
    }

    /**
     * Play's real managers answer "no Play Store" here, so Play's own fakes stand in for the store:
     * a flexible update downloads and restarts from the snackbar, a download finished while away is
     * offered on return; the review comes after the third opening of settings or saved.
     */
    @Test
    fun inAppUpdateAndReview() {
        val walker = ScreenWalker()
        val main = open(walker) as MainActivity
        // Assigning Play's in-memory fake to the field replaces the manager the screen created.
        val update = FakeAppUpdateManager(main)
        main.appUpdateManager = update
        update.setUpdateAvailable(2)
        // What onCreate hangs on the store's update info.
        update.appUpdateInfo.addOnSuccessListener(AppUpdateUnlimitedListener(main, 0))
        // The listener starts the update flow, which in the fake shows its confirmation dialog.
        until(walker, "the update's confirmation") { update.isConfirmationDialogVisible }
        update.userAcceptsUpdate()
        update.downloadStarts()
        // These calls take the fake through accepted, downloading and downloaded, and each status
        // reaches its install listeners.
        update.downloadCompletes()
        until(walker, "the restart offer") { withText(main.window.decorView, app.getString(R.string.update_downloaded_b)) != null }
        withText(main.window.decorView, app.getString(R.string.restart_b))!!.performClick()
        walker.run(1_000)
        // Restart completes the update, which in the fake shows the install splash and removes the
        // snackbar.
        assertTrue(update.isInstallSplashScreenVisible)
        assertNull(withText(main.window.decorView, app.getString(R.string.update_downloaded_b)))

        // Back to the app with an update that finished downloading meanwhile: the offer comes back.
        val away = FakeAppUpdateManager(main)
        // A second fake is taken to downloaded before the screen knows about it, so it behaves
        // like a download that finished while the app was away.
        away.setUpdateAvailable(2)
        away.startUpdateFlowForResult(away.appUpdateInfo.result, main, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1)
        away.userAcceptsUpdate()
        away.downloadStarts()
        away.downloadCompletes()
        // The manager is swapped before the resume, so the resume asks this one.
        main.appUpdateManager = away
        val controller = walker.controllers.first()
        controller.pause().resume()
        until(walker, "the restart offer") { withText(main.window.decorView, app.getString(R.string.restart_b)) != null }

        var launched = 0
        main.reviewManager = object : FakeReviewManager(main) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) =
                super.launchReviewFlow(activity, info).also { launched++ }
        }
        // With the count at 2, a resume alone launches no review.
        MainActivity.launchCount = 2
        controller.pause().resume()
        walker.run(500)
        assertEquals(0, launched)
        // Opening settings counts as the third opening; the review comes on the resume after it,
        // and the count goes back to 0.
        tap(walker, main, R.id.settings)
        controller.pause().resume()
        until(walker, "the review") { launched == 1 }
        assertEquals(0, MainActivity.launchCount)
    }

    /** The notification permission is asked on start; "more" offers the consent privacy options. */
    @Test
    fun notificationPermissionAndPrivacyOptions() {
        // Reset granted the permission; denying it makes the screen ask for it on start.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val walker = ScreenWalker()
        val main = open(walker)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(main).lastRequestedPermission.requestedPermissions)

        tap(walker, main, R.id.more)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu's listener is called directly; true means that it handled the item.
        assertTrue(shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.privacy_settings)))
        walker.step()
        assertNull(ShadowToast.getLatestToast())
    }
}
