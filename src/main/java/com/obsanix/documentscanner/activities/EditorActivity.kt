/*
 * Runs an editor for either one scanned image or a set of page images, and exports the result as a
 * PDF or as PNG files. Pages live in one of four lists (multiPage, multiple_page, business,
 * pdfPages), filled from intent extras, the gallery picker, the camera screen or a rendered PDF.
 * Most methods pick the first non-empty list in a fixed order, though the order differs between
 * methods. Each page's image is also a file named Multiple<index>.png in the "Multiple Images"
 * folder; the code writes, renames, rebuilds, reads and finally deletes those files, so a list
 * index and a file number must stay in step. In single-image mode, the main_image view shows
 * mainBitmap; filters, stickers and ImageSaver work on that view instead of the lists.
 */
package com.obsanix.documentscanner.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.croplib.CropImage
import com.obsanix.documentscanner.sticker.StickerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.saved.MultiplePageAdapter
import app.ads.AdState
import ads.InterstitialLoadCallback
import ads.AdmobNative
import app.billing.BillingManager
import filters.ImageFilter
import guide.GuideView
import app.util.ViewUtils
import app.language.LocaleHelper
import com.itextpdf.text.Document
import pages.PageFiles
import com.itextpdf.text.pdf.PdfWriter
import com.obsanix.documentscanner.sticker.DrawableSticker
import com.obsanix.documentscanner.sticker.TextSticker
import app.ui.AppPreferences
import app.ui.ImageSaver
import app.ui.PremiumDialogs
import app.listeners.*
import kotlin.jvm.internal.Ref

class EditorActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {
    /**
     * Maps a view id to the view that findViewCached found, so findViewById runs once per id. The
     * shown code only adds entries and never removes them, so they last as long as the activity.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * These request codes go to startActivityForResult and are matched in onActivityResult. That
     * method also checks the literal 100 for a sticker image, which does not clash with any of
     * them.
     */
    val requestCropImage = 1
    val requestCamera = 2
    val requestReorder = 3
    val requestImageEditing = 150

    /**
     * The preferences are created on the first getPrefs call; onCreate also touches them on
     * Dispatchers.Default. Kotlin's default lazy is synchronized, so two threads racing on first
     * access still create one instance.
     */
    @JvmField
    val prefsLazy = lazy { AppPreferences(this) }
    fun getPrefs(): AppPreferences = prefsLazy.value

