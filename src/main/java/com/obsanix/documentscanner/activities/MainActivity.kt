package com.obsanix.documentscanner.activities

import ads.ActionCallbacks
import ads.AdmobNative
import ads.InterstitialContentCallback
import ads.InterstitialLoadCallback
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.billing.BillingManager
import app.callbacks.UploadCallback
import app.drive.upload.DriveHelper
import app.drive.upload.DriveService
import app.drive.upload.UploadManager
import app.language.LocaleHelper
import app.listeners.ActionClickListener3
import app.listeners.AppUpdateSuccessListener
import app.listeners.AppUpdateUnlimitedListener
import app.listeners.BillingAcknowledgeAction
import app.listeners.DateClickListener
import app.listeners.DriveUploadRunnable2
import app.listeners.FilterSettingsClickListener
import app.listeners.HistoryDeleteAllClickListener
import app.listeners.ImportClickListener
import app.listeners.InAppDialogDismisser
import app.listeners.InAppDismissLogger
import app.listeners.LottieResultListener
import app.listeners.MainUpdateAdCallback
import app.listeners.ModeClickListener
import app.listeners.OpenSubscriptionsAction
import app.listeners.PermissionResultCallback
import app.listeners.PrivacyMenuItemListener
import app.listeners.RecentDocumentsJob
import app.listeners.ReviewCompleteListener
import app.listeners.RestorePurchasesAction
import app.saved.SavedAdapter
import app.ui.AccountClickListener
import app.ui.AppPreferences
import app.ui.DrawerHelper
import app.ui.DrawerMenuListener
import app.ui.MainActivityCompanion
import app.ui.NewSavedNavigator
import app.ui.PremiumDialogs
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.customcamera.CameraActivity
import consent.ConsentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections

/**
 * The home screen that the splash and onboarding open. Its buttons lead to the document scanner,
 * the business-card camera (both after the camera permission), the gallery import, history, saved
 * files and settings; below them are the recent documents. The drawer, the premium icon, Play's
 * in-app update and review, the notification permission and the consent privacy options live
 * here too.
 */
class MainActivity : AppCompatActivity(), UploadCallback {

    companion object : MainActivityCompanion {
        /**
         * The list screen that shows the favourites; FavoritesFragment puts itself here so a
         * favourite toggled in another list reloads it.
         */
        @JvmField
        var appInstance: MainActivityCompanion? = null

        /**
         * Raised by the saved and settings screens each time they open. Coming back here after
         * the third one asks for an in-app review and starts the count again.
         */
        @JvmField
        var launchCount = 0

        /**
         * Opens the document scanner, asking for the camera permission first when it is missing.
         */
        @JvmStatic
        fun openDocScannerWithPermission(activity: MainActivity) {
            activity.cameraFirst = true
            activity.askPermissions(false)
        }

        /**
         * Opens the business-card camera, asking for the camera permission first when it is
         * missing.
         */
        @JvmStatic
        fun openCameraWithPermission(activity: MainActivity) {
            activity.cameraFirst = false
            activity.askPermissions(false)
        }

        override fun refreshForParent() {
            appInstance?.refreshForParent()
        }
    }

    private val galleryRequestCode = 99

    /**
     * Request code of the system page for this app's settings (FilterSettingsClickListener).
     */
    private val settingsRequestCode = 25

    lateinit var preferences: AppPreferences
    lateinit var firebaseAnalytics: FirebaseAnalytics
    @JvmField
    val analyticsBundle = Bundle()

    /**
     * The recent documents; RecentDocumentsJob appends to it and notifies the adapter.
     */
    @JvmField
    val mainItemList = ArrayList<Any>()
    lateinit var adapter: SavedAdapter
    private var recentJob: Job? = null

    /**
     * The premium dialog, shown once after the splash and from the premium icon.
     */
    lateinit var inAppDialog: Dialog

    /**
     * The animated premium icon; LottieResultListener builds it once the animation is loaded.
     */
    @JvmField
    var premiumIcon: LottieDrawable? = null

    lateinit var myBilling: BillingManager
    lateinit var driveMethods: UploadManager

    @JvmField
    var reviewManager: ReviewManager? = null
    lateinit var appUpdateManager: AppUpdateManager

