/*
 * Builds and shows a full-screen language picker dialog that cannot be cancelled by the back key
 * or an outside touch. It inflates the layout and pre-checks the radio button that matches the
 * stored language name. It keeps the done button hidden behind a progress bar until a delayed
 * fade-in. It then either loads an inline adaptive banner into the dialog or hides the ad area.
 * Radio changes, the done button and the cross button are handed to separate listener objects, and
 * each receives this helper, so they share settings, savedCode, language and listener.
 */
package app.language

import ads.InlineAdaptiveListener
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.ui.AppPreferences
import util.DimensUtils

class LanguageDialogHelper(
    @JvmField val activity: Activity,
    @JvmField val context: Context
) {

    /**
     * Backed by the given context; this class reads language and isPremium from it when the dialog
     * is built.
     */
    @JvmField
    val settings = AppPreferences(context)
    /**
     * Optional callback that stays null until a caller assigns it.
     */
    @JvmField
    var listener: LanguageSelectionListener? = null
    /**
     * Read once when the helper is constructed, so it does not follow later preference changes
     * unless it is reassigned.
     */
    @JvmField
    var savedCode: String? = settings.languageCode
    @JvmField
    var language: String? = settings.language

    interface LanguageSelectionListener {
        fun onLanguageSelected()
    }

    /**
     * The caller supplies both objects; the dialog's content is replaced, and adView is attached
     * and loaded only when the device is online and not premium.
     */
    fun showLanguageDialog(dialog: Dialog, adView: AdView) {
        val savedLanguage = settings.language
        Log.d("Language", savedLanguage)

        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's layout params are not applied here; the window
        // size is forced further down instead.
        val dialogView: View = inflater.inflate(R.layout.languages_dialog, null, false)

        val done = dialogView.findViewById<View>(R.id.done)
        val allButton = dialogView.findViewById<View>(R.id.btn_cross)
        val progres = dialogView.findViewById<ProgressBar>(R.id.progresBar)
        val group = dialogView.findViewById<RadioGroup>(R.id.file_type_radio_group)

        // check the button of the saved language
        when (savedLanguage) {
            "English" -> dialogView.findViewById<RadioButton>(R.id.english).isChecked = true
            "French" -> dialogView.findViewById<RadioButton>(R.id.french).isChecked = true
            "Spanish" -> dialogView.findViewById<RadioButton>(R.id.spanish).isChecked = true
            "Arabic" -> dialogView.findViewById<RadioButton>(R.id.arabic).isChecked = true
            "German" -> dialogView.findViewById<RadioButton>(R.id.german).isChecked = true
            "Persian" -> dialogView.findViewById<RadioButton>(R.id.persian).isChecked = true
            "Afrikaans" -> dialogView.findViewById<RadioButton>(R.id.afrikaans).isChecked = true
            "Indonesian" -> dialogView.findViewById<RadioButton>(R.id.indonesian).isChecked = true
            "Portuguese" -> dialogView.findViewById<RadioButton>(R.id.portuguese).isChecked = true
            "Malay" -> dialogView.findViewById<RadioButton>(R.id.malay).isChecked = true
            "Turkish" -> dialogView.findViewById<RadioButton>(R.id.turkish).isChecked = true
            "Russian" -> dialogView.findViewById<RadioButton>(R.id.russian).isChecked = true
            "Italian" -> dialogView.findViewById<RadioButton>(R.id.italian).isChecked = true
            "Chinese" -> dialogView.findViewById<RadioButton>(R.id.chinese).isChecked = true
            "Korean" -> dialogView.findViewById<RadioButton>(R.id.korean).isChecked = true
            "Hindi" -> dialogView.findViewById<RadioButton>(R.id.hindi).isChecked = true
            "Japanese" -> dialogView.findViewById<RadioButton>(R.id.japanese).isChecked = true
            "Vietnamese" -> dialogView.findViewById<RadioButton>(R.id.vietnamese).isChecked = true
            "Greek" -> dialogView.findViewById<RadioButton>(R.id.greek).isChecked = true
            "CZech" -> dialogView.findViewById<RadioButton>(R.id.czech).isChecked = true
            "Dutch" -> dialogView.findViewById<RadioButton>(R.id.dutch).isChecked = true
            "Norwegian" -> dialogView.findViewById<RadioButton>(R.id.norwegian).isChecked = true
            "Thai" -> dialogView.findViewById<RadioButton>(R.id.thai).isChecked = true
            "Hebrew" -> dialogView.findViewById<RadioButton>(R.id.hebrew).isChecked = true
        }

        // reveal the done button after three seconds
        Handler(Looper.getMainLooper()).postDelayed(
            FadeInRunnable(done, progres), 3000L
        )

        // With both flags off, the dialog can only be closed through its own buttons, whose
        // listeners receive this dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Must run before the dialog.findViewById calls below, because those look up views inside
        // the content set here.
        dialog.setContentView(dialogView)

        val adContainer = dialog.findViewById<View>(R.id.ad_container)
        val inlineContainer = dialog.findViewById<FrameLayout>(R.id.inline_container)

        // Online means the active network reports Wi-Fi, cellular or Ethernet transport; no active
        // network or no capabilities gives false.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = if (network != null) cm.getNetworkCapabilities(network) else null
        val isNetwork = capabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false

        // the inline banner is shown only when online and not premium
        if (isNetwork && !settings.isPremium) {
            // adView must not already have a parent, or addView throws IllegalStateException.
            inlineContainer.addView(adView)
            val adUnitId = activity.getString(R.string.splash_adaptive_banner)
            adView.adUnitId = adUnitId

            // The activity must be an AppCompatActivity here, or the cast throws ClassCastException.
            val display: Display = (activity as AppCompatActivity).windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // Screen width in pixels divided by density is passed through DimensUtils.toDp and
            // reduced by 40; for example, 1080 px at density 2.75 gives about 392.7 before toDp.
            val adWidthScaled = DimensUtils.toDp(outMetrics.widthPixels / density) - 40
            // The banner's height is capped at 250 for the computed width.
            adView.adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidthScaled, 250)

            val adRequest = AdRequest.Builder().build()
            val adListener = InlineAdaptiveListener()
            adView.adListener = adListener
            adView.loadAd(adRequest)
        } else {
            // Offline or premium: the whole ad area is collapsed and adView is never attached or
            // loaded.
            adContainer.visibility = View.GONE
        }

        // Each listener gets this helper so it can read and update the shared fields.
        group.setOnCheckedChangeListener(LanguageRadioListener(this))

        done.setOnClickListener(ApplyLanguageListener(this, dialog))

        allButton.setOnClickListener(CancelLanguageListener(this, dialog))

        // Skips showing for a finishing activity; a stale window token raises BadTokenException,
        // which is logged and leaves the dialog unshown.
        if (!activity.isFinishing) {
            try {
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                Log.d("Exception", e.message!!)
            }
        }

        // Applied after show() so that the window is stretched to fill the screen in both
        // directions.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Posted on the main looper 3000 ms after building the dialog; it hides the progress bar and
     * makes the view visible while fading it from transparent to opaque over 1800 ms.
     */
    private class FadeInRunnable(
        private val view: View,
        private val bar: ProgressBar
    ) : Runnable {
        override fun run() {
            val fadeInAnimation = AlphaAnimation(0f, 1f)
            fadeInAnimation.duration = 1800
            view.startAnimation(fadeInAnimation)
            bar.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }
}
