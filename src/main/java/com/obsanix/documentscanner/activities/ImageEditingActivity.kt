/*
 * Edits one stored page image on a single screen. Its mode (filter, rotate, crop or signature)
 * comes from the launching intent's "item" extra, and the page itself is found from the
 * "image_path" position through ActivityHelper. onCreate loads the bitmap and wires every panel.
 * The working image lives in bitmap and the active filter in imageEditor, and both are replaced as
 * the user rotates, crops or picks a filter. Text, date, signature and imported-picture stickers
 * reach stickerView through onDateSet, the text dialog and onActivityResult. Saving draws the
 * capture layout into a PNG named after the position, returns that position to the caller and
 * finishes; actions gated on isPremium open the purchase dialog instead of running.
 */
package com.obsanix.documentscanner.activities

import ads.AdmobNative
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.listeners.AdNavigationClickListener
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.croplib.CropImage
import com.obsanix.documentscanner.sticker.StickerView
import com.google.android.gms.ads.nativead.NativeAdView
import helper.ActivityHelper
import imagefilter.ImageEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LocaleHelper
import com.obsanix.documentscanner.sticker.DrawableSticker as StickerDrawable
import com.obsanix.documentscanner.sticker.TextSticker as StickerText
import app.ui.AppPreferences
import app.ui.PremiumDialogs
import app.util.ViewUtils
import java.io.File
import java.util.Calendar

/**
 * Implements OnDateSetListener so that the DatePickerDialog built in onCreate, which is given this
 * activity as its listener, delivers the chosen day to onDateSet.
 */
class ImageEditingActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * The working image, null until onCreate loads it from the page uri. Rotation and a successful
     * crop replace it. The crop view and the discard button read it back, so it always holds the
     * latest rotated or cropped version rather than the original.
     */
    @JvmField var bitmap: Bitmap? = null
    /**
     * Created once in onCreate, filled and shown by showProgressDialog while saving, and dismissed
     * in finishWithResult.
     */
    @JvmField var progressDialog: Dialog? = null
    lateinit var datePickerDialog: DatePickerDialog
    /**
     * Lazy, so the native ad helper is only built when onCreate decides to load an ad.
     */
    private val adLoader by lazy { AdmobNative() }
    lateinit var newCalendar: Calendar
    lateinit var preferences: AppPreferences
    /**
     * Built on first use from preferences and the shared full-screen dialog. It must not be
     * touched before onCreate assigns preferences, because the lateinit would throw.
     * fullscreenDialog's delegate is created at construction even though it is declared below, so
     * its value is available by the time this runs.
     */
    private val subscriptionManager by lazy {
        BillingManager(
            preferences,
            this,
            fullscreenDialog.value
        )
    }
    /**
     * One Dialog shared by the billing manager and showPurchaseDialog, so both work on the same
     * window. Lazy creation defers it until the activity exists as a context.
     */
    private val fullscreenDialog: Lazy<Dialog> = lazy {
        Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }
    lateinit var stickerView: StickerView
    /**
     * Stays -1 only until onCreate reads the "image_path" extra. After that it picks the page uri,
     * the saved file name and the "adapterPosition" result.
     */
    @JvmField var position: Int = -1
    /**
     * The editor the seekbars act on. Every filter click and rotation swaps in a new editor bound
     * to editor_image, so seekbar moves always apply to the most recent choice.
     */
    @JvmField var imageEditor: ImageEditor? = null
    /**
     * Lazy so that findViewById runs only after setContentView. The keys are view ids, so
     * highlightSelectedFilter can match them against the clicked view's id.
     */
    private val filterLayouts: Lazy<Map<Int, ConstraintLayout>> = lazy {
        mapOf(
            R.id.filter1 to findViewById<ConstraintLayout>(R.id.filter1),
            R.id.filter2 to findViewById<ConstraintLayout>(R.id.filter2),
            R.id.filter3 to findViewById<ConstraintLayout>(R.id.filter3),
            R.id.filter4 to findViewById<ConstraintLayout>(R.id.filter4),
            R.id.filter5 to findViewById<ConstraintLayout>(R.id.filter5),
            R.id.filter6 to findViewById<ConstraintLayout>(R.id.filter6),
            R.id.filter7 to findViewById<ConstraintLayout>(R.id.filter7),
            R.id.filter8 to findViewById<ConstraintLayout>(R.id.filter8),
            R.id.filter9 to findViewById<ConstraintLayout>(R.id.filter9),
            R.id.filter10 to findViewById<ConstraintLayout>(R.id.filter10),
            R.id.filter11 to findViewById<ConstraintLayout>(R.id.filter11)
        )
    }

    /**
     * Reads the stored language name, with "English" as the default when nothing is stored. It
     * maps the name to a locale code and hands LocaleHelper's wrapped context to super before any
     * resources are created, so the whole screen uses that language.
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
        Log.d("Language", sharedPreferences.getString("Language", "English")!!)
        val language = when (sharedPreferences.getString("Language", "English")!!) {
            "English" -> "en"
            "Afrikaans" -> "af"
            "Arabic" -> "ar"
            "CZech" -> "cs"
            "Dutch" -> "nl"
            "French" -> "fr"
            "German" -> "de"
            "Greek" -> "el"
            "Hebrew" -> "iw"
            "Hindi" -> "hi"
            "Indonesian" -> "in"
            "Italian" -> "it"
            "Japanese" -> "ja"
            "Korean" -> "ko"
            "Malay" -> "ms"
            "Norwegian" -> "no"
            "Persian" -> "fa"
            "Portuguese" -> "pt"
            "Russian" -> "ru"
            "Spanish" -> "es"
            "Thai" -> "th"
            "Turkish" -> "tr"
            "Vietnamese" -> "vi"
            "Chinese" -> "zh"
            else -> {
                // Any name missing from the list, including a different spelling or
                // capitalisation, keeps the device locale. The return stops
                // super.attachBaseContext from being called a second time below.
                super.attachBaseContext(newBase)
                return
            }
        }
        super.attachBaseContext(LocaleHelper.setLocale(newBase, language))
    }


    /**
     * Handles two results: a picture picked from the gallery (request 121) and a signature drawn
     * in ImageSignature. Both end up as drawable stickers on stickerView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 121 matches the pick intent started from import_image. The data check skips any result
        // that carries no Intent; resultCode is not inspected in this branch.
        if (requestCode == 121 && data != null) {
            val targetUri = data.data

            try {
                var loadedBitmap = MediaStore.Images.Media.getBitmap(contentResolver, targetUri)
                Log.d("Dimension", "Before Width:${loadedBitmap.width} Height:${loadedBitmap.height}")

                // Only oversized picks are shrunk. For example, 1200x800 exceeds the 1080 width,
                // so it goes through ViewUtils.scaleDown, while 1080x1920 is kept as it is. The
                // final size is whatever scaleDown returns.
                if (loadedBitmap.width > 1080 || loadedBitmap.height > 1920) {
                    loadedBitmap = ViewUtils.scaleDown(loadedBitmap)
                    Log.d(
                        "Dimension",
                        "After Width:${loadedBitmap.width} Height:${loadedBitmap.height}"
                    )
                }

                // Makes the sticker layer visible before the new sticker is added, so the sticker
                // is shown.
                ViewUtils.setVisible(stickerView, true)
                val drawable = BitmapDrawable(
                    resources,
                    Bitmap.createScaledBitmap(
                        loadedBitmap,
                        loadedBitmap.width,
                        loadedBitmap.height,
                        false
                    )
                )
                // Any failure while decoding, scaling or adding lands in the catch block. It is
                // logged and a generic error toast is shown, and no sticker is added.
                stickerView.addSticker(StickerDrawable(drawable), 1)
            } catch (e: Exception) {
                Log.d("Exception", e.toString())
                ViewUtils.showToast(this, getString(R.string.error_occur))
            }
        }
        // The signature drawn in ImageSignature comes back as a PNG file and becomes a sticker.
        val signaturePath = data?.getStringExtra(ImageSignature.EXTRA_SIGNATURE_PATH)
        // This check runs independently of the 121 branch. decodeFile returns null for a missing
        // or unreadable file, and let then skips adding a sticker.
        if (requestCode == ImageSignature.REQUEST_SIGNATURE && resultCode == RESULT_OK && signaturePath != null) {
            BitmapFactory.decodeFile(signaturePath)?.let {
                ViewUtils.setVisible(stickerView, true)
                stickerView.addSticker(StickerDrawable(BitmapDrawable(resources, it)), 1)
            }
        }
    }

    companion object {
        /** After the back gate's interstitial (or none): the back step the toolbar asked for. */
        @JvmStatic
        fun continueAfterAd(activity: ImageEditingActivity) {
            // Sends the press through the dispatcher, so any registered back callbacks run before
            // the activity's default back handling.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The order of steps matters here. setContentView must come before any findViewById, and
     * preferences must be set before subscriptionManager or isPremium is used. The page bitmap
     * must be loaded before the thumbnails, the crop view and the listeners read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_editing)
        progressDialog = Dialog(this)
        preferences = AppPreferences(this)
        // Initialize calendar and date picker
        newCalendar = Calendar.getInstance()
        // Starts the picker on today's date taken from Calendar. Calendar.MONTH is zero-based,
        // which matches what DatePickerDialog expects. Making it non-cancelable means back presses
        // and outside touches do not dismiss it.
        datePickerDialog = DatePickerDialog(
            this, R.style.my_dialog_theme, this,
            newCalendar.get(Calendar.YEAR),
            newCalendar.get(Calendar.MONTH),
            newCalendar.get(Calendar.DATE)
        )
        datePickerDialog.setCancelable(false)

        // Non-premium users get the billing client started at once, so purchase data is being
        // prepared before any gated action opens the dialog.
        if (!preferences.isPremium()) {
            subscriptionManager.initBillingClient(false)
        }

        // Initialize StickerView
        stickerView = findViewById<StickerView>(R.id.sticker).apply {
            isLocked = true
            postInvalidate()
        }

        // Initialize ImageEditor
        imageEditor = ImageEditor.ImageEditorBuilder(
            -1, findViewById<ImageView>(R.id.editor_image)
        ).apply { reset() }.run { ImageEditor(this) }

        // Defaults to 0 when the extra is missing. ActivityHelper turns the position into the
        // content uri that the bitmap is read from.
        position = intent.getIntExtra("image_path", 0)
        val getFragment = intent.getStringExtra("item")
        val uri = ActivityHelper.getImageUri(position, this)
        // The full-size page image. Everything else on the screen starts from it: the editor view,
        // the filter thumbnails and the crop view.
        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)

        findViewById<ImageView>(R.id.editor_image).setImageBitmap(bitmap)
        Log.d("Dimension", "${bitmap?.width} ${bitmap?.height}")
        bitmap!!.width
        bitmap!!.height

        // Setup toolbar
        setSupportActionBar(findViewById(R.id.image_editing_toolabr))
        // The toolbar's up arrow goes through AdNavigationClickListener instead of finishing
        // directly. continueAfterAd then performs the actual back step.
        supportActionBar?.run {
            setTitle(getString(R.string.editor))
            setDisplayHomeAsUpEnabled(true)
            findViewById<Toolbar>(R.id.image_editing_toolabr).setNavigationIcon(
                R.drawable.ic_back
            )
            findViewById<Toolbar>(R.id.image_editing_toolabr)
                .setNavigationOnClickListener(AdNavigationClickListener(this@ImageEditingActivity, 0))
        }

        // Load ads if online
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts as connected only when there is an active network with Wi-Fi, cellular or
        // Ethernet transport. Any other transport on its own is treated as offline.
        val network = connectivityManager.activeNetwork
        val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnected = network != null && networkCapabilities != null && (
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        // The ad container is hidden both for premium users and when offline, so an empty ad slot
        // never stays on screen.
        if (isConnected) {
            if (!preferences.isPremium()) {
                val adContainer = findViewById<FrameLayout>(R.id.ad_container)
                val nativeAdView = findViewById<NativeAdView>(R.id.native_adView)
                val nativeAdId = getString(R.string.main_native_advance)
                // Inside this branch the isPremium argument is always false.
                adLoader.loadNativeAd(
                    this, adContainer, nativeAdView, nativeAdId, preferences.isPremium(), false
                )
            } else {
                ViewUtils.setVisible(findViewById<FrameLayout>(R.id.ad_container), false)
            }
        } else {
            ViewUtils.setVisible(findViewById<FrameLayout>(R.id.ad_container), false)
        }

        // Handle different cases based on the fragment
        when (getFragment) {
            "filter" -> {
                // Every thumbnail first shows the full bitmap. The builders below then filter each
                // thumbnail ImageView in place.
                findViewById<ImageView>(R.id.image_orignal).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_gray).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_black_white).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_rgb_gbr).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_invert).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_sepia).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_bright).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_vintage).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_color).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_saturation).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.image_koda).setImageBitmap(bitmap)

                // The flag and value pairs for the thumbnails, in order, are the same ones the
                // filter2 to filter11 listeners apply to the main image. For example, gray uses 1
                // with 35 like filter2, and koda uses 8 with 35 like filter11. Each preview
                // therefore shows what its click will do, and the original thumbnail gets no
                // editor.
                ImageEditor.ImageEditorBuilder(
                    1, findViewById<ImageView>(R.id.image_gray)
                ).apply { reset(); setValue(35) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    5, findViewById<ImageView>(R.id.image_black_white)
                ).apply { reset(); setValue(-255) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    3, findViewById<ImageView>(R.id.image_rgb_gbr)
                ).apply { reset(); setValue(35) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    2, findViewById<ImageView>(R.id.image_invert)
                ).apply { reset(); setValue(0) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    4, findViewById<ImageView>(R.id.image_sepia)
                ).apply { reset(); setValue(-61) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    6, findViewById<ImageView>(R.id.image_bright)
                ).apply { reset(); setValue(35) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    7, findViewById<ImageView>(R.id.image_vintage)
                ).apply { reset(); setValue(35) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    9, findViewById<ImageView>(R.id.image_color)
                ).apply { reset(); setValue(0) }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    0, findViewById<ImageView>(R.id.image_saturation)
                ).apply { reset() }.run {
                    ImageEditor(this).applyFilter()
                }

                ImageEditor.ImageEditorBuilder(
                    8, findViewById<ImageView>(R.id.image_koda)
                ).apply { reset(); setValue(35) }.run {
                    ImageEditor(this).applyFilter()
                }

                // Handle filter locks
                val isLocked = (!preferences.isPremium())
                with(findViewById<ImageView>(R.id.filter4_lock)) { ViewUtils.setVisible(this, isLocked) }
                with(findViewById<ImageView>(R.id.filter5_lock)) { ViewUtils.setVisible(this, isLocked) }
                with(findViewById<ImageView>(R.id.filter7_lock)) { ViewUtils.setVisible(this, isLocked) }
                with(findViewById<ImageView>(R.id.filter8_lock)) { ViewUtils.setVisible(this, isLocked) }
                with(findViewById<ImageView>(R.id.filter9_lock)) { ViewUtils.setVisible(this, isLocked) }

                // Each mode sets its title, hides the features row and reveals its own panel. An
                // "item" value that matches no case leaves the default layout untouched.
                supportActionBar?.setTitle(getString(R.string.image_filters))
                with(findViewById<TextView>(R.id.toolbar_title)) { text = getString(R.string.image_filters) }
                with(findViewById<LinearLayout>(R.id.features)) { ViewUtils.setVisible(this, false) }
                with(findViewById<ConstraintLayout>(R.id.filter_panel)) { ViewUtils.setVisible(this, true) }
            }

            "rotate" -> {
                supportActionBar?.setTitle(getString(R.string.rotate_image))
                with(findViewById<TextView>(R.id.toolbar_title)) { text = getString(R.string.rotate_image) }
                with(findViewById<LinearLayout>(R.id.features)) { ViewUtils.setVisible(this, false) }
                with(findViewById<LinearLayout>(R.id.rotate_panel)) { ViewUtils.setVisible(this, true) }
            }

            "crop" -> {
                supportActionBar?.setTitle(getString(R.string.crop_image))
                with(findViewById<TextView>(R.id.toolbar_title)) { text = getString(R.string.crop_image) }
                with(findViewById<LinearLayout>(R.id.features)) { ViewUtils.setVisible(this, false) }
                // Crop mode shows the crop view with apply and hides save until a crop has been
                // applied.
                with(findViewById<CropImage>(R.id.iv_crop)) { ViewUtils.setVisible(this, true) }
                with(findViewById<TextView>(R.id.apply)) { ViewUtils.setVisible(this, true) }
                with(findViewById<TextView>(R.id.save)) { ViewUtils.setVisible(this, false) }
            }

            "signature" -> {
                // Signature mode also swaps save for apply, keeps the crop view hidden and shows
                // bottomMenu.
                with(findViewById<TextView>(R.id.apply)) { ViewUtils.setVisible(this, true) }
                with(findViewById<TextView>(R.id.save)) { ViewUtils.setVisible(this, false) }
                supportActionBar?.setTitle(getString(R.string.signature))
                with(findViewById<TextView>(R.id.toolbar_title)) { text = getString(R.string.signature) }
                with(findViewById<LinearLayout>(R.id.features)) { ViewUtils.setVisible(this, false) }
                with(findViewById<CropImage>(R.id.iv_crop)) { ViewUtils.setVisible(this, false) }
                with(findViewById<View>(R.id.bottomMenu)) { ViewUtils.setVisible(this, true) }
            }
        }

        // Set listeners for each filter
        findViewById<ConstraintLayout>(R.id.filter1).setOnClickListener {
            highlightSelectedFilter(it)
            // Builds a fresh editor bound to editor_image and applies it straight away. The
            // previous editor is dropped, so the seekbars from now on adjust this one.
            imageEditor = ImageEditor.ImageEditorBuilder(
                -1, findViewById<ImageView>(R.id.editor_image)
            ).apply { setValue(35) }.run { ImageEditor(this).apply { applyFilter() } }
        }

        findViewById<ConstraintLayout>(R.id.filter2).setOnClickListener {
            highlightSelectedFilter(it)
            imageEditor = ImageEditor.ImageEditorBuilder(
                1, findViewById<ImageView>(R.id.editor_image)
            ).apply { setValue(35) }.run { ImageEditor(this).apply { applyFilter() } }
        }

        findViewById<ConstraintLayout>(R.id.filter3).setOnClickListener {
            // For non-premium users, the gated filters start billing and open the purchase dialog.
            // They change neither the highlight nor the image.
            if ((!preferences.isPremium())) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                highlightSelectedFilter(it)
                imageEditor = ImageEditor.ImageEditorBuilder(
                    5, findViewById<ImageView>(R.id.editor_image)
                ).apply { setValue(-255) }.run { ImageEditor(this).apply { applyFilter() } }
            }
        }

        findViewById<ConstraintLayout>(R.id.filter4).setOnClickListener {
            if (!preferences.isPremium()) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                highlightSelectedFilter(it)
                imageEditor = ImageEditor.ImageEditorBuilder(
                    3, findViewById<ImageView>(R.id.editor_image)
                ).apply { setValue(35) }.run { ImageEditor(this).apply { applyFilter() } }
            }
        }

        findViewById<ConstraintLayout>(R.id.filter5).setOnClickListener {
            if ((!preferences.isPremium())) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                highlightSelectedFilter(it)
                imageEditor = ImageEditor.ImageEditorBuilder(
                    2, findViewById<ImageView>(R.id.editor_image)
                ).apply { setValue(0) }.run { ImageEditor(this).apply { applyFilter() } }
            }
        }

        findViewById<ConstraintLayout>(R.id.filter6).setOnClickListener {
            highlightSelectedFilter(it)
            imageEditor = ImageEditor.ImageEditorBuilder(
                4, findViewById<ImageView>(R.id.editor_image)
            ).apply { setValue(-61) }.run { ImageEditor(this).apply { applyFilter() } }
        }

        findViewById<ConstraintLayout>(R.id.filter7).setOnClickListener {
            if ((!preferences.isPremium())) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                highlightSelectedFilter(it)
                imageEditor = ImageEditor.ImageEditorBuilder(
                    6, findViewById<ImageView>(R.id.editor_image)
                ).apply { setValue(35) }.run { ImageEditor(this).apply { applyFilter() } }
            }
        }

        findViewById<ConstraintLayout>(R.id.filter8).setOnClickListener {
            if ((!preferences.isPremium())) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                highlightSelectedFilter(it)
                imageEditor = ImageEditor.ImageEditorBuilder(
                    7, findViewById<ImageView>(R.id.editor_image)
                ).apply { setValue(35) }.run { ImageEditor(this).apply { applyFilter() } }
            }
        }

        findViewById<ConstraintLayout>(R.id.filter9).setOnClickListener {
            if ((!preferences.isPremium())) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                highlightSelectedFilter(it)
                imageEditor = ImageEditor.ImageEditorBuilder(
                    9, findViewById<ImageView>(R.id.editor_image)
                ).apply { setValue(0) }.run { ImageEditor(this).apply { applyFilter() } }
            }
        }

        findViewById<ConstraintLayout>(R.id.filter10).setOnClickListener {
            highlightSelectedFilter(it)
            // This is the only filter click that builds its editor without calling setValue.
            imageEditor = ImageEditor.ImageEditorBuilder(
                0, findViewById<ImageView>(R.id.editor_image)
            ).run { ImageEditor(this).apply { applyFilter() } }
        }

        findViewById<ConstraintLayout>(R.id.filter11).setOnClickListener {
            highlightSelectedFilter(it)
            imageEditor = ImageEditor.ImageEditorBuilder(
                8, findViewById<ImageView>(R.id.editor_image)
            ).apply { setValue(35) }.run { ImageEditor(this).apply { applyFilter() } }
        }

        // Setup seekbars for saturation and brightness adjustments
        findViewById<SeekBar>(R.id.seekbar_saturation)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags change the image. Progress set from code is ignored.
                    if (fromUser) {
                        imageEditor?.run {
                            // For example, a progress of 150 gives a saturation of 1.5, and 0
                            // gives 0.
                            val saturationValue = progress / 100f
                            require(saturationValue >= 0f) { "saturation can't be smaller than 0" }
                            // 0 selects the saturation filter
                            filterFlag = 0
                            saturation = saturationValue
                            applyFilter()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

        findViewById<SeekBar>(R.id.seekbar_brightness)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        imageEditor?.run {
                            // Shifts progress down by 255. For example, 0 becomes -255, 255
                            // becomes 0 and 300 becomes 45.
                            setBrightness(progress - 255)
                            applyFilter()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

        // Rotate operations
        findViewById<ImageView>(R.id.rotate_right).setOnClickListener {
            // Rotating right is gated on premium, while rotate_left below is not.
            if (!preferences.isPremium()) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                bitmap?.let {
                    // A 90-degree matrix swaps width and height, so 1080x1920 becomes 1920x1080.
                    // The final true argument turns on bitmap filtering while transforming.
                    val rotate = Bitmap.createBitmap(
                        it, 0, 0, it.width, it.height, Matrix().apply { postRotate(90F) }, true
                    )
                    // Storing the rotated image lets repeated taps add up (two taps give 180
                    // degrees) and lets the discard branch use the rotated version.
                    bitmap = rotate
                    setEditorImage(rotate)
                    // Replaces the previous editor with a new one built with flag -1 on the
                    // rotated view, so later seekbar moves start from this editor.
                    imageEditor = ImageEditor.ImageEditorBuilder(
                        -1, findViewById<ImageView>(R.id.editor_image)
                    ).run { ImageEditor(this).apply { applyFilter() } }
                }
            }
        }

        // Works the same way as rotate_right but turns by -90 degrees, with no premium check.
        findViewById<ImageView>(R.id.rotate_left).setOnClickListener {
            bitmap?.let {
                val rotate = Bitmap.createBitmap(
                    it, 0, 0, it.width, it.height, Matrix().apply { postRotate(-90F) }, true
                )
                bitmap = rotate
                setEditorImage(rotate)
                imageEditor = ImageEditor.ImageEditorBuilder(
                    -1, findViewById<ImageView>(R.id.editor_image)
                ).run { ImageEditor(this).apply { applyFilter() } }
            }
        }

        // Crop operation
        findViewById<CropImage>(R.id.iv_crop).setImageToCrop(bitmap)
        // Asks the crop view for the cropped result. A null result does nothing. On success it
        // shows the crop, hides the crop view and apply, shows save, and stores the crop in bitmap
        // so that saving and discarding see it.
        findViewById<TextView>(R.id.apply).setOnClickListener {
            findViewById<CropImage>(R.id.iv_crop).getCroppedImage(500, 500)?.let {
                findViewById<ImageView>(R.id.editor_image).setImageBitmap(it)
                findViewById<CropImage>(R.id.iv_crop).apply { ViewUtils.setVisible(this, false) }
                findViewById<TextView>(R.id.apply).apply { ViewUtils.setVisible(this, false) }
                findViewById<TextView>(R.id.save).apply { ViewUtils.setVisible(this, true) }
                findViewById<LinearLayout>(R.id.features).apply { ViewUtils.setVisible(this, false) }
                bitmap = it
            }
        }
        // The discard button behaves differently depending on whether the screen was opened in
        // crop mode.
        findViewById<TextView>(R.id.discard).setOnClickListener {
            // Outside crop mode, it resets both the crop view and the editor view to the current
            // working bitmap, hides the crop controls and shows save again.
            if (getFragment != "crop") {
                findViewById<CropImage>(R.id.iv_crop).setImageToCrop(bitmap)
                findViewById<ImageView>(R.id.editor_image).setImageBitmap(bitmap)
                findViewById<CropImage>(R.id.iv_crop).apply { ViewUtils.setVisible(this, false) }
                findViewById<TextView>(R.id.apply).apply { ViewUtils.setVisible(this, false) }
                findViewById<TextView>(R.id.save).apply { ViewUtils.setVisible(this, true) }
                findViewById<LinearLayout>(R.id.features).apply { ViewUtils.setVisible(this, false) }
            } else {
                // In crop mode it reloads the original page from uri, so every applied crop and
                // rotation is undone. Save is hidden again until the next apply.
                bitmap = uri.run { MediaStore.Images.Media.getBitmap(contentResolver, this) }
                findViewById<ImageView>(R.id.editor_image).setImageBitmap(bitmap)
                findViewById<CropImage>(R.id.iv_crop).setImageToCrop(bitmap)
                findViewById<TextView>(R.id.save).apply { ViewUtils.setVisible(this, false) }
            }
        }

        // Sign operation
        findViewById<LinearLayout>(R.id.layoutSignature).setOnClickListener {
            if ((!preferences.isPremium())) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                // The drawn signature comes back through onActivityResult under the same request
                // code.
                val intent = Intent(this@ImageEditingActivity, ImageSignature::class.java)
                startActivityForResult(intent, ImageSignature.REQUEST_SIGNATURE)
            }
        }
        findViewById<LinearLayout>(R.id.layoutText).setOnClickListener {
            if ((!preferences.isPremium())) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                // The input field is built in code: centred text, the app's edit-text background
                // and a Done action on the keyboard.
                val editText = EditText(this@ImageEditingActivity)
                editText.apply {
                    background = AppCompatResources.getDrawable(
                        this@ImageEditingActivity, R.drawable.shape_edittext
                    )
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    imeOptions = EditorInfo.IME_ACTION_DONE
                }
                ViewUtils.setVisible(stickerView, true)
                AlertDialog.Builder(
                    this@ImageEditingActivity,
                    android.R.style.ThemeOverlay_Material_Dialog_Alert
                ).setTitle(getString(R.string.sign_text)).setView(editText)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        val stickerText = StickerText(this@ImageEditingActivity)
                        // The paint colour is read before the text is set and written back
                        // afterwards, so the sticker keeps the colour it was created with.
                        // resizeText runs only after the text and alignment are set, so it
                        // measures the final content.
                        val color = stickerText.textPaint.color
                        stickerText.text = editText.text.toString().trim()
                        stickerText.textPaint.color = color
                        stickerText.alignment = Layout.Alignment.ALIGN_CENTER
                        stickerText.resizeText()
                        // Text stickers are added with 2, while picture stickers in
                        // onActivityResult use 1.
                        stickerView.addSticker(stickerText, 2)
                    }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }.setCancelable(false).show()
            }
        }
        findViewById<LinearLayout>(R.id.layoutDate).setOnClickListener {
            if (!preferences.isPremium()) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                // Reuses the single picker built in onCreate. The chosen day arrives in onDateSet.
                datePickerDialog.show()
            }
        }
        findViewById<LinearLayout>(R.id.import_image).setOnClickListener {
            if (!preferences.isPremium()) {
                subscriptionManager.initBillingClient(false)
                showPurchaseDialog()
            } else {
                // Picks from the external images collection. The result comes back in
                // onActivityResult under request 121.
                val im = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(im, 121)
            }
        }
        findViewById<TextView>(R.id.save).setOnClickListener {
            saveCapturedImage()
        }
    }

    /**
     * Builds a blue, centred text sticker from the picked day. monthOfYear is zero-based, so 1 is
     * added: day 5 and month 0 give "5 / 1 / " followed by the year.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val now = "${dayOfMonth} / ${monthOfYear + 1} / ${year}"
        StickerText(this).apply {
            text = now
            textPaint.setColor(Color.BLUE)
            alignment = Layout.Alignment.ALIGN_CENTER
            resizeText()
            // The sticker layer is made visible before the sticker is added in the let block
            // below.
            ViewUtils.setVisible(stickerView, true)
        }.let { stickerView.addSticker(it, 2) }
    }

    /**
     * Opens the shared full-screen premium dialog. It switches the status bar colour while the
     * dialog is up, and the last callback sets the other colour back.
     */
    fun showPurchaseDialog() {
        window?.statusBarColor = Color.parseColor("#E4EEFF")
        PremiumDialogs.showPremiumDialog(
            fullscreenDialog.value,
            this,
            { fullscreenDialog.value.dismiss() },
            {
                // Opens the store's subscription management page for this package. If no app can
                // handle the intent, or a SecurityException is thrown, an error toast is shown
                // instead of crashing.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?package=${packageName}")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    ViewUtils.showToast(this, getString(R.string.error_occur))
                } catch (e: SecurityException) {
                    ViewUtils.showToast(this, getString(R.string.error_occur))
                }
            },
            { subscriptionManager.initBillingClient(true) },
            { subscriptionManager.queryProductDetails(it, true) },
            { window?.statusBarColor = Color.parseColor("#377CEB") }
        )
    }

    /**
     * Walks all eleven filter layouts. The one whose id matches the clicked view gets the selected
     * background and every other layout gets the unselected one. A view whose id is not in the map
     * leaves all of them unselected.
     */
    fun highlightSelectedFilter(selectedView: View) {
        filterLayouts.value.forEach { (id, layout) ->
            if (id == selectedView.id) {
                layout.setBackgroundResource(R.drawable.filter_selected_bg)
            } else {
                layout.setBackgroundResource(R.drawable.filter_unselected_bg)
            }
        }
    }

    /**
     * Drops the reference to the working image; the bitmap is not recycled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        bitmap = null
    }

    /**
     * A null argument is ignored, so the editor view keeps whatever it showed before.
     */
    fun setEditorImage(bitmap: Bitmap?) {
        bitmap?.let {
            findViewById<ImageView>(R.id.editor_image).setImageBitmap(it)
        }
    }

    /**
     * Makes exactly one of the two seekbars visible: saturation when the flag is true, brightness
     * otherwise.
     */
    fun toggleSeekBars(showSaturation: Boolean) {
        if (showSaturation) {
            findViewById<SeekBar>(R.id.seekbar_brightness)
                .apply { ViewUtils.setVisible(this, false) }
            findViewById<SeekBar>(R.id.seekbar_saturation).apply { ViewUtils.setVisible(this, true) }
        } else {
            findViewById<SeekBar>(R.id.seekbar_brightness)
                .apply { ViewUtils.setVisible(this, true) }
            findViewById<SeekBar>(R.id.seekbar_saturation)
                .apply { ViewUtils.setVisible(this, false) }
        }
    }

    /**
     * Replaces the dialog's content on every call and fills in the message if the layout has that
     * view. Non-cancelable means the user cannot dismiss it during the save. The window is sized
     * and given a transparent background after show().
     */
    fun showProgressDialog(message: String) {
        progressDialog?.apply {
            setContentView(R.layout.progress_dialog)
            findViewById<TextView>(R.id.message)?.text = message
            setCancelable(false)
            show()
        }?.window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Closes the progress dialog and hides the progress bar. It then returns RESULT_OK and
     * finishes.
     */
    fun finishWithResult() {
        progressDialog?.dismiss()
        ViewUtils.setVisible(findViewById<ProgressBar>(R.id.progresBar), false)
        // Reuses the launching intent, so its original extras come back too, with
        // "adapterPosition" added so the caller knows which page was edited.
        val intent = intent
        intent.putExtra("adapterPosition", position)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Saves what is on screen rather than the bitmap field. The capture layout, including whatever
     * it holds on top of the image, is drawn into a bitmap sized like editor_image and written as
     * a PNG for this position.
     */
    private fun saveCapturedImage() {
        // Builds the path <app external files>/Multiple Images/Multiple<position>.png. For
        // example, position 3 writes Multiple3.png, replacing any earlier save for that page.
        this@ImageEditingActivity::class.java.let { File(getExternalFilesDir(null), "Multiple Images") }.run {
            File(this, "Multiple$position.png")
        }
            .let { imageFile ->
                findViewById<ConstraintLayout>(R.id.capture)
                    .run {
                        // The bitmap takes editor_image's measured size. layout() then positions
                        // the capture layout at 0,0 using its layoutParams width and height, so
                        // draw() paints it onto the canvas from the top-left corner.
                        val bitmap = Bitmap.createBitmap(
                            this@ImageEditingActivity.findViewById<ImageView>(R.id.editor_image).width,
                            this@ImageEditingActivity.findViewById<ImageView>(R.id.editor_image).height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        layout(
                            0, 0, this.layoutParams.width, this.layoutParams.height
                        )
                        draw(canvas)
                        // The output stream is opened here on the main thread, and only the
                        // encoding below moves off it.
                        Pair(bitmap, imageFile.outputStream())
                    }
            }
            .let { (capture, outputStream) ->
                showProgressDialog(getString(R.string.loading_message))
                // Compressing, flushing and closing run on the IO dispatcher, with the progress
                // dialog already showing. finishWithResult is switched back to Main because it
                // touches views and finishes the activity.
                lifecycleScope.launch(Dispatchers.IO) {
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                    capture.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                    outputStream.flush()
                    outputStream.close()
                    withContext(Dispatchers.Main) { finishWithResult() }
                }
            }
    }
}
