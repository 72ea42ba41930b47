/*
 * Runs the settings screen: it applies the stored language before the layout is inflated, builds a
 * Google Drive client for the last signed-in account, and loads a native ad only for connected,
 * non-premium users. It also attaches click listeners to every settings row and keeps the
 * single-page and multiple-page export radio groups in sync with stored preferences.
 * attachBaseContext runs before onCreate, and onCreate must assign preferences before
 * billingManager or the companion helpers read it. The companion helpers search Drive folders page
 * by page and start downloads. The instance helpers record backed-up documents in the database and
 * show a blocking progress dialog.
 */
package com.obsanix.documentscanner.activities

import android.content.Context
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.language.LanguageDialogHelper
import app.language.LocaleHelper
import app.listeners.AdNavigationClickListener
import app.listeners.ActivityClickListener
import app.listeners.ActionClickListener
import app.listeners.BackupDialogClickListener
import app.listeners.downloadDriveFiles
import app.listeners.ImageFilterOrAdClickListener
import app.listeners.MultiActionClickListener
import app.listeners.MultiActionClickListener2
import app.listeners.MultiActionClickListener3
import app.listeners.PdfSelectionClickListener
import app.listeners.SettingsPdfClickListener
import app.ui.AppPreferences
import ads.AdmobNative
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.core.app.ActivityCompat
import com.obsanix.documentscanner.db.entities.DocumentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.drive.DriveFile
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class SettingsActivity : AppCompatActivity() {
    /**
     * Built in onCreate from the last signed-in account. Because it is lateinit, reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var driveService: Drive
    /**
     * Created in onCreate and reused by showProgress. Before onCreate it is null, so the safe
     * calls in showProgress do nothing.
     */
    @JvmField var progressDialog: Dialog? = null
    @JvmField var backupDialog: Dialog? = null
    /**
     * Set in onCreate; the local val of the same name declared later in onCreate shadows this
     * field there.
     */
    @JvmField var signedInAccount: GoogleSignInAccount? = null
    /**
     * Assigned at the start of onCreate. billingManager and the companion functions read it, so
     * they can only be used after that assignment.
     */
    lateinit var preferences: AppPreferences
    @JvmField val driveFiles = ArrayList<DriveFile>()
    @JvmField val extras = Bundle()
    lateinit var analytics: FirebaseAnalytics

    /**
     * Created on first use, either when onCreate loads the ad or when languageDialogHelper is
     * first read.
     */
    private val adHelper by lazy { AdmobNative() }

    /**
     * Reading adHelper here forces the ad helper to exist before LanguageDialogHelper is built;
     * the helper receives this activity for both arguments.
     */
    val languageDialogHelper by lazy {
        // the native ad helper is initialised before the dialog helper
        adHelper
        LanguageDialogHelper(this, this)
    }

    /**
     * Two separate full-screen, title-less dialogs, each created only when first read.
     */
    val fullscreenDialog by lazy {
        Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    val processingDialog by lazy {
        Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    /**
     * Passes preferences, so reading this before onCreate has assigned it throws.
     */
    val billingManager by lazy {
        BillingManager(preferences, this, null)
    }

    /**
     * Runs before onCreate, so it reads "My Preferences" directly instead of through
     * AppPreferences. It maps the stored language name to a code; for example "German" becomes
     * "de", and that code is handed to LocaleHelper.setLocale. Any name not listed falls to the
     * else branch, which attaches the unmodified context.
     */
    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws a NullPointerException if the framework passes null.
        val preferences = newBase!!.getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
        val language = preferences.getString("Language", "English")
        // getString with a non-null default returns "English" when the key is missing, so the !!
        // only fails if a null string was stored.
        Log.d("Language", language!!)
        val languageCode: String
        val selectedLanguage = preferences.getString("Language", "English")!!
        when (selectedLanguage) {
            "English" -> languageCode = "en"
            "Afrikaans" -> languageCode = "af"
            "Spanish" -> languageCode = "es"
            "French" -> languageCode = "fr"
            "Turkish" -> languageCode = "tr"
            "German" -> languageCode = "de"
            "Italian" -> languageCode = "it"
            "Korean" -> languageCode = "ko"
            "Portuguese" -> languageCode = "pt"
            "Greek" -> languageCode = "el"
            "Dutch" -> languageCode = "nl"
            "Indonesian" -> languageCode = "in"
            "Arabic" -> languageCode = "ar"
            "Thai" -> languageCode = "th"
            "Chinese" -> languageCode = "zh"
            "Vietnamese" -> languageCode = "vi"
            "Hindi" -> languageCode = "hi"
            "Japanese" -> languageCode = "ja"
            "Hebrew" -> languageCode = "iw"
            "Malay" -> languageCode = "ms"
            "Norwegian" -> languageCode = "no"
            "Persian" -> languageCode = "fa"
            "Russian" -> languageCode = "ru"
            "CZech" -> languageCode = "cs"
            else -> return super.attachBaseContext(newBase)
        }
        // The context returned by LocaleHelper.setLocale replaces newBase as this activity's base
        // context.
        val context: Context = LocaleHelper.setLocale(newBase, languageCode)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        preferences = AppPreferences(this)

        setSupportActionBar(findViewById(R.id.settings_toolbar))
        supportActionBar?.let { actionBar ->
            actionBar.title = getString(R.string.settings)
            // Right-to-left languages (ar, iw, fa) get the forward icon so the navigation arrow
            // points the right way; every other code gets the back icon.
            when (preferences.getLanguageCode()) {
                "ar", "iw", "fa" -> {
                    findViewById<Toolbar>(R.id.settings_toolbar).setNavigationIcon(R.drawable.ic_forward)
                }
                else -> {
                    findViewById<Toolbar>(R.id.settings_toolbar).setNavigationIcon(R.drawable.ic_back)
                }
            }
            // Navigation clicks go to AdNavigationClickListener with code 1 instead of a plain
            // finish().
            findViewById<Toolbar>(R.id.settings_toolbar).setNavigationOnClickListener(AdNavigationClickListener(this, 1))
        }

        analytics = Firebase.analytics

        // Incremented on every onCreate, including the extra run caused by recreate below.
        MainActivity.launchCount++

        signedInAccount = GoogleSignIn.getLastSignedInAccount(this)

        progressDialog = Dialog(this)

        // This local shadows the field of the same name. If no account is signed in,
        // selectedAccount becomes null.
        val signedInAccount = GoogleSignIn.getLastSignedInAccount(
            this
        )
        // The credential requests only the DRIVE_FILE scope.
        val credential = GoogleAccountCredential
            .usingOAuth2(
                this, Collections.singleton(
                    DriveScopes.DRIVE_FILE
                )
            )
        credential.selectedAccount = signedInAccount?.account

        // This client uses GsonFactory, while findFolder builds its own client with
        // JacksonFactory. Both take their root URL from preferences.driveRootUrl.
        driveService = Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        )
            .setApplicationName(getString(R.string.app_name)).setRootUrl(preferences.driveRootUrl)
            .build()

        // Generate executor
        Executors.newSingleThreadExecutor()

        val alertDialog = Dialog(this@SettingsActivity)
        alertDialog.setCancelable(false)

        val sharedPreferences =
            getSharedPreferences("My Preferences", Context.MODE_PRIVATE)

        // If the stored language name differs from what LocaleHelper reports, the locale is
        // reapplied and the activity is recreated, so onCreate runs again on the new instance.
        val storedLocale = preferences.preferences.getString(preferences.localeKey, "English")!!
        if (storedLocale != LocaleHelper.getCurrentLanguage(this)) {
            LocaleHelper.setLocale(this, preferences.getLanguageCode())
            ActivityCompat.recreate(this)
        }

        // hide purchase button
        if (preferences.isPremium()) {
            findViewById<ConstraintLayout>(R.id.inapp_container).visibility = View.GONE
        }

        // checking for network connection
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // isConnected is true only when an active network exists and offers Wi-Fi, cellular or
        // Ethernet transport. A network with any other transport leaves it false, which hides the
        // ad container.
        var isConnected = false
        val network = cm.activeNetwork
        if (network != null) {
            val actNetwork = cm.getNetworkCapabilities(network)
            if (actNetwork != null) {
                isConnected = when {
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        }

        // The ad is requested only when connected and not premium; in that branch the isPremium
        // argument passed to loadNativeAd is false.
        if (isConnected) {
            val nativeAdView = findViewById<NativeAdView>(R.id.native_adView)
            if (!preferences.isPremium()) {
                val frameLayout = findViewById<FrameLayout>(R.id.native_container)
                val adId = getString(R.string.main_native_advance)
                adHelper.loadNativeAd(
                    this,
                    frameLayout,
                    nativeAdView,
                    adId,
                    preferences.isPremium(),
                    false
                )
            } else {
                findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE
            }
        } else {
            findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE
        }

        // Runs before the listeners are attached, so the radio buttons already reflect stored
        // choices when the screen appears.
        refreshRadioButtons()

        findViewById<TextView>(R.id.upgrade).setOnClickListener(
            BackupDialogClickListener(this, 1)
        )

        // Each row gets its own listener object built with this activity and a numeric code.
        findViewById<RelativeLayout>(R.id.language_container).setOnClickListener(ImageFilterOrAdClickListener(this, 1))

        findViewById<TextView>(R.id.backup_title).isSelected = true

        findViewById<RelativeLayout>(R.id.import_container).setOnClickListener(MultiActionClickListener(this, 2))

        // onOptionSelected handles these same six row ids; each branch rewrites the stored choice
        // for its group and then refreshes the radio buttons.
        findViewById<RelativeLayout>(R.id.single_always_ask).setOnClickListener(MultiActionClickListener2(this, 1))
        findViewById<RelativeLayout>(R.id.single_png).setOnClickListener(ActionClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.single_pdf).setOnClickListener(PdfSelectionClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.multiple_always_ask).setOnClickListener(ActivityClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.multiple_png).setOnClickListener(MultiActionClickListener3(this, 1))
        findViewById<RelativeLayout>(R.id.multiple_pdf).setOnClickListener(SettingsPdfClickListener(this))
    }


    companion object {
        const val NO_FLAG = 0

        /**
         * Pages through the Drive folders and stores the id of the one named [folderName].
         */
        @JvmStatic
        fun findFolder(activity: SettingsActivity,folderName: String): Boolean {
            // A null token on the first request fetches the first page. The loop then follows
            // nextPageToken until Drive returns none. execute() is a blocking network call, so
            // this must not run on the main thread.
            var pageToken: String? = null

            do {
                // A client is rebuilt on every page from the last signed-in account. If no account
                // is signed in, googleDrive is null and the !! below throws.
                val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
                val googleDrive = if (lastSignedInAccount != null) {
                    val credential =
                        GoogleAccountCredential.usingOAuth2(
                            activity,
                            listOf(DriveScopes.DRIVE_FILE)
                        )
                    credential.selectedAccount = lastSignedInAccount.account!!
                    Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        JacksonFactory.getDefaultInstance(), credential
                    )
                        .setApplicationName(activity.getString(R.string.app_name)).setRootUrl(activity.preferences.driveRootUrl)
                        .build()
                } else null
                // Only folder mime types are listed, and only each file's id and name come back.
                val result = googleDrive!!.files().list()
                    .setQ("mimeType='application/vnd.google-apps.folder'")
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name)")
                    .setPageToken(pageToken).execute()
                for (file in result.files) {
                    // Matching is exact and case-sensitive. The first folder with that name is the
                    // one stored; later folders with the same name are ignored. The method returns
                    // false only after every page has been checked.
                    if (file.name == folderName) {
                        Log.d("Folder", "Folder Exist : " + file.name + " id : " + file.id)
                        activity.preferences.setFolder(file.id)//storing drive folder id
                        return true
                    }
                }
                pageToken = result.nextPageToken
            } while (pageToken != null)
            return false
        }

        @JvmStatic
        fun downloadFiles(activity: SettingsActivity,driveFiles: ArrayList<DriveFile>, downloadWithImages: Boolean) {
            // Runs in lifecycleScope, so the download coroutine is cancelled when this activity is
            // destroyed.
            activity.lifecycleScope.launch { downloadDriveFiles(driveFiles, activity, downloadWithImages) }
        }
    }

    /**
     * Single group: when the always-ask flag is missing it defaults to true, so a fresh install
     * shows always-ask checked. Otherwise PNG is checked first, then PDF. If all three flags are
     * false, the buttons are left as they were.
     */
    fun refreshRadioButtons(){
        val key = preferences.singleAlwaysAskKey
        if (preferences.preferences.getBoolean(key,true)){
            findViewById<RadioButton>(R.id.single_always_ask_check).isChecked = true
            findViewById<RadioButton>(R.id.single_png_check).isChecked = false
            findViewById<RadioButton>(R.id.single_pdf_check).isChecked = false
        }else{
            val key1 = preferences.singlePngKey
            val boolean = preferences.preferences.getBoolean(key1,false)
            if (boolean){
                findViewById<RadioButton>(R.id.single_always_ask_check).isChecked = false
                findViewById<RadioButton>(R.id.single_png_check).isChecked = true
                findViewById<RadioButton>(R.id.single_pdf_check).isChecked = false
            }else{
                val key2 = preferences.singlePdfKey
                val boolean1 = preferences.preferences.getBoolean(key2,false)
                if (boolean1){
                    findViewById<RadioButton>(R.id.single_always_ask_check).isChecked = false
                    findViewById<RadioButton>(R.id.single_png_check).isChecked = false
                    findViewById<RadioButton>(R.id.single_pdf_check).isChecked = true
                }
            }
        }

        // Multiple group: the always-ask and PNG branches both fall through to uncheck the PDF
        // button at the end. When neither is set, PDF is checked only if its flag is true, and the
        // method returns early, so with no flags set nothing changes.
        val key3 = preferences.multipleAlwaysAskKey
        if (preferences.preferences.getBoolean(key3,true)){
            findViewById<RadioButton>(R.id.multiple_always_ask_check).isChecked = true
            findViewById<RadioButton>(R.id.multiple_png_check).isChecked = false
        }else{
            val key4 = preferences.multiplePngKey
            val boolean2 = preferences.preferences.getBoolean(key4,false)
            if (boolean2){
                findViewById<RadioButton>(R.id.multiple_always_ask_check).isChecked = false
                findViewById<RadioButton>(R.id.multiple_png_check).isChecked = true
            }else{
                val key5 = preferences.multiplePdfKey
                val boolean3 = preferences.preferences.getBoolean(key5,false)
                if (boolean3) {
                    findViewById<RadioButton>(R.id.multiple_always_ask_check).isChecked = false
                    findViewById<RadioButton>(R.id.multiple_png_check).isChecked = false
                    findViewById<RadioButton>(R.id.multiple_pdf_check).isChecked = true
                }
                return
            }
        }
        findViewById<RadioButton>(R.id.multiple_pdf_check).isChecked = false
    }

    /**
     * Each branch sets its own key to true and the other two keys in the same group to false. Each
     * write is a separate edit().apply(). An unknown id returns without refreshing the buttons.
     */
    fun onOptionSelected(id: Int) {
        when (id) {
            R.id.single_always_ask -> {
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singleAlwaysAskKey, true)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singlePngKey, false)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singlePdfKey, false)
                    .apply()
            }
            R.id.single_png -> {
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singlePngKey, true)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singlePdfKey, false)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singleAlwaysAskKey, false)
                    .apply()
            }
            R.id.single_pdf -> {
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singlePdfKey, true)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singleAlwaysAskKey, false)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.singlePngKey, false)
                    .apply()
            }
            R.id.multiple_always_ask -> {
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.multipleAlwaysAskKey, true)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.multiplePngKey, false)
                    .apply()
                // The multiple-page PDF choice is written through setMultiplePdf rather than a raw
                // putBoolean, while refreshRadioButtons reads multiplePdfKey.
                preferences.setMultiplePdf(false)
            }
            R.id.multiple_png -> {
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.multiplePngKey, true)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.multipleAlwaysAskKey, false)
                    .apply()
                preferences.setMultiplePdf(false)
            }
            R.id.multiple_pdf -> {
                preferences.setMultiplePdf(true)
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.multipleAlwaysAskKey, false)
                    .apply()
                preferences.preferences
                    .edit()
                    .putBoolean(preferences.multiplePngKey, false)
                    .apply()
            }
            else -> return
        }
        refreshRadioButtons()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    fun saveBackupDataInDb(path: String, name: String, isPdf: Boolean) {
        // The date ("yyyy/MM/dd") and time ("HH:mm:ss") are taken on the calling thread at call
        // time, using the device's default locale.
        val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        // The database lookup and insert run on the IO dispatcher. A row is inserted only when no
        // document with the same path exists; for a duplicate path it only logs.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dbInstance = DocumentScannerDB.Provider.getInstance(this@SettingsActivity).getFirstDao()
                val savedDocument = dbInstance.getDocumentByPath(path)
                if (savedDocument == null) {
                    Log.d("Document", "document not exist")
                    dbInstance.saveDocument(
                        DocumentModel(
                            null,
                            path,
                            name,
                            date,
                            time, 1, isPdf
                        )
                    )
                } else {
                    Log.d("Document", "document all ready exist")
                }
            }
        }
    }

    fun showProgress(message: String?) {
        // The content view must be set before findViewById can find the message TextView.
        progressDialog?.setContentView(R.layout.progress_dialog)
        val progressText = progressDialog?.findViewById<TextView>(R.id.message)
        progressText?.text = message
        // Not cancelable, so the user cannot dismiss the dialog with back or an outside tap.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
        // The window size and transparent background are set after show(), so the dialog wraps its
        // content instead of using the default dialog frame.
        val window = progressDialog?.window
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
