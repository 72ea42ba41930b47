/*
 * Hosts the crop screen, in one of two modes chosen from the launching intent. With a serializable
 * "multiple" list, each page gets its own CropImage inside a ViewPager2. With only "file_path", a
 * single image is loaded into the layout's iv_crop view. The activity applies the saved language
 * before inflation and loads a native ad when online and not premium. It also starts one shared
 * interstitial load through AdState. The cropImage field tracks the current page's view for the
 * full-crop button, and a back press must be confirmed before the screen closes.
 */
package com.obsanix.documentscanner.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.listeners.CropImageLoader
import app.listeners.CropperMultiPageJob
import app.listeners.CropperNextClickListener
import app.listeners.SwitchingClickListener
import app.saved.CropperAdapter
import app.language.LocaleHelper
import app.ui.AppPreferences
import ads.AdmobNative
import ads.InterstitialLoadCallback
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.croplib.CropImage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.AdState

@Suppress("DEPRECATION")
class CropperActivity : AppCompatActivity() {

    /**
     * Created by showProgressDialog. It is null until that runs.
     */
    var progressDialog: Dialog? = null
    /**
     * In batch mode this is refreshed from the current page on every scroll callback, so it stays
     * null until the first callback fires.
     */
    var cropImage: CropImage? = null
    private var pageAdapter: CropperAdapter? = null
    /**
     * This is non-null only when the "multiple" extra is present, and that choice selects batch
     * mode throughout onCreate.
     */
    @JvmField var batchList: ArrayList<Any?>? = null
    var cardTitle:String? = null
    var cardDetail:String? = null
    lateinit var mAnalytics: FirebaseAnalytics
    @JvmField val bundle = Bundle()
    private lateinit var preferences: AppPreferences
    /**
     * Lazy, so the AdmobNative object is created only when a native ad is actually requested.
     */
    private val adFactory = lazy { AdmobNative() }

    override fun attachBaseContext(newBase: Context) {
        val pre = newBase.getSharedPreferences("My Preferences", MODE_PRIVATE)
        Log.d("Language", pre.getString("Language", "English")!!)
        // The stored name is matched exactly, including letter case. For example, "Hebrew" yields
        // "iw". An unlisted name returns early and keeps the context's default locale.
        val language: String? = when (pre.getString("Language", "English")) {
            "English" -> "en"
            "French" -> "fr"
            "German" -> "de"
            "Russian" -> "ru"
            "Japanese" -> "ja"
            "Spanish" -> "es"
            "Korean" -> "ko"
            "Italian" -> "it"
            "Portuguese" -> "pt"
            "Hindi" -> "hi"
            "Chinese" -> "zh"
            "Arabic" -> "ar"
            "Dutch" -> "nl"
            "Afrikaans" -> "af"
            "Persian" -> "fa"
            "Hebrew" -> "iw"
            "CZech" -> "cs"
            "Malay" -> "ms"
            "Thai" -> "th"
            "Turkish" -> "tr"
            "Indonesian" -> "in"
            "Norwegian" -> "no"
            "Greek" -> "el"
            "Vietnamese" -> "vi"
            else -> return super.attachBaseContext(newBase)
        }
        // The non-null assertion holds because the else branch has already returned.
        super.attachBaseContext(LocaleHelper.setLocale(newBase, language!!))
    }

    companion object {
        /**
         * Shows a non-cancelable dialog with a transparent background and WRAP_CONTENT size. It
         * then starts CropperMultiPageJob with the activity as receiver, so the dialog is already
         * visible while the job runs.
         */
        fun showProgressDialog(activity: CropperActivity) {
            activity.progressDialog = Dialog(activity)
            val message: String = activity.getString(R.string.loading_message)
            activity.progressDialog?.setContentView(R.layout.progress_dialog)
            val tvMessage: TextView? = activity.progressDialog?.findViewById(R.id.message)
            tvMessage?.text = message
            activity.progressDialog?.setCancelable(false)
            activity.progressDialog?.show()
            val window: Window? = activity.progressDialog?.window
            window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Because this is launched on lifecycleScope, the job is cancelled if the activity is
            // destroyed first.
            activity.lifecycleScope.launch { activity.CropperMultiPageJob() }
        }

        fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen is set before setContentView so the layout is inflated into the fullscreen
        // window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_cropper)
        preferences = AppPreferences(this)
        mAnalytics = Firebase.analytics
        val scannedImageFilePath = intent.getStringExtra("file_path")
        cardTitle = intent.getStringExtra("title")
        cardDetail = intent.getStringExtra("detail")
        if (intent.getSerializableExtra("multiple") != null) {
            Log.d("Cropper", "not null")
            // The cast is unchecked, so the extra's element types are not verified here.
            batchList = intent.getSerializableExtra("multiple") as ArrayList<Any?>
        }
        Log.d("Cropper", "BCardList:" + batchList?.size)

        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // The device counts as online only if the active network has a Wi‑Fi, cellular or Ethernet
        // transport. A network with only another transport counts as offline and hides the native
        // ad container.
        val isConnected: Boolean = network != null && capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            )
        if (isConnected) {
            val adView = findViewById<NativeAdView>(R.id.native_adView)
            // Premium users skip the native ad request entirely.
            if (!preferences.isPremium()) {
                adFactory.value.loadNativeAd(
                    this,
                    findViewById(R.id.native_container),
                    adView,
                    getString(R.string.main_native_advance),
                    preferences.isPremium(),
                    false
                )
            }
        } else {
            ViewUtils.setVisible(findViewById(R.id.native_container), false)
        }

