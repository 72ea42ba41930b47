package com.obsanix.documentscanner.start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.billing.BillingManager
import com.android.billingclient.api.PaidStore
import com.mikepenz.fastadapter.FastAdapter
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import signinstandin.GoogleSignInStandIn

/** Shared setup of the main-screen tests: a fresh install past the splash, online, unpaid. */
object MainSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** Statics outlive a test in Robolectric's class loader; puts them back as on a fresh start. */
    fun reset() {
        AdState.interstitialAd = null
        AdState.isLoading = false
        AdState.adsCount = 0; AdState.clickCount = 0
        // The premium offer after the splash has its own test; the others start without it.
        SplashActivity.splashShown = false
        MainActivity.launchCount = 0
        MainActivity.appInstance = null
        BillingManager.billingClient = null
        BillingManager.productDetailsList = null
        PaidStore.reset()
        GoogleSignInStandIn.signOut(app)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Answered on a device before anything else can be tapped.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The main screen as the splash and onboarding open it, its recent documents loaded. */
    fun open(walker: ScreenWalker): MainActivity {
        val main = walker.start(MainActivity::class.java)
        walker.run(500)
        return main
    }

    /** Lets app time pass until cond holds (work done off the main thread), or fails. */
    fun until(walker: ScreenWalker, what: String, cond: () -> Boolean) {
        repeat(200) { if (cond()) return; walker.step() }
        throw AssertionError("waited in vain for $what")
    }

    /** Taps a view of the main screen (which may be behind a screen it opened). */
    fun tap(walker: ScreenWalker, main: Activity, id: Int) {
        main.findViewById<View>(id).performClick()
        walker.step()
    }

    /** Opens the drawer with the toolbar's menu button. */
    fun openDrawer(walker: ScreenWalker, main: Activity): DrawerLayout {
        val toolbar = main.findViewById<Toolbar>(R.id.main_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        slide(walker, main)
        val layout = main.findViewById<DrawerLayout>(com.mikepenz.materialdrawer.R.id.material_drawer_layout)
        assertTrue(layout.isDrawerOpen(GravityCompat.START))
        return layout
    }

    /**
     * Lets the drawer's slide run: it moves only as the window draws (computeScroll), and
     * Robolectric draws no frames by itself.
     */
    fun slide(walker: ScreenWalker, main: Activity) {
        val decor = main.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat(6) {
            decor.draw(canvas)
            walker.step(100)
        }
    }

    /** Opens the drawer and taps the item with this identifier. */
    fun drawerItem(walker: ScreenWalker, main: Activity, identifier: Long) {
        openDrawer(walker, main)
        val list = main.findViewById<RecyclerView>(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view)
        val adapter = list.adapter as FastAdapter<*>
        val position = (0 until adapter.itemCount).first { adapter.getItem(it)?.identifier == identifier }
        list.scrollToPosition(position)
        walker.step()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        walker.step()
        slide(walker, main)
    }

    /** The shown view under root whose text is this, e.g. a snackbar's action. */
    fun withText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
