/*
 * Shows a three-slide onboarding pager with a dot indicator, logs an analytics event when opened,
 * and loads a native ad only when a Wi-Fi, cellular or Ethernet network is active and the user is
 * not premium. Before onCreate runs, attachBaseContext wraps the context in the locale named by
 * the saved "Language" preference, so every layout and string inflated later resolves in that
 * language. A back press goes through markOnboardingDone, which clears the first-time flag in
 * AppPreferences, opens MainActivity and finishes this activity.
 */
package com.obsanix.documentscanner.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.language.LocaleHelper
import app.listeners.OnboardingClickListener
import app.ui.AppPreferences
import app.util.setVisible
import ads.AdmobNative
import com.obsanix.documentscanner.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class OnboardingActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it earlier, for example from attachBaseContext, throws
     * UninitializedPropertyAccessException; markOnboardingDone depends on it.
     */
    lateinit var preferences: AppPreferences

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * AdmobNative is built only on the first read of value, which happens only on the connected,
     * non-premium path in onCreate.
     */
    val nativeAdFactory = lazy { AdmobNative() }

    /**
     * Pages come straight from the fragments list: the item count is the list size, and
     * createFragment returns the stored instance, so every entry must be non-null or the !!
     * throws.
     */
    class SlidesAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        val fragments = mutableListOf<Fragment?>()
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]!!
        }
    }

    /**
     * The flag is written with apply, which updates the in-memory preferences at once and writes
     * to disk in the background, and the flag is set before MainActivity starts; finish removes
     * this activity so back from MainActivity does not return here.
     */
    fun markOnboardingDone() {
        val prefs = preferences.preferences
        val editor = prefs.edit()
        val key = preferences.firstTimeKey
        editor.putBoolean(key, false).apply()

        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Runs before onCreate, so the preferences file is read directly from base instead of through
     * AppPreferences. The stored display name must match a case exactly, including "CZech"; any
     * other value, such as "Swedish", attaches base unchanged and the device locale applies. "iw"
     * and "in" are Java's older codes for Hebrew and Indonesian.
     */
    override fun attachBaseContext(base: Context) {

        val prefs = base.getSharedPreferences("My Preferences", MODE_PRIVATE)
        // "English" is used when the key has never been written.
        val lang = prefs.getString("Language", "English")!!
        Log.d("Language",lang)

        when (lang) {
            "English" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "en"))
            }
            "Spanish" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "es"))
            }
            "Norwegian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "no"))
            }
            "German" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "de"))
            }
            "French" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "fr"))
            }
            "Italian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "it"))
            }
            "Arabic" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "ar"))
            }
            "Portuguese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "pt"))
            }
            "Russian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "ru"))
            }
            "Hindi" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "hi"))
            }
            "Persian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "fa"))
            }
            "Hebrew" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "iw"))
            }
            "Afrikaans" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "af"))
            }
            "CZech" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "cs"))
            }
            "Dutch" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "nl"))
            }
            "Greek" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "el"))
            }
            "Malay" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "ms"))
            }
            "Indonesian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "in"))
            }
            "Turkish" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "tr"))
            }
            "Thai" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "th"))
            }
            "Vietnamese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "vi"))
            }
            "Korean" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "ko"))
            }
            "Japanese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "ja"))
            }
            "Chinese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(base, "zh"))
            }
            else -> {
                super.attachBaseContext(base)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Set before setContentView so the first layout pass already runs without the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_onboarding)
        preferences = AppPreferences(this)
        firebaseAnalytics = Firebase.analytics

        val params = Bundle()
        params.putString("B001_onboarding_slides", "user open onboarding slides")
        firebaseAnalytics.logEvent("B001_onboarding_slides", params)

        // activeNetwork is null when offline, and getNetworkCapabilities may return null; either
        // gives isConnected false, as does a network with none of the three listed transports.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val activeNetwork = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnected = activeNetwork != null && (
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )

        if (isConnected) {
            val nativeAdView = findViewById<NativeAdView>(R.id.native_adView)
            if (!preferences.isPremium()) {
                nativeAdFactory.value.loadNativeAd(
                    this,
                    findViewById(R.id.native_container),
                    nativeAdView,
                    getString(R.string.main_native_advance),
                    preferences.isPremium(),
                    false
                )
            } else {
                // GONE collapses the ad container for premium users so it takes no space in the
                // layout.
                findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE

            }
        } else {
            findViewById<FrameLayout>(R.id.native_container).setVisible(false)

        }

        val fragment1: Fragment = app.scanner.OnboardingFragment1()
        val fragment2: Fragment = app.scanner.OnboardingFragment2()
        val fragment3: Fragment = app.scanner.OnboardingFragment3()


        // The add order sets the page order: fragment1 is page 0 and fragment3 is page 2.
        val adapter = SlidesAdapter(this)
        adapter.fragments.add(fragment1)
        adapter.notifyDataSetChanged()
        adapter.fragments.add(fragment2)
        adapter.notifyDataSetChanged()
        adapter.fragments.add(fragment3)
        adapter.notifyDataSetChanged()


        val viewPager = findViewById<ViewPager2>(R.id.viewpager)
        viewPager.adapter = adapter
        val pageIndicatorView = findViewById<DotsIndicator>(R.id.pageIndicatorView)
        // Bound after the adapter is set, so the indicator sees three pages.
        pageIndicatorView.setViewPager2(viewPager)

        val skipText = findViewById<TextView>(R.id.skip)

        skipText.setOnClickListener(app.listeners.TextSignatureClickListener(this, 1))
        findViewById<TextView>(R.id.next_title).setOnClickListener(
            OnboardingClickListener(
                this,
                1
            )
        )
        // Handle back press on onboarding: go to MainActivity and mark done
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from the start and tied to this activity's lifecycle, so
            // while it is registered the default back action never runs, and even a user who skips
            // every slide is marked done.
            override fun handleOnBackPressed() {
                markOnboardingDone()
            }
        })

    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The view with this id in the activity's layout, or null (OnboardingClickListener's lookup).
     */
    fun findCachedView(id: Int): View? = findViewById(id)

}
