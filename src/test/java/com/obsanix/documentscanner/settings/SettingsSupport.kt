package com.obsanix.documentscanner.settings

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.billing.BillingManager
import app.scanner.SavedDocumentsFragment
import app.ui.AppPreferences
import com.android.billingclient.api.PaidStore
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SplashActivity
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.saved.SavedTestSupport
import kotlinx.coroutines.runBlocking
import com.ogaclejapan.smarttablayout.SmartTabLayout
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
import java.io.File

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
        DocumentScannerDB.instance = null
        AdState.interstitialAd = null
        AdState.isLoading = false
        AdState.clickCount = 0; AdState.adsCount = 0; AdState.adClickCount = 0; AdState.adCounter = 0
        AdState.counter = 0; AdState.showCount = 0; AdState.showCounter = 0
        MainActivity.appInstance = null
        SplashActivity.splashShown = false
        BillingManager.billingClient = null
        BillingManager.productDetailsList = null
        PaidStore.reset()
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

    /**
     * Starts the local Drive and points the app's Drive root URL setting at it. One request per
     * JSON factory the app uses loads the client's classes first, so the app's first requests
     * are as quick as its later ones (its upload steps are paced by timers).
     */
    fun drive(): LocalDriveServer {
        val server = LocalDriveServer.start()
        for (json in listOf(GsonFactory(), JacksonFactory.getDefaultInstance()))
            Drive.Builder(NetHttpTransport(), json, null).setRootUrl(server.rootUrl()).build().files().list().execute()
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

    private val documents get() = DocumentScannerDB.Provider.getInstance(app).getFirstDao()

    /** A file in the folder the app saves into (above API 29). */
    fun savedFile(name: String) =
        File(File(app.getExternalFilesDir(null), "Document Scanner").apply { mkdirs() }, name).apply { writeText("content of $name") }

    /** Saves a document row as the scanner does (a PDF in pdfPath, an image in thumbnail1). */
    fun save(file: File, card: Boolean = false) = runBlocking {
        val pdf = file.name.endsWith(".pdf")
        documents.saveDocument(DocumentModel(if (pdf) null else file.path, if (pdf) file.path else null, file.nameWithoutExtension, "2024/05/01", "10:00:00", 1, card))
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.name) != null }
    }

    /** The row's "more" button, then the popup menu's item, as a user taps them. */
    fun rowMenu(walker: ScreenWalker, list: RecyclerView, name: String, itemId: Int) {
        waitFor(walker, "row $name") { rows(list).any { it.findViewById<TextView>(R.id.name).text.toString() == name } }
        SavedTestSupport.menuClick(walker, rows(list).first { it.findViewById<TextView>(R.id.name).text.toString() == name }, itemId)
    }

    /** The Saved tab of the document scanner (as a user switches to it) and its list. */
    fun savedTab(walker: ScreenWalker): RecyclerView {
        val scanner = walker.start(DocumentScannerActivity::class.java)
        (scanner.findViewById<SmartTabLayout>(R.id.viewPagertab).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        walker.run(500)
        return scanner.supportFragmentManager.fragments.filterIsInstance<SavedDocumentsFragment>().first().savedRecyclerView
    }
}