        // Three IDs are listed, but only the first is used for the load below.
        val interstitialIds = listOf(
            getString(R.string.main_interstitial1),
            getString(R.string.main_interstitial2),
            getString(R.string.main_interstitial3)
        )

        val preload = preferences.isPremium()
        if(interstitialIds.isNotEmpty() && !preload){
            // AdState is shared across screens. A new request starts only when no ad is cached and
            // none is in flight, and isLoading is set before the call so a second pass through
            // here does not start a duplicate.
            if(AdState.interstitialAd == null && !AdState.isLoading){
                AdState.isLoading = true
                InterstitialAd.load(this, interstitialIds[0], AdRequest.Builder().build(), InterstitialLoadCallback())
            }
        }

        if (batchList != null) {
            // Touch is blocked until the adapter is attached after the delay, so the user cannot
            // tap controls for pages that do not exist yet.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            ViewUtils.setVisible(findViewById(R.id.progresBar), true)
            ViewUtils.setVisible(findViewById(R.id.iv_crop), false)
            ViewUtils.setVisible(findViewById(R.id.batch_cropping_viewpager), true)
            ViewUtils.setVisible(findViewById(R.id.total_pages), true)

            // ViewPager2 rejects an offscreen limit of 0, so a single page uses 1. Otherwise size
            // − 1 keeps every page alive together with its crop state; for example, 5 pages give a
            // limit of 4.
            if (batchList!!.size ==1){
                findViewById<ViewPager2>(R.id.batch_cropping_viewpager).offscreenPageLimit = 1
            }else
                findViewById<ViewPager2>(R.id.batch_cropping_viewpager).offscreenPageLimit =
                    batchList!!.size - 1
            // After 500 ms this hides the spinner, restores touch and attaches the adapter.
            // Swiping is disabled, so pages change only in code.
            lifecycleScope.launch {
                delay(500)
                ViewUtils.setVisible(findViewById(R.id.progresBar), false)
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                pageAdapter = CropperAdapter(this@CropperActivity, batchList!!)
                findViewById<ViewPager2>(R.id.batch_cropping_viewpager).adapter = pageAdapter
                findViewById<ViewPager2>(R.id.batch_cropping_viewpager).isUserInputEnabled =
                    false
            }

            // This is set once while currentItem is still 0, so it reads "1/N", for example "1/3"
            // for three pages.
            findViewById<TextView>(R.id.total_pages).text =
                "${findViewById<ViewPager2>(R.id.batch_cropping_viewpager).currentItem + 1}" + "/" + "${batchList!!.size}"
        } else if (scannedImageFilePath != null) {
            // Single-image mode. If neither extra is present, nothing is loaded into the view.
            lifecycleScope.launch(
                block = { CropImageLoader(this@CropperActivity, scannedImageFilePath).load() }
            )
        }
        findViewById<RelativeLayout>(R.id.next_container).setOnClickListener(
            CropperNextClickListener(this, 0)
        )

        findViewById<RelativeLayout>(R.id.back_container).setOnClickListener(
            SwitchingClickListener(this, 0)
        )

        // In batch mode the cached cropImage is used when set. Otherwise the current page's
        // CropImage is found through the RecyclerView at child index 0 inside the ViewPager2.
        findViewById<RelativeLayout>(R.id.full_container).setOnClickListener {
            if (batchList != null) {
                if (cropImage == null) {
                    val view: View =
                        findViewById<ViewPager2>(R.id.batch_cropping_viewpager).getChildAt(0) as RecyclerView
                    val currentPosition: Int =
                        findViewById<ViewPager2>(R.id.batch_cropping_viewpager).currentItem
                    val holder =
                        (view as RecyclerView).findViewHolderForAdapterPosition(currentPosition) as CropperAdapter.CropViewHolder?
                    val cropImage = holder?.itemView?.findViewById<CropImage>(R.id.iv_crop)
                    cropImage!!.setFullImgCrop()
                } else cropImage!!.setFullImgCrop()
            } else findViewById<CropImage>(R.id.iv_crop).setFullImgCrop()
        }
        findViewById<ViewPager2>(R.id.batch_cropping_viewpager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Each scroll callback re-reads the current item and caches that page's CropImage,
                // so the full-crop button acts on the visible page.
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    val recyclerView: View =
                        findViewById<ViewPager2>(R.id.batch_cropping_viewpager).getChildAt(0) as RecyclerView
                    val currentPosition: Int =
                        findViewById<ViewPager2>(R.id.batch_cropping_viewpager).currentItem
                    val holder =
                        (recyclerView as RecyclerView).findViewHolderForAdapterPosition(currentPosition) as CropperAdapter.CropViewHolder?
                    cropImage = holder?.itemView?.findViewById<CropImage>(R.id.iv_crop)
                }
            })
        // Back presses go to a confirmation dialog instead of closing the screen directly.
        onBackPressedDispatcher.addCallback {
            showNoteDialog()
        }
    }

    fun showNoteDialog() {
        val builder = AlertDialog.Builder(this)
        val alert = builder.create()
        alert.setTitle(getString(R.string.note))
        val note = getString(R.string.note_detail)
        alert.setMessage(note)

        alert.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel)
        ) { _, _ -> alert.dismiss() }

        // Only the positive button finishes the activity. The negative button just dismisses the
        // dialog and keeps the screen open.
        alert.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.ok)
        ) { _, _ ->
            finish()
            alert.dismiss()
        }
        alert.show()
    }

    override fun onDestroy() {
        // Requests a garbage collection before the activity is torn down.
        System.gc()
        super.onDestroy()
    }
}
