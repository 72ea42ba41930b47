/*
 * Fills and shows a premium subscription dialog, wiring its views to the callbacks the caller
 * supplies. The close view runs dismissRedirect, and the monthly and trial containers call
 * openBillingScreen with true and false. Restore, manage and privacy views get listener objects
 * built around restorePurchase, manageSubscription and the context. Prices stay hidden behind a
 * progress bar while a coroutine polls BillingManager.productDetailsList every 100 ms off the main
 * thread; once the list has entries, formatted prices are filled in on Main. Dismissal runs a
 * DialogDismissListener holding a coroutine scope and disposePayment, and AppOpen.adsDisabled is
 * set just before the dialog is shown.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import app.billing.BillingManager
import app.listeners.EditorApplyNewSavedClickListener
import app.listeners.ImageFilterClickListener
import app.listeners.RotateOrPrivacyClickListener
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ads.AppOpen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PremiumDialogs {
    /**
     * billingManager is the Dialog to fill. Every view lookup and setter on it is null-safe, so a
     * null dialog skips all view work, while the animation load, the price polling and the AppOpen
     * flag still run.
     */
    @JvmStatic fun showPremiumDialog (
        billingManager: Dialog?,
        context: Context,
        dismissRedirect: () -> Unit,
        manageSubscription: () -> Unit,
        restorePurchase: () -> Unit,
        openBillingScreen: (Boolean) -> Unit,
        disposePayment: () -> Unit
    ){

        val coroutine = CoroutineScope(Dispatchers.Main)

        billingManager?.setContentView(R.layout.new_premium)
        billingManager?.setCancelable(false)

        val managePayment =
            billingManager?.findViewById<TextView>(R.id.manage)

        val cancelPayment =
            billingManager?.findViewById<View>(R.id.close)

        val privacyPolicy =
            billingManager?.findViewById<TextView>(R.id.privacy_policy)

        val trialButton =
            billingManager?.findViewById<View>(R.id.trial_container)

        val progressbar =
            billingManager?.findViewById<ProgressBar>(R.id.progress)

        val monthlyPrice =
            billingManager?.findViewById<TextView>(R.id.monthly_price)

        val price =
            billingManager?.findViewById<TextView>(R.id.price)

        // The price view stays hidden until the coroutine below has product details.
        price?.visibility =
            View.GONE

        // Logs how many products are loaded and the first phase price of the first offer of the
        // first product. It prints null while the list is still unset.
        Log.d("InApp",
            "pirce list is :" +
                    BillingManager.productDetailsList?.size +
                    " " +
                    BillingManager.productDetailsList
                        ?.firstOrNull()?.subscriptionOfferDetails
                        ?.firstOrNull()?.pricingPhases
                        ?.pricingPhaseList?.get(0)?.formattedPrice
        )

        managePayment?.let {
            // OR-ing in the underline flag keeps any paint flags already set on the text.
            it.paintFlags =
                it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        privacyPolicy?.let {
            it.paintFlags =
                it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        cancelPayment?.visibility =
            View.VISIBLE

        cancelPayment?.setOnClickListener {
            dismissRedirect()
        }

        // The monthly and trial containers differ only in the Boolean passed to openBillingScreen:
        // true for monthly, false for trial.
        billingManager?.findViewById<View>(R.id.monthly_container)
            ?.setOnClickListener {
                openBillingScreen(true)
            }

        trialButton?.setOnClickListener {
            openBillingScreen(false)
        }

        val animation =
            AnimationUtils.loadAnimation(
                context,
                R.anim.continue_button
            )

        trialButton?.startAnimation(animation)

        val container =
            trialButton

        // Restarting the same animation from onAnimationEnd on the trial container makes the
        // animation repeat continuously.
        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(
                    animation: Animation
                ){

                }

                override fun onAnimationEnd(
                    animation: Animation
                ){
                    container?.startAnimation(animation)
                }

                override fun onAnimationRepeat(
                    animation: Animation
                ){

                }
            }
        )

        CoroutineScope(Dispatchers.Main).launch {
            // Wait until the product details have been loaded
            withContext(Dispatchers.IO){

                // Checks every 100 ms on the IO dispatcher. The loop ends only once
                // productDetailsList is non-null and non-empty, because a null list falls back to
                // false.
                while (
                    true
                ){
                    delay(
                        100
                    )
                    if (
                        BillingManager.productDetailsList?.isNotEmpty()
                            ?: false
                    ){
                        break
                    }
                }
            }

            // When withContext returns, execution is back on Main, so the spinner can be swapped
            // for the price views.
            progressbar?.visibility = View.GONE
            monthlyPrice?.visibility = View.VISIBLE
            price?.visibility = View.VISIBLE

            if (
                BillingManager.productDetailsList?.isNotEmpty(
                ) == true
            ){

                // The monthly text is the first pricing phase of the first offer of product 0. If
                // any step is missing, it falls back to a string resource.
                monthlyPrice?.text =
                    BillingManager.productDetailsList
                        ?.getOrNull(
                            0
                        )?.subscriptionOfferDetails
                        ?.firstOrNull()?.pricingPhases
                        ?.pricingPhaseList
                        ?.firstOrNull()?.formattedPrice
                        ?: billingManager?.context?.getString(
                            R.string._9_99
                        )

                // The second price comes from product 1 and takes the last pricing phase. For
                // example, with phases [trial, paid], the paid phase's formatted price is used;
                // otherwise a second string resource is the fallback.
                val pricedata =
                    BillingManager.productDetailsList
                        ?.getOrNull(
                            1
                        )?.subscriptionOfferDetails
                        ?.firstOrNull()?.pricingPhases
                        ?.pricingPhaseList
                        ?.lastOrNull()?.formattedPrice
                        ?: billingManager?.context?.getString(
                            R.string._19_99
                        )
                // R.string.price is used as a format string, with pricedata as its argument.
                price?.text = String.format(
                    context.getString(
                        R.string.price
                    ),
                    pricedata
                )
            }
        }

        val restoreButton =
            billingManager?.findViewById<View>(
                R.id.restore_purchase
            )

        restoreButton?.setOnClickListener(
            ImageFilterClickListener(restorePurchase, 1)
        )

        managePayment?.setOnClickListener(
            EditorApplyNewSavedClickListener(manageSubscription, 2
            )
        )

        privacyPolicy?.setOnClickListener(
            RotateOrPrivacyClickListener(
                context,
                2
            )
        )

        // The scope created at the top is used only here, handed to the dismiss listener together
        // with disposePayment.
        billingManager?.setOnDismissListener(
            DialogDismissListener(
                coroutine,
                disposePayment
            )
        )

        // Set before show(), so the flag is already true whenever the dialog is on screen.
        AppOpen.adsDisabled =
            true

        billingManager?.show()

        // The window is stretched to full screen after show().
        billingManager?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
