/*
 * Shows one saved document full screen: a path ending in ".pdf" goes to a PDFView whose loading is
 * deferred to PdfLoadTask, while any other extension is drawn by Glide into a zoomable PhotoView.
 * The activity itself is the PDF viewer's load, page-change and page-error listener, so page
 * changes update currentPage and the title. The toolbar menu shares the file, or prints it through
 * PrintManager with PdfPrintAdapter for PDFs and through PrintHelper for images. attachBaseContext
 * applies the saved language and keeps the incoming context for printing, and a native ad loads
 * only when online and not premium.
 */
package com.obsanix.documentscanner.activities

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.print.PrintManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.print.PrintHelper
import app.language.LocaleHelper
import app.listeners.ActionClickListener4
import app.listeners.PdfLoadTask
import app.listeners.PdfPrintAdapter
import app.ui.AppPreferences
import app.util.ViewUtils
import app.util.setVisible
import ads.AdmobNative
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obsanix.documentscanner.R
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.shockwave.pdfium.PdfDocument
import java.io.File

class PdfViewActivity : AppCompatActivity(), OnPageChangeListener, OnLoadCompleteListener,
    OnPageErrorListener {
    /**
     * file, filePath and fileExtension are set in onCreate only when the "file" extra is present;
     * otherwise they stay null and the share and print actions do nothing.
     */
    var file: File? = null
    var filePath: String? = null
    var currentPage = 0
    lateinit var preferences: AppPreferences
    val nativeAdFactory = lazy { AdmobNative() }
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * One Bundle serves every analytics event, and each putString adds a key, so after a share and
     * then a print the print event carries both keys.
     */
    val analyticsParams = Bundle()
    var fileExtension: String? = null
    /**
     * The unwrapped base context captured in attachBaseContext; the print actions read it.
     */
    var context: Context? = null
    companion object {
        /**
         * Recurses depth-first into each bookmark that has children, adding one dash per level: a
         * top call with "-" reaches children with "--" and grandchildren with "---". Leaf
         * bookmarks are passed over.
         */
        fun walkBookmarks(indent: String, bookmarks: List<PdfDocument.Bookmark>) {
            for (bookmark in bookmarks) {
                if (bookmark.children.isNotEmpty()) {
                    walkBookmarks("$indent-", bookmark.children)
                }
            }
        }
    }

    /**
     * Stores newBase before any locale wrapping, then maps the saved display name to a language
     * code. Names must match exactly, "CZech" included; any other value attaches newBase
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        context = newBase
        val prefs = newBase.getSharedPreferences("My Preferences", MODE_PRIVATE)
        val lang = prefs.getString("Language", "English")!!
        Log.d("Language",lang)

        when (lang) {
            "English" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"))
            }
            "Spanish" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "es"))
            }
            "Norwegian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "no"))
            }
            "German" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "de"))
            }
            "French" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "fr"))
            }
            "Italian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "it"))
            }
            "Arabic" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "ar"))
            }
            "Portuguese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "pt"))
            }
            "Russian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "ru"))
            }
            "Hindi" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "hi"))
            }
            "Persian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "fa"))
            }
            "Hebrew" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "iw"))
            }
            "Afrikaans" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "af"))
            }
            "CZech" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "cs"))
            }
            "Dutch" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "nl"))
            }
            "Greek" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "el"))
            }
            "Malay" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "ms"))
            }
            "Indonesian" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "in"))
            }
            "Turkish" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "tr"))
            }
            "Thai" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "th"))
            }
            "Vietnamese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "vi"))
            }
            "Korean" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "ko"))
            }
            "Japanese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "ja"))
            }
            "Chinese" -> {
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "zh"))
            }
            else -> super.attachBaseContext(newBase)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)
        preferences = AppPreferences(this)
        firebaseAnalytics = Firebase.analytics

        val toolbar = findViewById<Toolbar>(R.id.pdfViewToolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = getString(R.string.pdf_view)
            // In the three right-to-left languages, back points the other way, so the forward
            // drawable serves as the back arrow.
            val code: String = preferences.getLanguageCode()
            val rtlLangs = listOf("ar", "fa", "iw") // Arabic, Persian, Hebrew

            // Set toolbar navigation icon based on RTL or LTR
            val navIconRes = if (code in rtlLangs)
                R.drawable.ic_forward
            else
                R.drawable.ic_back

            findViewById<Toolbar>(R.id.pdfViewToolbar).setNavigationIcon(navIconRes)


            findViewById<Toolbar>(R.id.pdfViewToolbar).setNavigationOnClickListener(
                ActionClickListener4(this, 1))
        }
        // With no "file" extra this is null and the whole display branch is skipped, leaving both
        // viewers in their layout state.
        filePath = intent.getStringExtra("file")
        Log.d("File", "$filePath")
        val localFilePath = filePath
        if (localFilePath != null) {
            // Extension from the last dot on, e.g. ".pdf"
            fileExtension = localFilePath.substring(localFilePath.lastIndexOf("."))
            file = File(localFilePath)
            if (fileExtension == ".pdf") {
                val progressBar = findViewById<ProgressBar>(R.id.progresBar)
                progressBar.setVisible(true)
                // The progress bar shows first, and the PDF load is posted to the main thread 500
                // ms later through PdfLoadTask.
                Handler(mainLooper).postDelayed(PdfLoadTask(this), 500)
            } else {
                findViewById<PDFView>(R.id.pdfView).setVisible(false)
                findViewById<PhotoView>(R.id.photo_view).setVisible(true)

                // centerInside shrinks a large image to fit the view without cropping, and
                // DiskCacheStrategy.ALL caches both the source and the resized result.
                Glide.with(this)
                    .load(localFilePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerInside()
                    .into(findViewById<PhotoView>(R.id.photo_view))

                val vto = findViewById<PhotoView>(R.id.photo_view).viewTreeObserver
                // The listener removes itself on its first call, so the 2x zoom is applied once,
                // after the view has a size. Left registered, every later layout pass would reset
                // the user's zoom to 2.
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {

                        findViewById<PhotoView>(R.id.photo_view).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        findViewById<PhotoView>(R.id.photo_view).setScale(2f);



                    }
                })

                // Logged straight away, before any layout, so the values are the ones from before
                // the 2x scale.
                Log.d(
                    "Scale", "${
                        buildString {
                            append(findViewById<PhotoView>(R.id.photo_view).scale)
                            append(" ")
                            append(findViewById<PhotoView>(R.id.photo_view).minimumScale)
                            append(" ")
                            append(findViewById<PhotoView>(R.id.photo_view).mediumScale)
                            append(" ")
                            append(findViewById<PhotoView>(R.id.photo_view).maximumScale)
                        }
                    }"
                )
            }
        }
        // Only ".pdf" and ".png" replace the title with the file name; a ".jpg" keeps the pdf_view
        // string. file is non-null here because fileExtension is set only alongside it.
        if (fileExtension == ".png" || fileExtension == ".pdf") {
            actionBar?.title = file!!.name
        }


        // Same reachability test as the ad check elsewhere: false when there is no active network
        // or it lacks all of Wi-Fi, cellular and Ethernet.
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
                } else{
                    findViewById<FrameLayout>(R.id.native_container).setVisible(false)

                }
            }else{
                findViewById<FrameLayout>(R.id.native_container).setVisible(false)
            }


    }

    /**
     * Share and print act only when a path arrived in the intent; the method always returns the
     * superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> if (filePath != null) {
                analyticsParams.putString("K001_item_full_view_share_button", "user click on share button of image/pdf")
                firebaseAnalytics.logEvent("K001_item_full_view_share_button",analyticsParams)
                ViewUtils.shareFile(this, filePath!!)
            }
            R.id.print -> if (filePath != null) {
                if (fileExtension == ".pdf") {
                    analyticsParams.putString("K002_item_full_view_print_pdf", "user click on print button full view")
                    firebaseAnalytics.logEvent("K002_item_full_view_print_pdf",analyticsParams)
                    // context was set in attachBaseContext, before onCreate, so it is non-null by
                    // the time a menu item is tapped.
                    val printManager = context?.getSystemService(PRINT_SERVICE) as PrintManager
                    val PdfPrintAdapter = PdfPrintAdapter(filePath!!)
                    // No separator is added: if app_name is "Scan", the job is named
                    // "ScanDocument".
                    val jobName = getString(R.string.app_name) + "Document"
                    printManager.print(jobName, PdfPrintAdapter, null)
                } else {
                    analyticsParams.putString("K003_item_full_view_print_png", "user click on print button full view")
                    firebaseAnalytics.logEvent("K003_item_full_view_print_png",analyticsParams)
                    val printContext = context
                    if (printContext != null) {
                        val printHelper = PrintHelper(printContext)
                        // FIT scales the whole image onto the page, keeping its aspect ratio, so
                        // nothing is cropped.
                        printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
                        // decodeFile returns null for a file it cannot decode, and then nothing is
                        // printed and no message is shown.
                        val bitmap = BitmapFactory.decodeFile(filePath)
                        if (bitmap != null) {
                            // Landscape media for wider-than-tall images, portrait otherwise
                            printHelper.printBitmap("Print File", bitmap)
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the PDF viewer once loading finishes; the table of contents is walked starting at
     * one dash.
     */
    override fun loadComplete(nbPages: Int) {
        val meta = findViewById<PDFView>(R.id.pdfView).documentMeta
        val tableOfContents = findViewById<PDFView>(R.id.pdfView).tableOfContents
        walkBookmarks("-", tableOfContents)
    }

    /**
     * page is zero-based, so page 0 of 5 in "scan.pdf" gives "scan.pdf 1 / 5". This title replaces
     * the file-name title set in onCreate.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
        val title = String.format("%s %s / %s", file?.name, page + 1, pageCount)
        setTitle(title)
    }

    /**
     * A page that fails to render is only logged, with its number and the cause.
     */
    override fun onPageError(page: Int, t: Throwable?) {
        Log.e("PdfView", "page $page", t)
    }

    /**
     * The inflated menu supplies the share and print ids that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.pdfview_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only delegates to the superclass.
     */
    public override fun onDestroy() {
        super.onDestroy()
    }
}
