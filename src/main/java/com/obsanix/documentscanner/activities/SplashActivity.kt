package com.obsanix.documentscanner.activities

import ads.ActionCallbacks
import ads.AdmobNative
import ads.InterstitialContentCallback
import ads.InterstitialLoadCallback
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.language.LanguageDialogHelper
import app.language.LocaleHelper
import app.listeners.ConsentFormListener
import app.listeners.PageImportRunnable
import app.listeners.SplashNextActivityCoroutine
import app.ui.AppPreferences
import com.obsanix.documentscanner.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import consent.ConsentInfoFailureListener
import consent.ConsentInfoSuccessListener
import consent.ConsentManager
import app.ads.AdState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Splash screen. It applies the saved language, shows a fullscreen layout, logs the open event and
 * requests consent info. Later it polls for an interstitial before opening the language dialog.
 */
class SplashActivity : AppCompatActivity(), LanguageDialogHelper.LanguageSelectionListener {
    private var mainHandler: Handler? = null
    val settings by lazy { AppPreferences(this) }

    private var mAdView: AdView? = null

    /**
     * This runs before onCreate, so the language is read straight from SharedPreferences instead
     * of through settings. The wrapped context must go to super for resources to use the chosen
     * locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        // A null newBase throws here.
        val prefs = newBase!!.getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
        val language = prefs.getString("Language", "English")
        Log.d("Language", language!!)

        // Names are compared exactly and case-sensitively, so a stored value must match the key as
        // written, including "CZech". A missing or unknown name falls back to "en". Hebrew and
        // Indonesian use iw and in, the codes java.util.Locale has traditionally used for them.
        val languageCode = when (prefs.getString("Language", "English")!!) {
            "German" -> {
                // Code to handle German language selection
                "de"
            }

            "French" -> {
                // Code to handle French language selection
                "fr"

            }

            "Arabic" -> {
                // Code to handle Arabic language selection
                "ar"

            }

            "Afrikaans" -> {
                // Code to handle Afrikaans language selection
                "af"

            }

            "Persian" -> {
                // Code to handle Persian language selection
                "fa"

            }

            "Turkish" -> {
                // Code to handle Turkish language selection
                "tr"

            }

            "Malay" -> {
                // Code to handle Malay language selection
                "ms"
            }

            "Hindi" -> {
                // Code to handle Hindi language selection
                "hi"
            }

            "Greek" -> {
                // Code to handle Greek language selection
                "el"

            }

            "Dutch" -> {
                // Code to handle Dutch language selection
                "nl"

            }

            "CZech" -> {
                // Code to handle Czech language selection
                "cs"

            }

            "Thai" -> {
                // Code to handle Thai language selection
                "th"

            }

            "Spanish" -> {
                // Code to handle Spanish language selection
                "es"

            }

            "Italian" -> {
                // Code to handle Italian language selection
                "it"

            }

            "Japanese" -> {
                // Code to handle Japanese language selection
                "ja"

            }

            "Russian" -> {
                // Code to handle Russian language selection
                "ru"

            }

            "Portuguese" -> {
                // Code to handle Portuguese language selection
                "pt"

            }

            "Indonesian" -> {
                // Code to handle Indonesian language selection
                "in"

            }

            "Chinese" -> {
                // Code to handle Chinese language selection
                "zh"

            }

            "Korean" -> {
                // Code to handle Korean language selection
                "ko"

            }

            "Vietnamese" -> {
                // Code to handle Vietnamese language selection
                "vi"

            }

            "Norwegian" -> {
                // Code to handle Norwegian language selection
                "no"

            }

            "Hebrew" -> {
                // Code to handle Hebrew language selection
                "iw"
            }

            else -> {
                // Code to handle English language selection
                "en"
            }
        }
        val context = LocaleHelper.setLocale(newBase, languageCode)

        super.attachBaseContext(context)
    }

    companion object {
        /**
         * This is process-wide and outlives the activity. Every onCreate sets it to true again.
         */
        @JvmField
        var splashShown = true
    }

    /**
     * Counts polling ticks in showInterstitialThenNavigate. It is capped at 16, so at one tick per
     * second the wait is about 16 seconds.
     */
    private var counter = 0


    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private val languageDialog by lazy { AdmobNative() }
    val consentForm by lazy { ConsentManager.getManager(this) }
    val initializationStarted = AtomicBoolean(false)
    /**
     * Created lazily and shared with LanguageDialogHelper. Dismissing it in onDestroy creates it
     * first if it was never shown, and dismissing a dialog that isn't showing does nothing.
     */
    private val dialog: Dialog by lazy {
        Dialog(
            this,
            android.R.style.Theme_Light_NoTitleBar_Fullscreen
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        // Resetting to 0 makes showCounter % 3 == 0, so the first loaded ad on this launch is
        // shown.
        AdState.showCounter = 0
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // Check if the device is connected to the internet
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)

            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                }
            }
        }

        // Callbacks posted to this handler are cleared in onDestroy.
        mainHandler = Handler(mainLooper)
        mAdView = AdView(this)
        firebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("A001_splash_open", "user open the app")
        firebaseAnalytics.logEvent("A001_splash_open", bundle)

        splashShown = true
        val textView: TextView = findViewById(R.id.lang_name)
        textView.text = settings.language
        // On first launch (the key defaults to true) the language row stays hidden.
        if (settings.preferences.getBoolean(settings.firstTimeKey, true)){
            findViewById<ConstraintLayout>(R.id.lang_container).visibility = View.GONE
        }
        // Request an update of the user's consent information
        val consentListener = ConsentFormListener(this)
        val parameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        // onCreate itself never calls showInterstitialThenNavigate. The result goes only to the
        // two consent listeners built around consentListener.
        consentForm.consentInformation.requestConsentInfoUpdate(
            this,
            parameters,
            ConsentInfoSuccessListener(this, consentListener),
            ConsentInfoFailureListener(consentListener)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog.dismiss()
        mainHandler?.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        mAdView?.destroy()
    }

    /**
     * This is a separate handler from mainHandler and is used only for the polling ticks.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * One fixed instance, so each tick reposts the same Runnable.
     */
    private val delayedNavigation = Runnable { showInterstitialThenNavigate() }
    /**
     * Premium users go straight to the language dialog. Other users start a load if no ad is held,
     * then check once per call. With no ad, another tick is posted 1000 ms later. Calls 1–16 try;
     * call 17 gives up and shows the dialog.
     */
    fun showInterstitialThenNavigate() {
        // Try to show ad up to 16 times, one second apart
        Log.d("Splash", "isPremium: ${settings.isPremium()}, counter: $counter, isAdLoaded: ${AdState.interstitialAd != null}")
        if (!settings.isPremium()) {
            findViewById<TextView>(R.id.ad_title).visibility = View.VISIBLE
            if (AdState.interstitialAd == null) {
                // Only the first unit id is ever requested.
                val splashInterstitial = listOf(
                    getString(R.string.splash_interstitial1),
                    getString(R.string.splash_interstitial2),
                    getString(R.string.splash_interstitial3)
                )
                // isLoading keeps later ticks from starting a second load while one is in flight.
                if (splashInterstitial.isNotEmpty() && !settings.isPremium() && AdState.interstitialAd == null && !AdState.isLoading) {
                    AdState.isLoading = true
                    InterstitialAd.load(
                        this, splashInterstitial[0], AdRequest.Builder().build(), InterstitialLoadCallback()
                    )
                }
            }

            if (counter < 16) {
                try {
                    // Incremented first, so the 16th call is the last attempt. Example: counter 15
                    // → 16 still tries, and the next call takes the else branch.
                    counter++
                    val ad: InterstitialAd? = AdState.interstitialAd
                    val callback = object : ActionCallbacks {
                        override fun onAdDismissed() {
                            // Code to be executed when an ad is dismissed.
                            findViewById<TextView>(R.id.ad_title).visibility = View.INVISIBLE
                            showLanguageDialog()
                            uiHandler.removeCallbacks(delayedNavigation)
                        }

                        override fun onAdFailedToShow() {
                            // Code to be executed when the ad fails to show.
                            findViewById<TextView>(R.id.ad_title).visibility = View.INVISIBLE
                            showLanguageDialog()
                            uiHandler.removeCallbacks(delayedNavigation)
                        }

                        override fun onAdShown() {
                            // Code to be executed when an impression is recorded
                            // for an ad.
                        }
                    }
                    if (ad != null) {
                        // The ad is shown only when showCounter is 0, 3, 6 and so on. Other values
                        // take the dismissed path and go straight to the dialog without an ad.
                        if (AdState.showCounter % 3 == 0) {
                            ad.show(this)
                            AdState.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(callback)
                        } else callback.onAdDismissed()
                    } else {
                        // next tick
                        uiHandler.removeCallbacks(delayedNavigation)
                        // Polls again in one second while the ad is still loading or has failed.
                        uiHandler.postDelayed(delayedNavigation, 1000)
                    }
                } catch (ignored: Exception) {
                }
            } else {
                // The 16 tries are used up and no ad was shown, so the app moves on without one.
                showLanguageDialog()
                uiHandler.removeCallbacks(Runnable { })
            }
        } else {
            showLanguageDialog()
        }
    }

    fun showLanguageDialog() {
        // The key defaults to true, so the dialog shows until something stores false.
        if (settings.preferences.getBoolean(settings.showLanguageKey, true)) {
            val bundle = Bundle()
            bundle.putString("A003_select_language", "language dialog open")
            firebaseAnalytics.logEvent("A003_select_language", bundle)
            // Make sure the native ad helper is created
            languageDialog
            val languageDialogHelper = LanguageDialogHelper(this, this)
            languageDialogHelper.showLanguageDialog(dialog, mAdView!!)
            languageDialogHelper.listener = this
        }
        // With the dialog switched off nothing calls onLanguageSelected, so the app moves on now.
        if (!settings.preferences.getBoolean(settings.showLanguageKey, true)) {
            mainHandler?.post(PageImportRunnable(this, 0))
        }
    }

    /**
     * Opens the next screen, onboarding on the first run and MainActivity after it, one second
     * later. The coroutine ends with the splash if it is destroyed first.
     */
    fun navigateNext() {
        lifecycleScope.launch { SplashNextActivityCoroutine(1000L, this@SplashActivity).run() }
    }


    /**
     * Runs 1000 ms later on the main looper. It acts only when ConsentManager.isCanRequestADs is
     * false.
     */
    override fun onLanguageSelected() {
        // The dialog is closed: the app moves on through mainHandler, which onDestroy clears.
        mainHandler?.post(PageImportRunnable(this, 0))
        Handler(Looper.getMainLooper()).postDelayed({
            if (!ConsentManager.isCanRequestADs) {
                val adView = mAdView
                if (adView != null && adView.adUnitId !== resources.getString(R.string.main_banner)) {
                    adView.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            val list =
                                listOf(getString(R.string.main_banner),  getString(R.string.main_banner2))
                            // list[0] means main_banner is always used, and main_banner2 is never
                            // picked.
                            adView.adUnitId = list[0]
                            adView.loadAd(AdRequest.Builder().build())
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Code to be executed when an ad request fails.
                        }

                    }
                    adView.loadAd(AdRequest.Builder().build())
                }
            }
        }, 1000)
    }
}