    /**
     * Created only when onCreate decides to load a native ad, so premium or offline sessions never
     * build it.
     */
    private val nativeAdManager by lazy { AdmobNative() }
    /**
     * One Bundle is reused for both seekbar events. Each putString adds its key, so after both
     * seekbars are moved, every event logged carries both keys.
     */
    @JvmField val analyticsBundle = Bundle()
    /**
     * Maps the eleven filter tile ids to their layouts for selectFilter. It is lazy so the lookups
     * happen after setContentView; reading it earlier would cast a null view and fail.
     */
    private val filterViews: Map<Int, ConstraintLayout> by lazy {
        mapOf(
            R.id.filter1 to findViewCached(R.id.filter1) as ConstraintLayout,
            R.id.filter2 to findViewCached(R.id.filter2) as ConstraintLayout,
            R.id.filter3 to findViewCached(R.id.filter3) as ConstraintLayout,
            R.id.filter4 to findViewCached(R.id.filter4) as ConstraintLayout,
            R.id.filter5 to findViewCached(R.id.filter5) as ConstraintLayout,
            R.id.filter6 to findViewCached(R.id.filter6) as ConstraintLayout,
            R.id.filter7 to findViewCached(R.id.filter7) as ConstraintLayout,
            R.id.filter8 to findViewCached(R.id.filter8) as ConstraintLayout,
            R.id.filter9 to findViewCached(R.id.filter9) as ConstraintLayout,
            R.id.filter10 to findViewCached(R.id.filter10) as ConstraintLayout,
            R.id.filter11 to findViewCached(R.id.filter11) as ConstraintLayout
        )
    }
    /**
     * A full-screen dialog without a title bar. The same instance is passed to BillingManager and
     * shown by showPremiumDialog.
     */
    private val premiumDialog by lazy { Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen) }
    /**
     * Built on first use; onCreate triggers that for non-premium users by starting the billing
     * client.
     */
    private val billingManager by lazy { BillingManager(getPrefs(), this, premiumDialog) }

    @JvmField var imageFilter: ImageFilter? = null
    @JvmField var datePickerDialog: DatePickerDialog? = null
    /**
     * Set in onCreate; its year, month and day are the date the date picker first shows.
     */
    private lateinit var newCalendar: Calendar
    /**
     * An overlay that receives the date stickers from onDateSet and the image stickers from
     * request code 100. onCreate locks it.
     */
    lateinit var stickerView: StickerView
    /**
     * Holds the "pdfEdit" intent extra; only the exact value "pdfEdit" makes onCreate import a
     * PDF.
     */
    private var pdfEdit: String? = null
    /**
     * The image shown in single-image mode. onCreate decodes it from path, then editType, then the
     * first page, and stores the same reference in originalBitmap. onDestroy drops both
     * references.
     */
    @JvmField var mainBitmap: Bitmap? = null
    @JvmField var originalBitmap: Bitmap? = null
    @JvmField var progressDialog: Dialog? = null
    /**
     * saveCapturedImage sets this back to false when it ends, whether or not the write worked.
     */
    @JvmField var isSaving = false
    /**
     * Holds the "edit" intent extra. onCreate decodes it as a file path for mainBitmap when path
     * is null.
     */
    @JvmField var editType: String? = null
    /**
     * The four page lists hold page entries (Uris or paths) for one source each: gallery picks
     * (multiPage), camera captures (multiple_page), the "multiple" extra (business) and an
     * imported PDF (pdfPages). Callers must keep each entry's index equal to the number in its
     * Multiple<index>.png file.
     */
    lateinit var multiPage: ArrayList<Any>
    lateinit var multiple_page: ArrayList<Any>
    lateinit var business: ArrayList<Any>
    lateinit var pdfPages: ArrayList<Any>
    /**
     * A new adapter is built whenever a list is replaced. When a list only grows in place,
     * notifyDataSetChanged on the existing adapter is used instead.
     */
    @JvmField var pageAdapter: MultiplePageAdapter? = null
    @JvmField var title: String? = null
    @JvmField var groupTitle: String? = null
    private var path: String? = null
    /**
     * Both values are formatted once in onCreate and passed to ImageSaver, so every save in one
     * session carries the same date and time.
     */
    @JvmField var currentDate: String? = null
    @JvmField var currentTime: String? = null
    /**
     * Set in onCreate from the first non-empty list, or 1 for a single image; createPdf resets it
     * to the size of the list it saves.
     */
    @JvmField var pageCount = 0
    @JvmField var isFilterApplied = false
    @JvmField var isGroup = false
    /**
     * A cache file path made in onCreate. saveCapturedImage writes the rendered view there, and
     * startViewSave receives it.
     */
    @JvmField var tempPhotoPath: String? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The denominator of the "current/total" text in total_pages. It is updated wherever a list
     * grows or is rebuilt.
     */
    @JvmField var totalPages = 0
    @JvmField var rgbGbrFilterSelected = false

    /**
     * Lets the user pick up to 20 images, with results going to EditorResultCallback. The Activity
     * Result API needs registration before the activity reaches STARTED, which is why it runs at
     * construction.
     */
    val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(20), EditorResultCallback(this))

    /**
     * Copies each picked Uri into "Multiple Images", numbering after the current size of the
     * active list: with 3 pages in multiPage, two new Uris become Multiple3.png and Multiple4.png.
     * Callers must therefore call it before they append the Uris to the list. The data is JPEG at
     * quality 50, whatever the name says. Every element must be a Uri. A missing source file is
     * only logged; other I/O errors propagate. With both lists empty, nothing is written.
     */
    fun saveSelectedImages(list: ArrayList<*>) {
        val directory = File(getExternalFilesDir(null), "Multiple Images")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // multiPage wins over multiple_page; business and pdfPages are never extended here.
        if (multiPage.size > 0) {
            for (i in 0 until list.size) {
                val multipleFile = File(directory, "Multiple" + (multiPage.size + i) + ".png")
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, list[i] as Uri)
                    val os = FileOutputStream(multipleFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os)
                    os.flush()
                    os.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else if (multiple_page.size > 0) {
            for (i in 0 until list.size) {
                val multipleFile = File(directory, "Multiple" + (multiple_page.size + i) + ".png")
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, list[i] as Uri)
                    val os = FileOutputStream(multipleFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os)
                    os.flush()
                    os.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Picks more pages from the gallery for multiPage, or opens the scanner with
     * "capture"="captureImages" for multiple_page. It does nothing when both are empty. Gallery
     * results arrive through EditorResultCallback; camera results arrive under requestCamera.
     */
    fun addMorePages() {
        if (multiPage.size > 0) {
            imagePickerLauncher.launch(PickVisualMediaRequest())
        } else if (multiple_page.size > 0) {
            val cameraIntent = Intent(this, DocumentScannerActivity::class.java)
            cameraIntent.putExtra("capture", "captureImages")
            startActivityForResult(cameraIntent, requestCamera)
        }
    }

    /**
     * With no page list filled, the filter panel opens inline on mainBitmap. Otherwise
     * ImageEditingActivity opens for the page at the picker's current index, passed as an Int
     * under "image_path", with "item"="filter".
     */
    fun openFilterPanel() {
        if (multiPage.size <= 0 && multiple_page.size <= 0 && business.size <= 0 && pdfPages.size <= 0) {
            // The filters are applied to main_image, so main_image must be visible and the crop
            // view hidden while the panel is open.
            if ((findViewCached(R.id.main_image) as ImageView).visibility != View.VISIBLE) {
                (findViewCached(R.id.main_image) as ImageView).visibility = View.VISIBLE
            }
            if ((findViewCached(R.id.iv_crop) as CropImage).visibility == View.VISIBLE) {
                ViewUtils.setVisible(findViewCached(R.id.iv_crop) as CropImage, false)
            }
            // Every thumbnail starts from the same unfiltered mainBitmap, so each preview shows
            // one filter alone and not a chain of them.
            val bitmap = mainBitmap
            (findViewCached(R.id.image_orignal) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.grey) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.black_white) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.rgb_gbr) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.invert) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.sepia) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.bright) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.vintage) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.color) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.saturation) as ImageView).setImageBitmap(bitmap)
            (findViewCached(R.id.koda) as ImageView).setImageBitmap(bitmap)

            // Each preview builds an ImageFilter on its own thumbnail view, after the bitmap was
            // set on it, with a type number and an intensity, and applies it at once. The type
            // numbers and intensities are those the matching tiles use.
            val preview3 = ImageFilter.Builder(1, findViewCached(R.id.grey) as ImageView)
            preview3.loadBitmap()
            preview3.setIntensity(35)
            ImageFilter(preview3).applyFilter()

            val preview4 = ImageFilter.Builder(5, findViewCached(R.id.black_white) as ImageView)
            preview4.loadBitmap()
            preview4.setIntensity(-255)
            ImageFilter(preview4).applyFilter()

            val preview5 = ImageFilter.Builder(3, findViewCached(R.id.rgb_gbr) as ImageView)
            preview5.loadBitmap()
            preview5.setIntensity(35)
            ImageFilter(preview5).applyFilter()

            val preview6 = ImageFilter.Builder(2, findViewCached(R.id.invert) as ImageView)
            preview6.loadBitmap()
            preview6.setIntensity(0)
            ImageFilter(preview6).applyFilter()

            val preview7 = ImageFilter.Builder(4, findViewCached(R.id.sepia) as ImageView)
            preview7.loadBitmap()
            preview7.setIntensity(-61)
            ImageFilter(preview7).applyFilter()

            val preview8 = ImageFilter.Builder(6, findViewCached(R.id.bright) as ImageView)
            preview8.loadBitmap()
            preview8.setIntensity(35)
            ImageFilter(preview8).applyFilter()

            val preview10 = ImageFilter.Builder(7, findViewCached(R.id.vintage) as ImageView)
            preview10.loadBitmap()
            preview10.setIntensity(35)
            ImageFilter(preview10).applyFilter()

            val preview12 = ImageFilter.Builder(9, findViewCached(R.id.color) as ImageView)
            preview12.loadBitmap()
            preview12.setIntensity(0)
            ImageFilter(preview12).applyFilter()

            // No intensity is set for this preview, so whatever the Builder defaults to applies.
            val preview13 = ImageFilter.Builder(0, findViewCached(R.id.saturation) as ImageView)
            preview13.loadBitmap()
            ImageFilter(preview13).applyFilter()

            val preview14 = ImageFilter.Builder(8, findViewCached(R.id.koda) as ImageView)
            preview14.loadBitmap()
            preview14.setIntensity(35)
            ImageFilter(preview14).applyFilter()

            // Swaps the bottom bar into panel mode: save and discard hide, apply and cancel show.
            // The first tile is then highlighted as the current choice.
            ViewUtils.setVisible(findViewCached(R.id.features) as LinearLayout, false)
            ViewUtils.setVisible(findViewCached(R.id.filter_panel) as ConstraintLayout, true)
            ViewUtils.setVisible(findViewCached(R.id.save) as TextView, false)
            ViewUtils.setVisible(findViewCached(R.id.apply) as TextView, true)
            ViewUtils.setVisible(findViewCached(R.id.cancel_button) as TextView, true)
            ViewUtils.setVisible(findViewCached(R.id.discard) as TextView, false)
            selectFilter(findViewCached(R.id.filter1) as ConstraintLayout)
            return
        }
        // The counter goes up each time the editor hands a page to ImageEditingActivity.
        AdState.clickCount++
        val intent = Intent(this, ImageEditingActivity::class.java)
        intent.putExtra("image_path", (findViewCached(R.id.picker) as DiscreteScrollView).currentItem)
        intent.putExtra("item", "filter")
        startActivityForResult(intent, requestImageEditing)
    }

    /**
     * Sends the active list under "multiPage", checked in the order multiPage, business, pdfPages
     * and then multiple_page, which is sent even when empty. The requestReorder result rebuilds
     * the list from the page files and does not read the returned extras.
     */
    fun openReorderScreen() {
        val reorder = Intent(this, ItemReorderActivity::class.java)
        val pages = if (multiPage.size > 0) {
            multiPage
        } else if (business.size > 0) {
            business
        } else if (pdfPages.size > 0) {
            pdfPages
        } else {
            multiple_page
        }
        reorder.putExtra("multiPage", pages)
        startActivityForResult(reorder, requestReorder)
    }

    /**
     * In single-image mode this shows the signature panel over main_image, with the same
     * bottom-bar swap as the filter panel. With pages, it sends the current page to
     * ImageEditingActivity with "item"="signature".
     */
    fun openSignaturePanel() {
        if (multiple_page.size <= 0 && multiPage.size <= 0 && business.size <= 0 && pdfPages.size <= 0) {
            if ((findViewCached(R.id.iv_crop) as CropImage).visibility == View.VISIBLE) {
                ViewUtils.setVisible(findViewCached(R.id.iv_crop) as CropImage, false)
            }
            ViewUtils.setVisible(findViewCached(R.id.main_image) as ImageView, true)
            ViewUtils.setVisible(findViewCached(R.id.features) as LinearLayout, false)
            ViewUtils.setVisible(findViewCached(R.id.signature_panel)!!, true)
            ViewUtils.setVisible(findViewCached(R.id.save) as TextView, false)
            ViewUtils.setVisible(findViewCached(R.id.apply) as TextView, true)
            ViewUtils.setVisible(findViewCached(R.id.cancel_button) as TextView, true)
            ViewUtils.setVisible(findViewCached(R.id.discard) as TextView, false)
            return
        }
        AdState.clickCount++
        val intent = Intent(this, ImageEditingActivity::class.java)
        intent.putExtra("image_path", (findViewCached(R.id.picker) as DiscreteScrollView).currentItem)
        intent.putExtra("item", "signature")
        startActivityForResult(intent, requestImageEditing)
    }

    /**
     * Saves according to the chosen format, the chosen quality and the mode. A visible main_image
     * means single-image mode, saved from the capture layout through ImageSaver; otherwise the
     * active list is saved, checked as multiPage, then multiple_page, then pdfPages. Quality low
     * maps to 50, medium to 70, and anything else to 100. An empty file name falls through to the
     * toast at the end. With no pages to save, the method returns silently.
     */
    fun saveDocument(dialog: Dialog, group: RadioGroup, format: String, fileName: EditText) {
        dialog.dismiss()
        // A radio button must be checked. With none checked, the id is -1, the lookup finds no
        // view, and reading its text fails.
        val qualityButton = dialog.findViewById<RadioButton>(group.checkedRadioButtonId)
        Log.d("Quality", "$group $qualityButton")
        // Both sides come from getString, so the comparison holds in any app language.
        val isPng = format == getString(R.string.png)
        val quality = qualityButton.text
        if (!isPng) {
            // The quality text is compared with localized strings; any label that is neither low
            // nor medium takes the quality-100 branches.
            if (quality == getString(R.string.low)) {
                if ((findViewCached(R.id.main_image) as ImageView).visibility == View.VISIBLE) {
                    if (fileName.text.length > 0) {
                        ImageSaver(this).startViewSave(
                            getPdfOutputFile(fileName.text.toString().trim()),
                            fileName.text.toString(),
                            currentDate!!,
                            currentTime!!,
                            findViewCached(R.id.capture) as ConstraintLayout,
                            tempPhotoPath!!,
                            50
                        )
                        return
                    }
                } else if (multiPage.size > 0) {
                    if (fileName.text.length > 0) {
                        createPdf(multiPage, fileName.text.toString().trim())
                        return
                    }
                } else if (multiple_page.size <= 0) {
                    if (pdfPages.size <= 0) {
                        return
                    }
                    if (fileName.text.length > 0) {
                        createPdf(pdfPages, fileName.text.toString())
                        return
                    }
                } else if (fileName.text.length > 0) {
                    createPdf(multiple_page, fileName.text.toString().trim())
                    return
                }
            } else if (quality == getString(R.string.medium)) {
                if ((findViewCached(R.id.main_image) as ImageView).visibility == View.VISIBLE) {
                    if (fileName.text.length > 0) {
                        ImageSaver(this).startViewSave(
                            getPdfOutputFile(fileName.text.toString().trim()),
                            fileName.text.toString(),
                            currentDate!!,
                            currentTime!!,
                            findViewCached(R.id.capture) as ConstraintLayout,
                            tempPhotoPath!!,
                            70
                        )
                        return
                    }
                } else if (multiPage.size <= 0) {
                    if (multiple_page.size > 0) {
                        if (fileName.text.length > 0) {
                            createPdf(multiple_page, fileName.text.toString())
                            return
                        }
                    } else {
                        if (pdfPages.size <= 0) {
                            return
                        }
                        if (fileName.text.length > 0) {
                            createPdf(pdfPages, fileName.text.toString())
                            return
                        }
                    }
                } else if (fileName.text.length > 0) {
                    createPdf(multiPage, fileName.text.toString())
                    return
                }
            } else if ((findViewCached(R.id.main_image) as ImageView).visibility != View.VISIBLE) {
                if (multiPage.size > 0) {
                    if (fileName.text.length > 0) {
                        createPdf(multiPage, fileName.text.toString())
                        return
                    }
                } else if (multiple_page.size > 0) {
                    if (fileName.text.length > 0) {
                        createPdf(multiple_page, fileName.text.toString())
                        return
                    }
                } else {
                    if (pdfPages.size <= 0) {
                        return
                    }
                    if (fileName.text.length > 0) {
                        createPdf(pdfPages, fileName.text.toString())
                        return
                    }
                }
            } else if (fileName.text.length > 0) {
                ImageSaver(this).startViewSave(
                    getPdfOutputFile(fileName.text.toString().trim()),
                    fileName.text.toString(),
                    currentDate!!,
                    currentTime!!,
                    findViewCached(R.id.capture) as ConstraintLayout,
                    tempPhotoPath!!,
                    100
                )
                return
            }
        } else {
            // The PNG path has the same mode and list priority. In page mode, saveAsPng writes one
            // file per page; in single-image mode, saveLayoutAsPng saves the capture layout.
            if (quality == getString(R.string.low)) {
                if ((findViewCached(R.id.main_image) as ImageView).visibility != View.VISIBLE) {
                    if (multiPage.size > 0) {
                        if (fileName.text.length > 0) {
                            saveAsPng(50, fileName.text.toString(), multiPage)
                            return
                        }
                    } else if (multiple_page.size > 0) {
                        if (fileName.text.length > 0) {
                            saveAsPng(50, fileName.text.toString(), multiple_page)
                            return
                        }
                    } else {
                        if (pdfPages.size <= 0) {
                            return
                        }
                        if (fileName.text.length > 0) {
                            saveAsPng(50, fileName.text.toString(), pdfPages)
                            return
                        }
                    }
                } else if (fileName.text.length > 0) {
                    val imageSaver = ImageSaver(this)
                    imageSaver.saveLayoutAsPng(
                        findViewCached(R.id.capture) as ConstraintLayout,
                        ImageSaver.ImagePathBuilder.buildImagePath(this, fileName.text.toString()),
                        fileName.text.toString(),
                        currentDate!!,
                        currentTime!!,
                        50
                    )
                    return
                }
            } else if (quality == getString(R.string.medium)) {
                if ((findViewCached(R.id.main_image) as ImageView).visibility != View.VISIBLE) {
                    if (multiPage.size <= 0) {
                        if (multiple_page.size > 0) {
                            if (fileName.text.length > 0) {
                                saveAsPng(70, fileName.text.toString(), multiple_page)
                                return
                            }
                        } else {
                            if (pdfPages.size <= 0) {
                                return
                            }
                            if (fileName.text.length > 0) {
                                saveAsPng(70, fileName.text.toString(), pdfPages)
                                return
                            }
                        }
                    } else if (fileName.text.length > 0) {
                        saveAsPng(70, fileName.text.toString(), multiPage)
                        return
                    }
                } else if (fileName.text.length > 0) {
                    val imageSaver = ImageSaver(this)
                    imageSaver.saveLayoutAsPng(
                        findViewCached(R.id.capture) as ConstraintLayout,
                        ImageSaver.ImagePathBuilder.buildImagePath(this, fileName.text.toString()),
                        fileName.text.toString(),
                        currentDate!!,
                        currentTime!!,
                        70
                    )
                    return
                }
            } else if ((findViewCached(R.id.main_image) as ImageView).visibility != View.VISIBLE) {
                if (multiPage.size <= 0) {
                    if (multiple_page.size > 0) {
                        if (fileName.text.length > 0) {
                            saveAsPng(100, fileName.text.toString(), multiple_page)
                            return
                        }
                    } else {
                        if (pdfPages.size <= 0) {
                            return
                        }
                        if (fileName.text.length > 0) {
                            saveAsPng(100, fileName.text.toString(), pdfPages)
                            return
                        }
                    }
                } else if (fileName.text.length > 0) {
                    saveAsPng(100, fileName.text.toString(), multiPage)
                    return
                }
            } else if (fileName.text.length > 0) {
                val imageSaver = ImageSaver(this)
                imageSaver.saveLayoutAsPng(
                    findViewCached(R.id.capture) as ConstraintLayout,
                    ImageSaver.ImagePathBuilder.buildImagePath(this, fileName.text.toString()),
                    fileName.text.toString(),
                    currentDate!!,
                    currentTime!!,
                    100
                )
                return
            }
        }
        ViewUtils.showToast(this, getString(R.string.enter_file_name))
    }

    /**
     * On API levels above 29, the folder is "Document Scanner" inside the app's external files
     * dir. On older levels, the code climbs four parents first: from
     * /storage/emulated/0/Android/data/<pkg>/files it goes to <pkg>, data, Android and then
     * /storage/emulated/0, where "Document Scanner" is placed. If getExternalFilesDir returns
     * null, File(null) throws.
     */
    fun getImageOutputFile(title: String): File {
        val filesDirectory = getExternalFilesDir(null)
        val parentDirectory = File(filesDirectory?.parent)
        val parentParentDirectory = File(parentDirectory.parent)
        val fourthParentDirectory = File(parentParentDirectory.parent)
        val fifthParentDirectory = File(fourthParentDirectory.parent)
        val directory: File = if (Build.VERSION.SDK_INT > 29)
            File(getExternalFilesDir(null), "Document Scanner")
        else
            File(fifthParentDirectory, "Document Scanner")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return File(directory, "$title.png")
    }

    /**
     * Draws main_image as it is shown (scaled, with its drawing state) into an ARGB bitmap of the
     * view's size, then writes it as PNG to tempPhotoPath. It must run after layout: a view of
     * width or height 0 makes createBitmap throw, and that error is not caught here.
     */
    fun saveCapturedImage() {
        try {
            val view = findViewCached(R.id.main_image) as ImageView
            val bitmap = Bitmap.createBitmap(
                (findViewCached(R.id.main_image) as ImageView).width,
                (findViewCached(R.id.main_image) as ImageView).height,
                Bitmap.Config.ARGB_8888
            )
            view.draw(Canvas(bitmap))
            val stream = FileOutputStream(tempPhotoPath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Log.d("Save", "exception")
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d("Save", "exception")
        }
        isSaving = false
    }

    /**
     * The status bar takes the dialog's color, and the last callback restores the editor's color.
     * The other callbacks close the dialog, open the Play Store subscriptions page for this
     * package (showing a toast if no activity can handle it), start billing, and query product
     * details for subscriptions or one-time products.
     */
    fun showPremiumDialog() {
        window?.statusBarColor = Color.parseColor("#E4EEFF")
        PremiumDialogs.showPremiumDialog(
            premiumDialog,
            this,
            { premiumDialog.dismiss() },
            {
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/account/subscriptions?package=" + packageName)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    ViewUtils.showToast(this, getString(R.string.error_occur))
                } catch (e: SecurityException) {
                    ViewUtils.showToast(this, getString(R.string.error_occur))
                }
            },
            { billingManager.initBillingClient(true) },
            { isSubscription: Boolean -> billingManager.queryProductDetails(isSubscription, true) },
            { window?.statusBarColor = Color.parseColor("#377CEB") }
        )
    }

    /**
     * Closes the numbering gap after the page at position is deleted by renaming Multiple(n+1) to
     * Multiple(n). With the list already down to 4 pages and position 2, it renames 3 to 2 and 4
     * to 3. Called before the removal, with size 5, it would also try 5 to 4; that file does not
     * exist, so renameTo just returns false, which is ignored. Deleting the last page, or having
     * no pages (size -1), only logs.
     */
    fun renamePagesAfter(position: Int) {
        val directory = File(getExternalFilesDir(null), "Multiple Images")
        var current = position
        var next = position + 1
        val size = if (multiPage.size > 0) {
            multiPage.size
        } else if (multiple_page.size > 0) {
            multiple_page.size
        } else if (business.size > 0) {
            business.size
        } else if (pdfPages.size > 0) {
            pdfPages.size
        } else {
            -1
        }
        if (next <= size) {
            while (current < size) {
                val nextFile = File(directory, "Multiple" + next + ".png")
                val renamedFile = File(directory, "Multiple" + current + ".png")
                nextFile.renameTo(renamedFile)
                current++
                next++
                Log.d("rename", "next item: " + nextFile.name + " / renamed: " + renamedFile.name)
            }
        } else {
            Log.d("rename", "Next pos: " + next + " / Size: " + size)
        }
    }

    /**
     * Highlights the tile whose id matches and un-highlights all others. A view that is not one of
     * the tiles clears every highlight.
     */
    fun selectFilter(view: View) {
        for ((id, layout) in filterViews) {
            layout.setBackgroundResource(
                if (id == view.id) R.drawable.filter_selected_bg else R.drawable.filter_unselected_bg
            )
        }
    }

    /**
     * Reads the language name saved in "My Preferences", maps it to a locale code, and wraps the
     * base context through LocaleHelper before any resources are loaded. The names must match the
     * stored value exactly, case included. An unknown name keeps the device locale. The codes "in"
     * and "iw" are the forms Java's Locale uses for Indonesian and Hebrew.
     */
    override fun attachBaseContext(newBase: Context?) {
        val pref = newBase!!.getSharedPreferences("My Preferences", MODE_PRIVATE)
        // This value is read only for the log line; the when below reads the preference again.
        val lan = pref.getString("Language", "English")!!
        Log.d("Language", lan)
        val lang = when (pref.getString("Language", "English")!!) {
            "English" -> "en"
            "Spanish" -> "es"
            "German" -> "de"
            "Arabic" -> "ar"
            "French" -> "fr"
            "Italian" -> "it"
            "Hindi" -> "hi"
            "Japanese" -> "ja"
            "CZech" -> "cs"
            "Russian" -> "ru"
            "Dutch" -> "nl"
            "Portuguese" -> "pt"
            "Afrikaans" -> "af"
            "Persian" -> "fa"
            "Malay" -> "ms"
            "Chinese" -> "zh"
            "Turkish" -> "tr"
            "Norwegian" -> "no"
            "Thai" -> "th"
            "Vietnamese" -> "vi"
            "Indonesian" -> "in"
            "Korean" -> "ko"
            "Greek" -> "el"
            "Hebrew" -> "iw"
            else -> return super.attachBaseContext(newBase)
        }
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }

    /**
     * Each request code is checked in its own if. The codes differ, so one result runs at most one
     * block, and some blocks also require data.
     */
    @SuppressLint("notifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 adds a picked image as a sticker. Images wider than 1080 or taller than 1920
        // are scaled down first. The result code is not checked, so only a null data skips this.
        // Any failure is logged and no sticker is added.
        if (requestCode == 100 && data != null) {
            val uri = data.data
            try {
                var bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                Log.d(
                    "Dimension",
                    "Before Width:" + bitmap.width + " Height:" + bitmap.height
                )
                if (bitmap.width > 1080 || bitmap.height > 1920) {
                    bitmap = ViewUtils.scaleDown(bitmap)
                    Log.d(
                        "Dimension",
                        "After Width:" + bitmap.width + " Height:" + bitmap.height
                    )
                }
                ViewUtils.setVisible(stickerView, true)
                val newBitMap =
                    Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, false)
                val drawable = BitmapDrawable(resources, newBitMap)
                stickerView.addSticker(DrawableSticker(drawable), 1)
            } catch (e: Exception) {
                Log.d("Exception", e.toString())
            }
        }
        // position is null when no data came back, and then the picker does not scroll. tempPages
        // is built once, from the size of the first non-empty list, before resultCode is checked,
        // and on RESULT_OK it replaces every list that has pages.
        if (requestCode == requestImageEditing) {
            val position = data?.getIntExtra("adapterPosition", 0)

            val tempPages = if (multiPage.size > 0) buildPageList(multiPage.size)
                            else if (multiple_page.size > 0) buildPageList(multiple_page.size)
                            else if (business.size > 0) buildPageList(business.size)
                            else if (pdfPages.size > 0) buildPageList(pdfPages.size)
                            else null

            if (resultCode == RESULT_OK) {
                Log.d("Editor", multiPage.size.toString())
                if (multiPage.size > 0) {
                    multiPage.clear()
                    multiPage.addAll(tempPages!!)
                    totalPages = multiPage.size
                    (findViewCached(R.id.total_pages) as TextView).text =
                        ((findViewCached(R.id.picker) as DiscreteScrollView).currentItem + 1).toString() + "/" + totalPages
                    pageAdapter = MultiplePageAdapter(this, multiPage)
                    (findViewCached(R.id.picker) as DiscreteScrollView).adapter = pageAdapter
                    // position equal to the size is still passed to smoothScrollToPosition.
                    if (position != null) {
                        if (position <= multiPage.size) {
                            (findViewCached(R.id.picker) as DiscreteScrollView).smoothScrollToPosition(position)
                        }
                    }
                }
                if (multiple_page.size > 0) {
                    multiple_page.clear()
                    multiple_page.addAll(tempPages!!)
                    totalPages = multiple_page.size
                    (findViewCached(R.id.total_pages) as TextView).text =
                        ((findViewCached(R.id.picker) as DiscreteScrollView).currentItem + 1).toString() + "/" + totalPages
                    pageAdapter = MultiplePageAdapter(this, multiple_page)
                    (findViewCached(R.id.picker) as DiscreteScrollView).adapter = pageAdapter
                    if (position != null) {
                        if (position <= multiple_page.size) {
                            (findViewCached(R.id.picker) as DiscreteScrollView).smoothScrollToPosition(position)
                        }
                    }
                }
                if (business.size > 0) {
                    business.clear()
                    business.addAll(tempPages!!)
                    totalPages = business.size
                    (findViewCached(R.id.total_pages) as TextView).text =
                        ((findViewCached(R.id.picker) as DiscreteScrollView).currentItem + 1).toString() + "/" + totalPages
                    pageAdapter = MultiplePageAdapter(this, business)
                    (findViewCached(R.id.picker) as DiscreteScrollView).adapter = pageAdapter
                    if (position != null) {
                        if (position <= business.size) {
                            (findViewCached(R.id.picker) as DiscreteScrollView).smoothScrollToPosition(position)
                        }
                    }
                }
                if (pdfPages.size > 0) {
                    pdfPages.clear()
                    pdfPages.addAll(tempPages!!)
                    totalPages = pdfPages.size
                    (findViewCached(R.id.total_pages) as TextView).text =
                        ((findViewCached(R.id.picker) as DiscreteScrollView).currentItem + 1).toString() + "/" + totalPages
                    pageAdapter = MultiplePageAdapter(this, pdfPages)
                    (findViewCached(R.id.picker) as DiscreteScrollView).adapter = pageAdapter
                    if (position != null) {
                        if (position <= pdfPages.size) {
                            (findViewCached(R.id.picker) as DiscreteScrollView).smoothScrollToPosition(position)
                        }
                    }
                }
            }
        }
        // A single pick comes back in data.data with no clipData; several picks come in clipData.
        // The two branches store files differently.
        if (requestCode == requestCropImage && data != null) {
            if (data.data != null && data.clipData == null) {
                val clipData = data.clipData
                Log.d("if", clipData?.itemCount.toString())

                val imageUri = data.data

                val bitmap =
                    MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                val filesDirectory = getExternalFilesDir(null)
                val directory = File(filesDirectory, "Multiple Images")
                if (!directory.exists()) {
                    directory.mkdirs()
                }

                // The file is named from the size before the add below, so the new page's index
                // and file number match: with 2 pages, the file is Multiple2.png and the Uri lands
                // at index 2.
                if (multiPage.size > 0) {
                    try {
                        val fileName = "Multiple" + multiPage.size + ".png"
                        val multipleFile = File(directory, fileName)
                        val os = FileOutputStream(multipleFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os)
                        os.flush()
                        os.close()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
                multiPage.add(imageUri as Any)
                pageAdapter?.notifyDataSetChanged()
            } else if (data.clipData != null) {
                val clipData = data.clipData
                val imageUris = ArrayList<Any>()

                // The Uris are collected and saved off the main thread. The list grows only
                // afterwards, on the main thread, because saveSelectedImages numbers files from
                // the old size.
                lifecycleScope.launch {
                    showProgressDialog(getString(R.string.adding_files))
                    withContext(Dispatchers.Default) {
                        for (i in 0 until clipData!!.itemCount) {
                            imageUris.add(clipData.getItemAt(i).uri)
                        }
                        saveSelectedImages(imageUris)
                    }
                    multiPage.addAll(imageUris)
                    pageAdapter?.notifyDataSetChanged()
                    progressDialog?.dismiss()
                }
            }
        }

        // Camera captures are saved on IO, then appended on the main thread, for the same
        // numbering reason. They join multiPage if it has pages; otherwise they go to
        // multiple_page, even if that list is empty.
        if (requestCode == requestCamera && data != null) {
            val moreImages = data.getSerializableExtra("moreImages") as ArrayList<Any>

            lifecycleScope.launch {
                showProgressDialog(getString(R.string.adding_files))
                withContext(Dispatchers.IO) {
                    saveSelectedImages(moreImages)
                }
                withContext(Dispatchers.Main) {
                    if (multiPage.size > 0) {
                        multiPage.addAll(moreImages)
                    } else {
                        multiple_page.addAll(moreImages)
                    }
                    pageAdapter?.notifyDataSetChanged()
                    progressDialog?.dismiss()
                }
            }
        }
        // The reorder screen's order reaches this code through the page files on disk. The list is
        // rebuilt from those files for the same page count, and a new adapter is attached. With no
        // pages anywhere, it returns before touching the picker.
        if (requestCode == requestReorder && data != null) {
            if (multiPage.size > 0) {
                multiPage = buildPageList(multiPage.size)
                Log.d("Result", multiPage.size.toString())
                pageAdapter = MultiplePageAdapter(this, multiPage)
            } else if (multiple_page.size > 0) {
                multiple_page = buildPageList(multiple_page.size)
                Log.d("Result", multiple_page.size.toString())
                pageAdapter = MultiplePageAdapter(this, multiple_page)
            } else if (business.size > 0) {
                business = buildPageList(business.size)
                Log.d("Result", business.size.toString())
                pageAdapter = MultiplePageAdapter(this, business)
            } else {
                if (pdfPages.size <= 0) {
                    return
                }
                pdfPages = buildPageList(pdfPages.size)
                pageAdapter = MultiplePageAdapter(this, pdfPages)
            }
            (findViewCached(R.id.picker) as DiscreteScrollView).adapter = pageAdapter
        }
    }

    @SuppressLint("notifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must come first. Before it, findViewById finds nothing, and
        // findViewCached would then return null on every call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)
        // Created before any path below that calls showProgressDialog.
        progressDialog = Dialog(this)
        firebaseAnalytics = Firebase.analytics
        if (!getPrefs().isPremium) {
            billingManager.initBillingClient(false)
        }
        newCalendar = Calendar.getInstance()
        val mYear = newCalendar.get(Calendar.YEAR)
        val mMonth = newCalendar.get(Calendar.MONTH)
        val mDay = newCalendar.get(Calendar.DAY_OF_MONTH)
        // The activity is the listener, so a picked date reaches onDateSet. The picker opens on
        // today's date.
        datePickerDialog =
            DatePickerDialog(this, R.style.my_dialog_theme, this, mYear, mMonth, mDay)
        datePickerDialog!!.setCancelable(false)
        stickerView = findViewById(R.id.sticker)
        stickerView.isLocked = true
        stickerView.postInvalidate()
        // KK is the hour from 0 to 11, so a file from 3 PM and one from 3 AM get the same name;
        // only the minutes and seconds tell them apart.
        val timeStamp = SimpleDateFormat("KK:mm:ss", Locale.getDefault()).format(Date())
        val imageFileName = "fotoname_" + timeStamp + ".png"
        val tmpPhotoFile = File(externalCacheDir, imageFileName)
        tempPhotoPath = tmpPhotoFile.path
        // The lateinit lists must exist before the intent extras, the PDF import and the later
        // size checks touch them.
        multiple_page = ArrayList()
        multiPage = ArrayList()
        business = ArrayList()
        pdfPages = ArrayList()
        setSupportActionBar(findViewCached(R.id.editor_toolbar) as Toolbar)
        supportActionBar?.title = getString(R.string.editor)

        // The first call builds the lazy preferences off the main thread; later getPrefs calls
        // reuse that instance.
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                getPrefs()
            }
        }

        title = intent.getStringExtra("title")
        // The comparison result is not used.
        title == getString(R.string.business_card)
        path = intent.getStringExtra("path")
        editType = intent.getStringExtra("edit")
        isGroup = intent.getBooleanExtra("isGroup", false)
        groupTitle = intent.getStringExtra("groupTitle")
        pdfEdit = intent.getStringExtra("pdfEdit")
        // The activity-wide filter works on main_image. The seekbar listeners change its type,
        // saturation and brightness, then reapply it.
        val filterBuilder = ImageFilter.Builder(-1, findViewCached(R.id.main_image) as ImageView)
        filterBuilder.loadBitmap()
        imageFilter = ImageFilter(filterBuilder)
        // Each PDF page is rendered at its size in points, one pixel per point. An A4 page of 595
        // x 842 points becomes a 595 x 842 bitmap. Pages are stored as Multiple<index>.png, JPEG
        // at quality 70, and pdfPages holds their Uris.
        if (pdfEdit == "pdfEdit") {
            val filePath = intent.getStringExtra("file")
            val pdfFile = File(filePath!!)
            ViewUtils.setVisible(findViewCached(R.id.main_image) as ImageView, false)
            ViewUtils.setVisible(findViewCached(R.id.picker) as DiscreteScrollView, true)
            // The progress dialog stays up while importPdf renders on IO and then posts
            // DeferredUiRunnable to the UI thread.
            showProgressDialog(getString(R.string.extracting))
            lifecycleScope.launch { importPdf(pdfFile) }
        }
        // These extras replace the empty lists. The unchecked casts fail if an extra is not an
        // ArrayList.
        if (intent.getSerializableExtra("multiple_images") != null) {
            multiPage = intent.getSerializableExtra("multiple_images") as ArrayList<Any>
        }
        if (intent.getSerializableExtra("camera_images") != null) {
            multiple_page = intent.getSerializableExtra("camera_images") as ArrayList<Any>
        }
        if (intent.getSerializableExtra("multiple") != null) {
            business = intent.getSerializableExtra("multiple") as ArrayList<Any>
        }
        currentDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        currentTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        // This check runs multiple_page first, unlike most methods, which check multiPage first.
        pageCount = if (multiple_page.size > 0) {
            multiple_page.size
        } else if (multiPage.size > 0) {
            multiPage.size
        } else if (business.size > 0) {
            business.size
        } else if (pdfPages.size > 0) {
            pdfPages.size
        } else {
            1
        }
        // The pages are shown in the picker instead of main_image, with the counter starting at
        // "1/N". pdfPages is not in this check; the import path shows its own pages.
        if (multiple_page.size > 0 || multiPage.size > 0 || business.size > 0) {
            lifecycleScope.launch {
                showProgressDialog(getString(R.string.loading))
                withContext(Dispatchers.Main) {
                    val pages = if (multiple_page.size > 0) {
                        multiple_page
                    } else if (multiPage.size > 0) {
                        multiPage
                    } else {
                        business
                    }
                    totalPages = pages.size
                    pageAdapter = MultiplePageAdapter(this@EditorActivity, pages)
                    (findViewCached(R.id.picker) as DiscreteScrollView).adapter = pageAdapter
                    ViewUtils.setVisible(findViewCached(R.id.main_image) as ImageView, false)
                    ViewUtils.setVisible(findViewCached(R.id.picker) as DiscreteScrollView, true)
                    (findViewCached(R.id.total_pages) as TextView).text = "1/" + totalPages
                    progressDialog?.dismiss()
                }
            }
        }

        // Only Wi-Fi, cellular or Ethernet transports count as online. No active network, or any
        // other transport alone, counts as offline.
        val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val capabilities = if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
        val isNetworkAvailable = capabilities != null && (
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        )

        // Native ads load only when online and not premium. In every other case the ad container
        // is hidden so it takes no space.
        if (isNetworkAvailable && !getPrefs().isPremium) {
            nativeAdManager.loadNativeAd(
                this,
                findViewCached(R.id.ad_container) as FrameLayout,
                findViewById<NativeAdView>(R.id.native_adView),
                getString(R.string.main_native_advance),
                getPrefs().isPremium,
                false
            )
        } else {
            ViewUtils.setVisible(findViewCached(R.id.ad_container) as FrameLayout, false)
        }
        // The add-pages button shows only for gallery or camera pages, because addMorePages
        // handles only those lists. Business or PDF pages show only the move control.
        if (multiPage.size == 0 && multiple_page.size == 0) {
            ViewUtils.setVisible(findViewCached(R.id.fab) as FloatingActionButton, false)
            ViewUtils.setVisible(findViewCached(R.id.move_container) as LinearLayout, false)
        }
        if (business.size > 0 || pdfPages.size > 0) {
            ViewUtils.setVisible(findViewCached(R.id.fab) as FloatingActionButton, false)
            ViewUtils.setVisible(findViewCached(R.id.move_container) as LinearLayout, true)
        }
        (findViewCached(R.id.picker) as DiscreteScrollView).addOnItemChangedListener(PickerPositionListener(this))
        // The source is chosen in order: explicit path, the "edit" path, the first gallery Uri,
        // then the first camera path. With none, it is null and main_image is left as it is.
        // decodeFile returns null for an unreadable file.
        mainBitmap = if (path != null) {
            BitmapFactory.decodeFile(path)
        } else if (editType != null) {
            BitmapFactory.decodeFile(editType)
        } else if (multiPage.size > 0) {
            MediaStore.Images.Media.getBitmap(this.contentResolver, multiPage[0] as Uri)
        } else if (multiple_page.size > 0) {
            BitmapFactory.decodeFile(
                multiple_page[0].toString()
            )
        } else {
            null
        }
        originalBitmap = mainBitmap
        if (mainBitmap != null) {
            if (!mainBitmap!!.isRecycled) {
                (findViewCached(R.id.main_image) as ImageView).setImageBitmap(mainBitmap)
            }
        }
        (findViewCached(R.id.cancel_button) as TextView).setOnClickListener(ClickActionListener(this, 0))
        (findViewCached(R.id.fab) as FloatingActionButton).setOnClickListener(AddFabClickListener(this))
        // The guide shows once: the flag defaults to true and is set to false right after the
        // guide is added. It shows only when the add button is visible. It covers the whole decor
        // view and fades in over 400 ms.
        if ((findViewCached(R.id.fab) as FloatingActionButton).visibility == View.VISIBLE) {
            val prefs = getPrefs()
            if (prefs.preferences.getBoolean(prefs.editorGuideKey, true)) {
                val title = getString(R.string.add_images)
                val detail = getString(R.string.add_images_detail)
                val guide = GuideView(this, findViewCached(R.id.fab) as FloatingActionButton)
                guide.backgroundColor = 1
                guide.maskColor = 1
                val density = resources.displayMetrics.density
                guide.setTitle(title)
                if (detail != null) {
                    guide.setContentText(detail)
                }
                guide.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                guide.isClickable = false
                ((guide.context as Activity).window.decorView as ViewGroup).addView(guide)
                val anim: Animation = AlphaAnimation(0.0f, 1.0f)
                anim.duration = 400
                anim.fillAfter = true
                guide.startAnimation(anim)
                val editorPrefs = getPrefs()
                editorPrefs.preferences.edit().putBoolean(editorPrefs.editorGuideKey, false).apply()
            }
        }
        (findViewCached(R.id.signature_container) as LinearLayout).setOnClickListener(SignatureButtonClickListener(this, 2))

        (findViewCached(R.id.layoutSignature) as LinearLayout).setOnClickListener(ActionClickListener3(this, 0))

        (findViewCached(R.id.layoutDate) as LinearLayout).setOnClickListener(DateClickListener(this, 0))

        (findViewCached(R.id.layoutText) as LinearLayout).setOnClickListener(EditorClickListener(this, 0))

        (findViewCached(R.id.import_image) as LinearLayout).setOnClickListener(ImportClickListener(this, 0))

        (findViewCached(R.id.filter_container) as LinearLayout).setOnClickListener(ModeClickListener(this, 0))

        // For non-premium users, lock icons show on tiles 4, 5, 7, 8 and 9.
        val showLocks = !getPrefs().isPremium
        ViewUtils.setVisible(findViewCached(R.id.filter4_lock) as ImageView, showLocks)
        ViewUtils.setVisible(findViewCached(R.id.filter5_lock) as ImageView, showLocks)
        ViewUtils.setVisible(findViewCached(R.id.filter7_lock) as ImageView, showLocks)
        ViewUtils.setVisible(findViewCached(R.id.filter8_lock) as ImageView, showLocks)
        ViewUtils.setVisible(findViewCached(R.id.filter9_lock) as ImageView, showLocks)
        (findViewCached(R.id.filter1) as ConstraintLayout).setOnClickListener(FilterSettingsClickListener(this, 0))
        (findViewCached(R.id.filter2) as ConstraintLayout).setOnClickListener(GrayFilterClickListener(this, 0))
        (findViewCached(R.id.filter3) as ConstraintLayout).setOnClickListener(FilterClickListener(this, 0))
        (findViewCached(R.id.filter4) as ConstraintLayout).setOnClickListener(RgbGbrFilterClickListener(this, 0))
        (findViewCached(R.id.filter5) as ConstraintLayout).setOnClickListener(EditorInvertFilterClickListener(this))
        (findViewCached(R.id.filter6) as ConstraintLayout).setOnClickListener(EditorSepiaFilterClickListener(this))
        (findViewCached(R.id.filter7) as ConstraintLayout).setOnClickListener(EditorBrightFilterClickListener(this, 0))
        (findViewCached(R.id.filter8) as ConstraintLayout).setOnClickListener(VintageFilterClickListener(this))
        (findViewCached(R.id.filter9) as ConstraintLayout).setOnClickListener(EditorColorFilterClickListener(this))
        (findViewCached(R.id.filter10) as ConstraintLayout).setOnClickListener(SaturationFilterClickListener(this))
        (findViewCached(R.id.filter11) as ConstraintLayout).setOnClickListener(KodaFilterClickListener(this))
        (findViewCached(R.id.seekbar_saturation) as SeekBar).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only moves made by the user log an event and refilter, so programmatic
                    // setProgress calls change nothing.
                    if (fromUser) {
                        analyticsBundle.putString(
                            "H020_editor_saturation_seekbar",
                            "user chnage progress of saturation"
                        )
                        firebaseAnalytics.logEvent("H020_editor_saturation_seekbar", analyticsBundle)
                        val filter = imageFilter
                        if (filter != null) {
                            // Progress maps to saturation by dividing by 100: progress 150 gives
                            // 1.5. A negative progress throws before the filter changes.
                            val saturation = progress / 100.0f
                            if (saturation < 0) {
                                throw IllegalArgumentException("saturation can't be smaller than 0")
                            }
                            filter.filterType = 0
                            filter.saturation = saturation
                            filter.applyFilter()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        (findViewCached(R.id.seekbar_brightness) as SeekBar).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        analyticsBundle.putString(
                            "H021_editor_brightness_seekbar",
                            "user chnage progress of brightness"
                        )
                        firebaseAnalytics.logEvent("H021_editor_brightness_seekbar", analyticsBundle)
                        val filter = imageFilter
                        if (filter != null) {
                            // Progress is shifted by 255, so 255 is neutral, 300 gives +45 and 0
                            // gives -255.
                            filter.setBrightness(progress - 255)
                            filter.applyFilter()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        (findViewCached(R.id.rotate_container) as LinearLayout).setOnClickListener(RotateButtonClickListener(this, 0))
        (findViewCached(R.id.rotate_right) as ImageView).setOnClickListener(RotateRightListener(this))
        (findViewCached(R.id.rotate_left) as ImageView).setOnClickListener(RotateLeftOrDoneListener(this, 0))
        (findViewCached(R.id.crop_container) as LinearLayout).setOnClickListener(EditorButtonClickListener(this, 0))
        (findViewCached(R.id.save) as TextView).setOnClickListener(ActionClickListener2(this, 0))
        (findViewCached(R.id.apply) as TextView).setOnClickListener(EditorRotateOrSettingsClickListener(this, 0))
        (findViewCached(R.id.discard) as TextView).setOnClickListener(EditorDiscardClickListener2(this))
        (findViewCached(R.id.delete_container) as LinearLayout).setOnClickListener(EditorDeleteOrGroupClickListener(this, 0))
        (findViewCached(R.id.move_container) as LinearLayout).setOnClickListener(ActivityClickListener3(this, 0))
        // An enabled callback replaces the default back action: back always asks through the
        // cancel dialog and does not finish directly.
        onBackPressedDispatcher.addCallback {
            showCancelDialog()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so month index 2 shows as 3 in the "day / month /
        // year" text.
        val date = "$dayOfMonth / ${month + 1} / $year"

        val d = TextSticker(this)
        d.text = date
        d.textPaint.setColor(Color.BLUE)
        d.alignment = Layout.Alignment.ALIGN_CENTER
        d.resizeText()
        ViewUtils.setVisible(stickerView, true)
        stickerView.addSticker(d, 2)
    }

    /**
     * Clears the lists and deletes every file directly inside "Multiple Images", so page files
     * never carry over into the next editor session. pdfPages keeps its entries, but its files go
     * too. Only FileNotFoundException is caught around the deletion.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        mainBitmap = null
        originalBitmap = null
        if (multiPage.size > 0) {
            multiPage.clear()
        }
        if (multiple_page.size > 0) {
            multiple_page.clear()
        }
        if (business.size > 0) {
            business.clear()
        }
        val fileRoot = getExternalFilesDir(null)
        val myDir = File(fileRoot, "Multiple Images")
        if (myDir.isDirectory) {
            try {
                val children = myDir.list()!!
                for (i in children.indices) {
                    val filePath = File(myDir, children[i])
                    filePath.delete()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requests one interstitial when the user is not premium, none is cached in AdState and none
     * is loading. isLoading is set before the call, so repeated resumes do not start a second
     * request. Only the first of the three ids is used.
     */
    override fun onResume() {
        super.onResume()
        val adIds = listOf(
            getString(R.string.main_interstitial1),
            getString(R.string.main_interstitial2),
            getString(R.string.main_interstitial3)
        )
        val premium = getPrefs().isPremium
        if (adIds.isNotEmpty() && !premium && AdState.interstitialAd == null && !AdState.isLoading) {
            AdState.isLoading = true
            InterstitialAd.load(
                this,
                adIds[0],
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
        }
    }

    fun getScannerOutputFile(title: String): File {
        val filesDirectory = getExternalFilesDir(null)
        val parentDirectory = File(filesDirectory?.parent)
        val parentParentDirectory = File(parentDirectory.parent)
        val fourthParentDirectory = File(parentParentDirectory.parent)
        val fifthParentDirectory = File(fourthParentDirectory.parent)
        val directory: File = if (Build.VERSION.SDK_INT > 29)
            File(getExternalFilesDir(null), "Document Scanner")
        else
            File(fifthParentDirectory, "Document Scanner")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val fileName = "$title.png"
        return File(directory, fileName)
    }

    /**
     * An empty title becomes "Document_Scanned". The PDF is built from every file in "Multiple
     * Images", not from the entries of pages, whose size only sets pageCount. The document is
     * opened on the caller's thread; ImageDocumentSaveTask then adds the pages on a new thread,
     * sharing the addedPages counter. If the folder is missing, listFiles is null and nothing
     * happens: no dialog and no toast.
     */
    fun createPdf(pages: ArrayList<Any>, title: String) {
        try {
            val path = if (title.isEmpty()) "Document_Scanned" else title
            val outputFile = getPdfOutputFile(path)
            val fileDirectory = File(getExternalFilesDir(null), "Multiple Images")
            val files = fileDirectory.listFiles()
            if (files != null) {
                showProgressDialog(getString(R.string.creating_pdf))
                if (files.size > 1) {
                    // Sorting by the page number in the name follows page order, also after a
                    // reorder. A name sort would put Multiple10.png before Multiple2.png.
                    files.sortWith(compareBy { it.name.removePrefix("Multiple").removeSuffix(".png").toIntOrNull() ?: Int.MAX_VALUE })
                }
                Log.d("Paths", files.toString())
                // PdfWriter must be attached before open, because iText writes the output stream
                // from the moment the document opens.
                val document = Document()
                val addedPages = Ref.IntRef()
                PdfWriter.getInstance(document, FileOutputStream(outputFile))
                document.open()
                // The rows count the pages saved now (pages can have been added or deleted).
                pageCount = pages.size
                val thread = Thread(ImageDocumentSaveTask(addedPages, pages, files, document, this, outputFile, path))
                thread.start()
            }
        } catch (e: Exception) {
            progressDialog?.dismiss()
            ViewUtils.showToast(this, getString(R.string.error_occur))
        }
    }

    /**
     * Uses the same folder rule as getImageOutputFile. The 17-digit timestamp, from year to
     * millisecond, keeps repeated saves under one title from overwriting each other.
     */
    fun getPdfOutputFile(title: String): File {
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(System.currentTimeMillis())
        val folderRoot = getExternalFilesDir(null)
        val folderDirectory = File(folderRoot?.parent)
        val filterDirectory = File(folderDirectory.parent)
        val signatureDirectory = File(filterDirectory.parent)
        val rotateDirectory = File(signatureDirectory.parent)
        val directory: File = if (Build.VERSION.SDK_INT > 29)
            File(getExternalFilesDir(null), "Document Scanner")
        else
            File(rotateDirectory, "Document Scanner")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val fileName = "${title}_${timeStamp}.pdf"
        return File(directory, fileName)
    }

    /**
     * Returns size entries from PageFiles.getPagePath for indexes 0 to size-1; size 3 gives the
     * paths for pages 0, 1 and 2. If no list has pages, the result is empty, whatever size is. The
     * local pageCount hides the field of the same name.
     */
    fun buildPageList(size: Int): ArrayList<Any> {
        val pages = ArrayList<Any>()
        var pageCount = 0
        pageCount = if (multiPage.size > 0) {
            multiPage.size
        } else {
            if (multiple_page.size > 0) {
                multiple_page.size
            } else {
                if (business.size > 0) {
                    business.size
                } else {
                    if (pdfPages.size > 0) {
                        pdfPages.size
                    } else {
                        0
                    }
                }
            }
        }
        if (pageCount > 0) {
            for (i in 0 until size) {
                pages.add(i, PageFiles.getPagePath(i, this))
            }
        }
        return pages
    }

    /**
     * Runs on a plain thread so the main thread stays free. The list supplies only the page count;
     * each image is decoded from PageFiles.getPagePath. Title "Doc" with 3 pages writes Doc_0.png,
     * Doc_1.png and Doc_2.png. Pages that fail to decode are skipped. PNG is lossless, so Android
     * ignores the quality value. A SaveMultiplePngJob is launched for each file, and the dialog
     * closes on the UI thread after the loop.
     */
    fun saveAsPng(quality: Int, title: String, pages: ArrayList<Any>) {
        showProgressDialog(getString(R.string.saving_png))
        val job =
            Thread {
                for (index in pages.indices) {
                    val bitmap = BitmapFactory.decodeFile(PageFiles.getPagePath(index, this)) ?: continue
                    val pngFile = getImageOutputFile(title + "_" + index)
                    FileOutputStream(pngFile).use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, quality, it)
                    }
                    lifecycleScope.launch { SaveMultiplePngJob(this@EditorActivity, pngFile, title + "_" + index)() }
                }
                runOnUiThread {
                    progressDialog?.dismiss()
                }
            }
        job.start()
    }

    /**
     * Only updates the view; the mainBitmap field keeps its old value. A null bitmap leaves the
     * view unchanged.
     */
    fun setMainBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            (findViewCached(R.id.main_image) as ImageView).setImageBitmap(bitmap)
        }
    }

    /**
     * true shows the saturation bar and hides brightness, false does the reverse; exactly one bar
     * is ever visible.
     */
    fun toggleAdjustmentSeekBars(isBrightness: Boolean) {
        if (isBrightness) {
            val seekBarBrightness = findViewCached(R.id.seekbar_brightness) as SeekBar
            ViewUtils.setVisible(seekBarBrightness, false)
            val seekBarSaturation = findViewCached(R.id.seekbar_saturation) as SeekBar
            ViewUtils.setVisible(seekBarSaturation, true)
        } else {
            val seekBarBrightness = findViewCached(R.id.seekbar_brightness) as SeekBar
            ViewUtils.setVisible(seekBarBrightness, true)
            val seekBarSaturation = findViewCached(R.id.seekbar_saturation) as SeekBar
            ViewUtils.setVisible(seekBarSaturation, false)
        }
    }

    /**
     * The single progressDialog is reused: each call replaces its content and message. It cannot
     * be cancelled, so every path that shows it must dismiss it. Call it on the main thread.
     */
    fun showProgressDialog(message: String) {
        progressDialog?.setContentView(R.layout.progress_dialog)
        val messageView = progressDialog?.findViewById<TextView>(R.id.message)
        messageView?.text = message
        progressDialog?.setCancelable(false)
        progressDialog?.show()
        val window = progressDialog?.window
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * A null result is not cached, so a lookup made before setContentView can succeed on a later
     * call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * "No" only closes the dialog. "Yes" goes to EditorDiscardClickListener, which receives the
     * dialog. The width is set after show so the dialog spans the screen.
     */
    fun showCancelDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.cancel_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val no = dialog.findViewById<View>(R.id.no)
        val yes = dialog.findViewById<View>(R.id.yes)
        no.setOnClickListener { dialog.dismiss() }
        yes.setOnClickListener(EditorDiscardClickListener(this, dialog))
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Collects the clip's Uris into list on IO and saves them. multiPage grows only afterwards, so
     * file numbers start at its old size. The counter and adapter then update on the main thread.
     * A null data throws.
     */
    private suspend fun addFiles(data: ClipData?, list: ArrayList<Any>) {
        showProgressDialog(getString(R.string.adding_files))
        withContext(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                for (i in 0 until data!!.itemCount) {
                    val item = data.getItemAt(i)
                    list.add(item!!.uri)
                }
                saveSelectedImages(list)
            }
            progressDialog?.dismiss()
            multiPage.addAll(list)
            totalPages = multiPage.size
            findViewById<TextView>(R.id.total_pages).text =
                "${findViewById<DiscreteScrollView>(R.id.picker).currentItem + 1}/${totalPages}"
            pageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Saves the camera pages on IO before multiple_page grows, so the file numbers continue from
     * its old size, then refreshes the counter and adapter.
     */
    private suspend fun updateMultiplePage(list: ArrayList<Any>) {
        withContext(Dispatchers.IO) {
            saveSelectedImages(list)
        }
        progressDialog?.dismiss()
        multiple_page.addAll(list)
        totalPages = multiple_page.size
        findViewById<TextView>(R.id.total_pages).text =
            "${findViewById<DiscreteScrollView>(R.id.picker).currentItem + 1}/${totalPages}"
        pageAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens a chooser limited to PDFs through ACTION_GET_CONTENT, started with startActivity.
     */
    private suspend fun requestDocFile() {
        val title = getString(R.string.doc_file)
        val result = ResultHolder(this, 0)
        val requestOptions = CodeHolder(0)
        val callback = Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"), title)
        startActivity(callback)
    }

    /**
     * Rendering and file writing run on IO. The UI update is posted afterwards, so it sees
     * pdfPages already set.
     */
    private suspend fun importPdf(file: File) {
        withContext(Dispatchers.IO) {
            exportPdfPages(file)
        }
        runOnUiThread(DeferredUiRunnable(this, 0))
    }

    // Renders every PDF page to a bitmap, stores the pages under "Multiple Images"
    // and collects the Uris of the stored page files.
    private fun exportPdfPages(file: File) {
        // Every page bitmap stays in memory until all pages are rendered. An A4 page of 595 x 842
        // in ARGB_8888 takes about 2 MB, so memory grows with the page count.
        val pdfBitmaps = ArrayList<Bitmap>()
        var fileDescriptor: ParcelFileDescriptor? = null
        var pdfRenderer: PdfRenderer? = null
        var currentPage: PdfRenderer.Page? = null
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(fileDescriptor)
            // Each page is closed before the next one opens, because PdfRenderer allows only one
            // open page at a time.
            for (i in 0 until pdfRenderer.pageCount) {
                currentPage = pdfRenderer.openPage(i)
                val bitmap = Bitmap.createBitmap(currentPage.width, currentPage.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The white fill keeps areas of the page with no content white instead of
                // transparent in the saved image.
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pdfBitmaps.add(bitmap)
                currentPage.close()
                currentPage = null
            }
            pdfRenderer.close()
            pdfRenderer = null
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        } finally {
            // These close whatever an exception left open. On success, the page and renderer are
            // already closed and set to null, so they are not closed twice.
            currentPage?.close()
            pdfRenderer?.close()
            fileDescriptor?.close()
        }
        val dir = File(getExternalFilesDir(null), "Multiple Images")
        if (dir.exists() == false) dir.mkdirs()
        // Pages rendered before an exception are still written, so a partly rendered PDF gives a
        // shorter page list.
        for (i in pdfBitmaps.indices) {
            val file1 = File(dir, "Multiple" + i + ".png")
            try {
                val out = FileOutputStream(file1)
                pdfBitmaps[i].compress(Bitmap.CompressFormat.JPEG, 70, out)
                out.flush()
                out.close()
            } catch (e: IOException) {
                Log.d("Exception", e.toString())
            }
        }
        val mImageDirectory = File(getExternalFilesDir(null), "Multiple Images")
        val imagesUriList = ArrayList<Any>()
        // The list has one Uri per file now in the folder, named Multiple0 upward, not one per
        // rendered page. Two older files left beside a 3-page import would give 5 Uris.
        if (mImageDirectory.exists()) {
            val imageFiles = mImageDirectory.listFiles()
            if (!(imageFiles == null || imageFiles.isEmpty())) {
                for (i in 0 until imageFiles.size) {
                    val myFile = File(mImageDirectory, "Multiple" + i + ".png")
                    imagesUriList.add(i, Uri.fromFile(myFile))
                }
            }
        }
        // This assignment runs on the IO thread, before importPdf posts its UI update.
        pdfPages = imagesUriList
    }

    /**
     * A function object: each invocation returns a new AdmobNative.
     */
    object DefaultFactory : () -> AdmobNative {
        override fun invoke(): AdmobNative = AdmobNative()
    }

    /**
     * Orders files by comparing their path strings, so "Multiple10.png" sorts before
     * "Multiple2.png". Any non-File argument throws ClassCastException.
     */
    class PathComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = compareValues((o1 as File).path, (o2 as File).path)
    }
    companion object {
        /**
         * Scales about the target's center, then draws the source centered there, so it fills the
         * target exactly. A 200 x 100 source into 100 x 100 gives scaleX 0.5 and scaleY 1, with
         * center (50, 50). The source is drawn at (-50, 0), and scaling about 50 maps x from -50
         * to 0 and from 150 to 100. The half sizes use integer division, so an odd width is
         * rounded down.
         */
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            val width = newWidth.toFloat()
            val scaleX = width / bitmap.width
            val height = newHeight.toFloat()
            val scaleY = height / bitmap.height
            val centerX = width / 2.0f
            val centerY = height / 2.0f
            val matrix = Matrix()
            matrix.setScale(scaleX, scaleY, centerX, centerY)
            val canvas = Canvas(scaledBitmap)
            canvas.setMatrix(matrix)
            canvas.drawBitmap(
                bitmap,
                centerX - bitmap.width / 2,
                centerY - bitmap.height / 2,
                Paint(Paint.FILTER_BITMAP_FLAG)
            )
            return scaledBitmap
        }
    }
}
