package com.obsanix.documentscanner.settings

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import app.ads.AdState
import app.billing.BillingManager
import app.ui.AppPreferences
import com.android.billingclient.api.BillingStandIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SplashActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import drivestandin.LocalDriveServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import signinstandin.GoogleSignInStandIn

/**
 * The OAuth token of Drive requests: GoogleAccountCredential asks Play services for it, which is
 * not here, so tests hand it one (the local Drive accepts any).
 */
@Implements(GoogleAccountCredential::class)
class ShadowCredential {
    @Implementation
    protected fun getToken(): String = "local"
}

/** Shared setup of the settings-area tests: statics back to a fresh install, network, Drive, waits. */
object SettingsSupport {
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = AppPreferences(app)

    /** Statics outlive a test in Robolectric's class loader; the rest is fresh per test. */
    fun reset() {
        DocumentScannerDB.instance?.close()
        DocumentScannerDB.instance = null
        AdState.interstitialAd = null
        AdState.isLoading = false
        AdState.clickCount = 0; AdState.adsCount = 0; AdState.adClickCount = 0; AdState.adCounter = 0
        AdState.counter = 0; AdState.showCount = 0; AdState.showCounter = 0
        MainActivity.appInstance = null
        SplashActivity.splashShown = false
        BillingManager.billingClient = null
        BillingManager.productDetailsList = null
        BillingStandIn.reset()
        GoogleSignInStandIn.signOut(app)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        online(true)
    }

    /** Online: the active network has a Wi-Fi transport; offline: no active network. */
    fun online(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(cm)
        if (!on) {
            shadow.setDefaultNetworkActive(false)
            shadow.setActiveNetworkInfo(null)
            return
        }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadow.setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Starts the local Drive and points the app's Drive root URL setting at it. */
    fun drive(): LocalDriveServer {
        val server = LocalDriveServer.start()
        app.getSharedPreferences("My Preferences", Context.MODE_PRIVATE).edit()
            .putString("drive root url", server.rootUrl()).commit()
        return server
    }

    fun signIn() = GoogleSignInStandIn.signIn(app, "user@example.com")

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Lets app time pass until [done] holds, with as much real time, so work on Drive's and
     * Dispatchers.IO's threads keeps pace with the app's timers.
     */
    fun waitFor(walker: ScreenWalker, what: String, done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            walker.step(100)
            Thread.sleep(80)
        }
        assertTrue("timed out waiting for $what", done())
    }
}
