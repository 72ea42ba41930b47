/*
 * Handles taps on navigation drawer items by switching on each item's numeric identifier. Each
 * handled branch except 11 clears and refills the shared helper.eventParams bundle, logs one
 * analytics event through helper.analytics and closes the drawer via helper.getResult(). Branches
 * 1–4 and 12 build a navigator, then either show the shared interstitial from AdsHandler with a
 * callback that holds the navigator, or call the navigator's onAdDismissed at once. Only those
 * branches fall through to increment AdsHandler.adsCount. The other branches open a dialog, a
 * share intent or a store page and return early, and unknown identifiers return true.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import app.ads.AdState as AdsHandler
import app.helpers.ActivityHelper
import app.listeners.MultiActionClickListener2
import app.listeners.TextSignatureClickListener
import app.util.ViewUtils
import ads.AdmobNative
import ads.InterstitialContentCallback
import com.obsanix.documentscanner.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import android.view.ViewGroup

/**
 * Holds the host activity, used for dialogs, intents and ad display, and the DrawerHelper, which
 * supplies analytics, the event bundle, the drawer result, the lazily created native ad loader and
 * the premium check.
 */
class DrawerMenuListener(private val activity: Activity, private val helper: DrawerHelper) : Drawer.OnDrawerItemClickListener {