    /**
     * Play's request code for the update flow.
     */
    @JvmField
    val updateRequestCode = 120

    @JvmField
    val installStateListener: Lazy<InstallStateUpdatedListener> = lazy { InstallStateListener(this) }

    @JvmField
    val consentManager: Lazy<ConsentManager> = lazy { ConsentManager.getManager(this) }

    /**
     * True while the pending action is the gallery import, false for the camera screens.
     */
    @JvmField
    var galleryRequested = false

    /**
     * Which camera screen the pending action opens: true the document scanner, false the
     * business-card camera.
     */
    @JvmField
    var cameraFirst = false

    /**
     * The notification permission, asked for on Android 13 and later.
     */
    @JvmField
    val notificationPermissions = arrayOf("android.permission.POST_NOTIFICATIONS")

    @JvmField
    var permissionLauncher: ActivityResultLauncher<Array<String>>? =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            Log.d("Permission", "notification permission: $it")
        }

    /**
     * Asks for what the camera screens and the gallery import need; PermissionResultCallback
     * goes on with startAction once everything is granted.
     */
    @Suppress("UNCHECKED_CAST")
    private val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this) as ActivityResultCallback<Map<String, Boolean>>
        )

    private val drawerHelper by lazy {
        DrawerHelper(Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen), firebaseAnalytics)
    }

    private val nativeAdFactory by lazy { AdmobNative() }

    override fun attachBaseContext(newBase: Context) {
        // The code saved with the chosen language, "en" until one is picked.
        super.attachBaseContext(LocaleHelper.setLocale(newBase, AppPreferences(newBase).getLanguageCode()))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        preferences = AppPreferences(this)
        firebaseAnalytics = Firebase.analytics
        analyticsBundle.putString("E001_main_open", "user open the main screen")
        firebaseAnalytics.logEvent("E001_main_open", analyticsBundle)

        val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        setUpDrawer(toolbar)

        inAppDialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        myBilling = BillingManager(preferences, this, inAppDialog)
        myBilling.initBillingClient(false)

        val credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE))
        credential.selectedAccount = GoogleSignIn.getLastSignedInAccount(this)?.account
        val drive = Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
            .setApplicationName(getString(R.string.app_name))
            .setRootUrl(preferences.driveRootUrl)
            .build()
        driveMethods = UploadManager(DriveService(drive), this)

        // Main buttons
        findViewById<View>(R.id.doc_scanner).setOnClickListener(ActionClickListener3(this, 1))
        findViewById<View>(R.id.business_card).setOnClickListener(DateClickListener(this, 1))
        findViewById<View>(R.id.scan).setOnClickListener(ModeClickListener(this, 1))
        findViewById<View>(R.id.import_gallery).setOnClickListener { askPermissions(true) }
        findViewById<View>(R.id.history).setOnClickListener(ImportClickListener(this, 1))
        findViewById<View>(R.id.saved).setOnClickListener { openSection(4) }
        findViewById<View>(R.id.view_all).setOnClickListener { openSection(4) }
        findViewById<View>(R.id.settings).setOnClickListener { openScreen(5) }
        findViewById<View>(R.id.more).setOnClickListener { showMoreMenu(it) }

        // Premium icon: hidden for premium users, otherwise it opens the premium dialog
        val premium = findViewById<ImageView>(R.id.premium)
        if (preferences.isPremium()) {
            premium.visibility = View.GONE
        } else {
            premium.setOnClickListener { showPremiumDialog() }
            LottieCompositionFactory.fromAsset(this, "premium.json")
                .addListener(LottieResultListener(this) as LottieListener<LottieComposition>)
                .addListener { premium.setImageDrawable(premiumIcon) }
        }

        // Recent documents
        adapter = SavedAdapter(this, this, mainItemList, preferences, this)
        val recyclerView = findViewById<RecyclerView>(R.id.main_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        loadAds()

        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateUnlimitedListener(this, 0))
        reviewManager = ReviewManagerFactory.create(this)

        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, notificationPermissions[0]) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher?.launch(notificationPermissions)
        }

        // The premium offer opens once per start of the app, right after the splash.
        if (SplashActivity.splashShown && !preferences.isPremium()) {
            showPremiumDialog()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val drawer = drawerHelper.getResult()
                if (drawer.isDrawerOpen) drawer.closeDrawer() else finish()
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        super.onResume()
        // The list is filled again from the database on every return.
        mainItemList.clear()
        adapter.notifyDataSetChanged()
        // A load still running from an earlier return would append its rows a second time.
        recentJob?.cancel()
        recentJob = lifecycleScope.launch { RecentDocumentsJob(this@MainActivity).run() }
        // An update that finished downloading, or an immediate one left half way
        appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(this))
        if (launchCount >= 3) {
            launchCount = 0
            reviewManager?.requestReviewFlow()?.addOnCompleteListener(ReviewCompleteListener(this) as OnCompleteListener<ReviewInfo>)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (installStateListener.isInitialized()) {
            appUpdateManager.unregisterListener(installStateListener.value)
        }
    }

    fun findView(id: Int): View? = findViewById(id)

    /**
     * Opens a screen: 1 business-card camera, 2 document scanner, 3 history, 4 saved, any other
     * value settings.
     */
    fun openScreen(screen: Int) {
        val target = when (screen) {
            1 -> CameraActivity::class.java
            2 -> DocumentScannerActivity::class.java
            3 -> HistoryActivity::class.java
            4 -> NewSavedActivity::class.java
            else -> SettingsActivity::class.java
        }
        startActivity(Intent(this, target))
    }

    /**
     * Opens history (3) or the saved files (any other value) behind the interstitial, which
     * shows on every third tap when one is loaded.
     */
    fun openSection(section: Int) {
        val next: ActionCallbacks = if (section == 3) MainUpdateAdCallback(this) else NewSavedNavigator(this)
        val ad = AdState.interstitialAd
        if (ad != null && AdState.adsCount % 3 == 0) {
            ad.fullScreenContentCallback = InterstitialContentCallback(next)
            ad.show(this)
        } else {
            next.onAdDismissed()
        }
        AdState.adsCount++
    }

    /**
     * Asks for the permissions the pending action lacks, or runs it at once: the camera for the
     * camera screens, and storage up to Android 10 where files are written to shared storage.
     */
    fun askPermissions(gallery: Boolean) {
        galleryRequested = gallery
        val missing = missingPermissions(gallery)
        if (missing.isEmpty()) {
            startAction(if (gallery) 1 else 2)
        } else {
            cameraPermissionLauncher.launch(missing.toTypedArray())
        }
    }

    private fun missingPermissions(gallery: Boolean): List<String> {
        val needed = ArrayList<String>()
        if (!gallery) needed.add(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return needed.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
    }

    /**
     * 1 picks an image from the gallery; any other value opens the camera screen asked for
     * (cameraFirst: the document scanner, otherwise the business-card camera).
     */
    fun startAction(action: Int) {
        if (action == 1) {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode)
        } else {
            openScreen(if (cameraFirst) 2 else 1)
        }
    }

    /**
     * Shown when a permission was denied for good: only the app's settings page can grant it now.
     */
    fun showSettingsDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_required_b)
            .setMessage(R.string.permission_settings_message_b)
            .setPositiveButton(R.string.open_settings_b) { dialog, which ->
                FilterSettingsClickListener(this, 1).onClick((dialog as AlertDialog).getButton(which))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == galleryRequestCode && uri != null) {
            importImage(uri)
        }
        // Back from the settings page: the action goes on if the permissions are granted now.
        if (requestCode == settingsRequestCode && missingPermissions(galleryRequested).isEmpty()) {
            startAction(if (galleryRequested) 1 else 2)
        }
    }

    /**
     * Copies the picked image to the cache and opens the cropper on it, as a document.
     */
    private fun importImage(uri: Uri) {
        val file = File(externalCacheDir ?: cacheDir, "documentScanner.jpg")
        lifecycleScope.launch {
            val copied = withContext(Dispatchers.IO) {
                try {
                    contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    } != null
                } catch (e: Exception) {
                    Log.d("Import", "copy failed: ${e.message}")
                    false
                }
            }
            if (!copied) return@launch
            val intent = Intent(this@MainActivity, CropperActivity::class.java)
            intent.putExtra("file_path", file.path)
            intent.putExtra("title", getString(R.string.document_scanner))
            startActivity(intent)
        }
    }

    fun onUpdateDownloaded() {
        showUpdateDownloadedSnackbar()
    }

    /**
     * A flexible update is downloaded: the snackbar stays until the user restarts into it.
     */
    fun showUpdateDownloadedSnackbar() {
        Snackbar.make(findViewById(R.id.parent_layout), R.string.update_downloaded_b, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.restart_b, HistoryDeleteAllClickListener(this, 1))
            .show()
    }

    /**
     * The premium dialog; closing it clears the after-splash flag so it is not offered again.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showPremiumDialog() {
        PremiumDialogs.showPremiumDialog(
            inAppDialog,
            this,
            InAppDialogDismisser(this),
            OpenSubscriptionsAction(this) as () -> Unit,
            RestorePurchasesAction(this) as () -> Unit,
            BillingAcknowledgeAction(this) as (Boolean) -> Unit,
            InAppDismissLogger.INSTANCE as () -> Unit
        )
    }

    private fun showMoreMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.main_menu, popup.menu)
        popup.setOnMenuItemClickListener(PrivacyMenuItemListener(this))
        popup.show()
    }

    private fun setUpDrawer(toolbar: Toolbar) {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        val helper = drawerHelper
        helper.viewModel = preferences
        helper.googleSignInClient = GoogleSignIn.getClient(
            this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        )
        helper.statusText = account?.email ?: getString(R.string.sign_in_b)
        val header = layoutInflater.inflate(R.layout.drawer_header, null, false)
        header.findViewById<TextView>(R.id.account_status).text = helper.statusText
        header.setOnClickListener(AccountClickListener(account, helper, this))
        helper.result = DrawerBuilder()
            .withActivity(this)
            .withToolbar(toolbar)
            .withHeader(header)
            .withSelectedItem(-1)
            .addDrawerItems(
                drawerItem(1, R.string.business_card),
                drawerItem(2, R.string.document_scanner),
                drawerItem(3, R.string.history),
                drawerItem(4, R.string.saved),
                DividerDrawerItem(),
                drawerItem(5, R.string.rate_us_b),
                drawerItem(6, R.string.share_app_b),
                drawerItem(7, R.string.privacy_policy),
                drawerItem(8, R.string.more_apps_b),
                drawerItem(10, R.string.disclaimer_b),
                drawerItem(12, R.string.language)
            )
            .withOnDrawerItemClickListener(DrawerMenuListener(this, helper))
            .build()
    }

    private fun drawerItem(id: Long, name: Int): IDrawerItem<*, *> =
        PrimaryDrawerItem().withIdentifier(id).withName(name).withSelectable(false)

    /**
     * The native ad at the bottom, and an interstitial for the gates when none is held yet. Only
     * for non-premium users with a network.
     */
    private fun loadAds() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnected = capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )
        if (!isConnected || preferences.isPremium()) {
            findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE
            return
        }
        nativeAdFactory.loadNativeAd(
            this,
            findViewById(R.id.native_container),
            findViewById<NativeAdView>(R.id.native_adView),
            getString(R.string.main_native_advance),
            preferences.isPremium(),
            false
        )
        if (AdState.interstitialAd == null && !AdState.isLoading) {
            AdState.isLoading = true
            InterstitialAd.load(this, getString(R.string.splash_interstitial1), AdRequest.Builder().build(), InterstitialLoadCallback())
        }
    }

    /**
     * Uploads a recent document to Drive, unless a file of that name is there already.
     */
    override fun upload(path: String, isBusinessCard: Boolean) {
        // Drive needs a signed-in account: without one the sign-in screen opens instead.
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            startActivity(Intent(this, GoogleAuthActivity::class.java))
            return
        }
        val extension = path.substring(path.lastIndexOf("."))
        lifecycleScope.launch {
            val exists = withContext(Dispatchers.IO) {
                try {
                    DriveHelper(this@MainActivity, preferences).fileExists(File(path).name, isBusinessCard)
                } catch (e: Exception) {
                    Log.d("Upload", "check failed: ${e.message}")
                    false
                }
            }
            DriveUploadRunnable2(exists, this@MainActivity, extension, path, isBusinessCard).run()
        }
    }
}
