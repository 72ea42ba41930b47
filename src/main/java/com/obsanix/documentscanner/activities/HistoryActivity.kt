/*
 * Shows the saved-document history screen. Before creation, the context is localised from the
 * stored language name. onCreate then builds the toolbar, fills mainItemList in a coroutine,
 * decides whether to show a native ad, and wires up a RecyclerView and a clear-all button.
 * mainItemList is handed to SavedDocumentAdapter, and the load coroutine appends to that same
 * list. The ad decision runs only when the active network has a Wi-Fi, cellular or Ethernet
 * transport, and it waits 300 ms before checking premium status and loadedAdCount.
 */
package com.obsanix.documentscanner.activities

import ads.AdmobNative
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.obsanix.documentscanner.db.entities.History
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LocaleHelper
import app.listeners.HistoryBackClickListener
import app.listeners.HistoryDeleteAllClickListener
import app.listeners.HistoryLoadLatestCoroutine
import app.saved.SavedDocumentAdapter
import app.ui.AppPreferences

class HistoryActivity : AppCompatActivity() {

    // Companion object
    companion object {
        /**
         * Flag handed to HistoryDeleteAllClickListener when the clear-all button is wired up.
         */
        const val DEFAULT_FLAG = 0
    }

    // Properties
    private lateinit var preferences: AppPreferences
    lateinit var adapter: SavedDocumentAdapter
    /**
     * Created empty in onCreate before either adapter is built; the load coroutine appends to it
     * afterwards.
     */
    lateinit var mainItemList: ArrayList<Any>
    /**
     * Nullable and created in onCreate; onDestroy cancels it only while it is showing.
     */
    @JvmField var dialog: Dialog? = null
    lateinit var analytics: FirebaseAnalytics
    @JvmField val savedState = Bundle()
    
    // AdMob related properties
    var loadedAdCount = 0
    /**
     * Created on first use, so AdmobNative is built only when an ad is actually requested.
     */
    private val adHelperLazy by lazy { AdmobNative() }

    /**
     * Maps the language name stored under "Language" in "My Preferences" to a locale code and
     * attaches the context returned by LocaleHelper. A missing key falls back to "English", giving
     * "en"; for example "Hebrew" gives "iw". Matching is exact, so a name not listed (e.g. "Czech"
     * instead of "CZech") takes the else branch.
     */
    override fun attachBaseContext(newBase: Context) {
        val pref = newBase.getSharedPreferences("My Preferences", MODE_PRIVATE)
        val langPref = pref.getString("Language", "English")
        Log.d("Language", langPref!!)
        super.attachBaseContext(
            LocaleHelper.setLocale(
                newBase,
                when (pref.getString("Language", "English")!!) {
                    "English" -> "en"
                    "German" -> "de"
                    "Spanish" -> "es"
                    "French" -> "fr"
                    "Italian" -> "it"
                    "Portuguese" -> "pt"
                    "Turkish" -> "tr"
                    "Russian" -> "ru"
                    "Hindi" -> "hi"
                    "Arabic" -> "ar"
                    "Dutch" -> "nl"
                    "Indonesian" -> "in"
                    "CZech" -> "cs"
                    "Japanese" -> "ja"
                    "Thai" -> "th"
                    "Korean" -> "ko"
                    "Malay" -> "ms"
                    "Norwegian" -> "no"
                    "Persian" -> "fa"
                    "Chinese" -> "zh"
                    "Vietnamese" -> "vi"
                    "Hebrew" -> "iw"
                    "Afrikaans" -> "af"
                    "Greek" -> "el"
                    else -> {
                        // Attach the unchanged context, then return so the outer super call never
                        // runs; a base context can be attached only once, and a second call would
                        // throw.
                        super.attachBaseContext(newBase)
                        return
                    }
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        // Initialize properties
        dialog = Dialog(this)
        preferences = AppPreferences(this)
        mainItemList = arrayListOf()
        adapter = SavedDocumentAdapter(this, mainItemList)
        analytics = Firebase.analytics

        // Setup toolbar
        setSupportActionBar(findViewById(R.id.history_toolbar))
        supportActionBar?.apply {
            title = getString(R.string.history)
            // Language codes "ar", "iw" and "fa" are treated as right-to-left and get the forward
            // icon, so the arrow matches a mirrored layout.
            val isRTL = when (preferences.getLanguageCode()) {
                "ar", "iw", "fa" -> true
                else -> false
            }
            findViewById<androidx.appcompat.widget.Toolbar>(R.id.history_toolbar).apply {
                setNavigationIcon(
                    if (isRTL) R.drawable.ic_forward
                    else R.drawable.ic_back
                )
                setNavigationOnClickListener(HistoryBackClickListener(this@HistoryActivity))
            }
        }

        // Load history items
        var historyRecords: List<History>? = null
        // Runs HistoryLoadLatestCoroutine first, then appends historyRecords; orEmpty turns a null
        // value into an empty list, so addAll is never given null.
        lifecycleScope.launch {
            HistoryLoadLatestCoroutine(this@HistoryActivity).run()
            mainItemList.addAll(historyRecords.orEmpty())
        }

        // Load ads if internet available
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        // With no active network this stays null, and the check below treats that as offline.
        val capabilities = network?.let { cm.getNetworkCapabilities(it) }

        if (capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {

            val adView: NativeAdView = findViewById(R.id.native_adView)
            lifecycleScope.launch {
                // Suspends on the main thread without blocking it; because the coroutine belongs
                // to lifecycleScope, it is cancelled if the activity is destroyed during the wait.
                delay(300)
                if (preferences.isPremium().not()) {
                    // The container is shown and an ad requested only when loadedAdCount is above
                    // zero; at its initial 0 the container is hidden.
                    if (loadedAdCount > 0) {
                        findViewById<FrameLayout>(R.id.native_container).visibility = View.VISIBLE
                        adHelperLazy.loadNativeAd(
                            this@HistoryActivity,
                            findViewById(R.id.native_container),
                            adView,
                            getString(R.string.main_native_advance),
                            preferences.isPremium(),
                            false
                        )
                    } else {
                        findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE
                    }
                } else {
                    findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE
                }
            }
        } else {
            // Offline case: isVisible = false sets the container to GONE, the same as the other
            // hidden branches.
            findViewById<FrameLayout>(R.id.native_container).isVisible = false
        }

        // Recycler setup
        findViewById<RecyclerView>(R.id.history_recyclerView).layoutManager =
            LinearLayoutManager(this)

        adapter = SavedDocumentAdapter(this, mainItemList)
        findViewById<RecyclerView>(R.id.history_recyclerView).adapter = adapter
        val divider = DividerItemDecoration(
            this,
            LinearLayoutManager.VERTICAL
        )
        // Replace the default divider with divider_layer; passing a null theme resolves the
        // drawable without theme attributes.
        divider.setDrawable(
            resources.getDrawable(
                R.drawable.divider_layer,
                null
            )
        )
        findViewById<RecyclerView>(R.id.history_recyclerView).addItemDecoration(
            divider
        )
        // Clear button setup
        findViewById<ImageView>(R.id.clear_all).setOnClickListener(
            HistoryDeleteAllClickListener(
                this,
                DEFAULT_FLAG
            )
        )
    }

    /**
     * Cancelling a dialog that is still showing before the activity goes away keeps its window
     * from being leaked.
     */
    override fun onDestroy() {
        // Dismiss the dialog if it is still showing
        dialog?.takeIf { it.isShowing }?.cancel()
        super.onDestroy()
    }
}