    /**
     * The drawer identifier is narrowed to Int before matching. Every handled item returns false,
     * and any identifier without a branch returns true.
     */
    override fun onItemClick(view: View?, position: Int, menuItem: IDrawerItem<*, *>):Boolean {
        val identifier = menuItem.identifier.toInt()
        // eventParams is one bundle shared across clicks, so clearing it first keeps keys from an
        // earlier click out of this event.
        helper.eventParams.clear()

        if (identifier == 1) {
            helper.eventParams.putString("F001_drawer_business_card_button", "user click drawer bussiness card button")
            helper.analytics.logEvent("F001_drawer_business_card_button", helper.eventParams)
            helper.getResult().closeDrawer()
            val navigator = CameraNavigator(activity)
            // The interstitial is shown on every third navigation
            val interstitialAd = AdsHandler.interstitialAd
            // Worked example: if adsCount starts at 0, four navigation taps see counts 0, 1, 2 and
            // 3, so an ad can appear on the first and fourth tap. A null interstitial always takes
            // the direct path.
            if (interstitialAd != null && AdsHandler.adsCount % 3 == 0) {
                interstitialAd.show(activity)
                // The callback receives the navigator, so navigation waits on the ad. The else
                // branch calls onAdDismissed itself, so the same navigator step runs when no ad is
                // shown.
                AdsHandler.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(navigator)
            } else {
                navigator.onAdDismissed()
            }
        } else if (identifier == 2) {
            helper.eventParams.putString("F002_drawer_document_scanner_button", "user click drawer document scanner button")
            helper.analytics.logEvent("F002_drawer_document_scanner_button", helper.eventParams)
            helper.getResult().closeDrawer()
            // Items 2, 3 and 4 repeat the ad gating of item 1 and differ only in the navigator
            // they build.
            val navigator = DocumentScannerNavigator(activity)
            val interstitialAd = AdsHandler.interstitialAd
            if (interstitialAd != null && AdsHandler.adsCount % 3 == 0) {
                interstitialAd.show(activity)
                AdsHandler.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(navigator)
            } else {
                navigator.onAdDismissed()
            }
        } else if (identifier == 3) {
            helper.eventParams.putString("F003_drawer_history_button", "user click drawer history button")
            helper.analytics.logEvent("F003_drawer_history_button", helper.eventParams)
            helper.getResult().closeDrawer()
            val navigator = HistoryNavigator(activity)
            val interstitialAd = AdsHandler.interstitialAd
            if (interstitialAd != null && AdsHandler.adsCount % 3 == 0) {
                interstitialAd.show(activity)
                AdsHandler.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(navigator)
            } else {
                navigator.onAdDismissed()
            }
        } else if (identifier == 4) {
            helper.eventParams.putString("F004_drawer_saved_button", "user click saved button from drawer")
            helper.analytics.logEvent("F004_drawer_saved_button", helper.eventParams)
            helper.getResult().closeDrawer()
            val navigator = NewSavedNavigator(activity)
            val interstitialAd = AdsHandler.interstitialAd
            if (interstitialAd != null && AdsHandler.adsCount % 3 == 0) {
                interstitialAd.show(activity)
                AdsHandler.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(navigator)
            } else {
                navigator.onAdDismissed()
            }
        } else if (identifier == 5) {
            helper.eventParams.putString("F005_drawer_rate_app", "user click rate app from drawer")
            helper.analytics.logEvent("F005_drawer_rate_app", helper.eventParams)
            helper.getResult().closeDrawer()
            // Because the dialog is not cancelable, back presses and outside taps leave it open,
            // and only the close and rate views, which carry listeners, give a way out.
            val dialog = Dialog(activity)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.rateus_dialog)

            val rateButton = dialog.findViewById<TextView>(R.id.rate)
            val ratingBar = dialog.findViewById<RatingBar>(R.id.rating)
            val closeButton = dialog.findViewById<TextView>(R.id.close)

            closeButton.setOnClickListener(TextSignatureClickListener(dialog, 2))
            // The rating bar's listener receives the rate button, and the rate button's listener
            // receives the rating bar, so each listener can reach the other view.
            ratingBar.onRatingBarChangeListener = RatingChangeListener(rateButton, activity)
            rateButton.setOnClickListener(RateClickListener(dialog, ratingBar, activity))

            dialog.show()
            // After show(), the window is sized to full width and content height, and its
            // background is made transparent so only the layout's own drawing shows.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Dialog, share, store and disclaimer branches return here early, so they never reach
            // the adsCount increment at the end.
            return false
        } else if (identifier == 6) {
            helper.eventParams.putString("F006_drawer_share_app", "user click share app from drawre")
            helper.analytics.logEvent("F006_drawer_share_app", helper.eventParams)
            helper.getResult().closeDrawer()
            val shareIntent = Intent()
            // This is a plain-text SEND intent. Its text ends with a store link built from this
            // app's package name, so the link follows the installed application id.
            shareIntent.action = "android.intent.action.SEND"
            shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name))
            shareIntent.putExtra(
                "android.intent.extra.TEXT",
                "To Scan and Organize ID Card, Business Card & Documents, Try \n\nhttps://play.google.com/store/apps/details?id=" + activity.packageName
            )
            shareIntent.type = "text/plain"
            view!!.context.startActivity(shareIntent)
            return false
        } else if (identifier == 7) {
            helper.eventParams.putString("F007_drawer_privacy_policy", "user click privacy policy from drawer")
            helper.analytics.logEvent("F007_drawer_privacy_policy", helper.eventParams)
            helper.getResult().closeDrawer()
            val dialog = Dialog(activity)
            dialog.setContentView(R.layout.user_agreement)
            val adContainer = dialog.findViewById<FrameLayout>(R.id.ad_container)
            val title = dialog.findViewById<TextView>(R.id.title)
            if (title != null) {
                title.text = activity.getString(R.string.privacy_policy)
            }
            val okButton = dialog.findViewById<TextView>(R.id.dialog_ok)
            if (okButton != null) {
                okButton.text = activity.getString(R.string.done)
            }

            // The network counts as present only when the active network reports a Wi-Fi, cellular
            // or Ethernet transport. With no active network, no capabilities or only another
            // transport, the ad container is hidden instead.
            val connectivityManager = activity.getSystemService("connectivity") as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities =
                if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
            val hasNetwork = networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

            if (hasNetwork) {
                // lazyResult is cast to AdmobNative, which loads into adContainer using the
                // NativeAdView inside this dialog's layout. The ad unit string resource and the
                // view model's premium flag are passed along.
                val localAdmobNative = helper.lazyResult.value as AdmobNative
                localAdmobNative.loadNativeAd(
                    activity,
                    adContainer,
                    dialog.findViewById<View>(R.id.ad_unified_layout) as NativeAdView,
                    activity.getString(R.string.main_native_advance),
                    helper.viewModel.isPremium(),
                    true
                )
            } else {
                ViewUtils.setVisible(adContainer, false)
            }

            // PrivacyDoneListener receives the helper and this dialog. The link view gets a
            // MultiActionClickListener2 built with 3, but only if the layout contains it.
            dialog.findViewById<TextView>(R.id.dialog_ok).setOnClickListener(PrivacyDoneListener(helper, dialog))
            val linkButton = dialog.findViewById<TextView>(R.id.link)
            linkButton?.setOnClickListener(MultiActionClickListener2(activity, 3))
            dialog.show()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Unlike the rating dialog, this window fills the screen in both directions.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return false
        } else if (identifier == 8) {
            helper.eventParams.putString("F008_drawer_more_apps", "user click more apps from drawer")
            helper.analytics.logEvent("F008_drawer_more_apps", helper.eventParams)
            helper.getResult().closeDrawer()
            // The market: URI needs an installed app that can handle it. If none exists, the
            // ActivityNotFoundException sends the same publisher lookup to the store's web page.
            try {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Studio")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio")))
            }
            return false
        } else if (identifier == 10) {
            helper.eventParams.putString("F010_drawer_disclaimer", "user click disclaimer button from drawer")
            helper.analytics.logEvent("F010_drawer_disclaimer", helper.eventParams)
            helper.getResult().closeDrawer()
            // Showing the disclaimer is left entirely to ActivityHelper.
            ActivityHelper.showDisclaimer(activity)
            return false
        } else if (identifier == 11) {
            // Item 11 only closes the drawer, without logging an event.
            helper.getResult().closeDrawer()
            return false
        } else if (identifier == 12) {
            // Item 12 logs under an F011 key and uses the same ad gating, this time with a
            // BannerAdLauncher that also receives the helper.
            helper.eventParams.putString("F011_drawer_select_language", "user click on language button from drawer")
            helper.analytics.logEvent("F011_drawer_select_language", helper.eventParams)
            helper.getResult().closeDrawer()
            val navigator = BannerAdLauncher(activity, helper)
            val interstitialAd = AdsHandler.interstitialAd
            if (interstitialAd != null && AdsHandler.adsCount % 3 == 0) {
                interstitialAd.show(activity)
                AdsHandler.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(navigator)
            } else {
                navigator.onAdDismissed()
            }
        } else {
            // Any identifier without a branch, such as 9, is left unhandled and reported as true.
            return true
        }

        // Only branches 1–4 and 12 reach this line, whether or not an ad was shown, so each
        // navigation advances the modulo-3 cycle by one.
        AdsHandler.adsCount++
        return false
        
    }
}
