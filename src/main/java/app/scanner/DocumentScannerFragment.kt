/*
 * Runs a document-scanning screen: a live camera preview with a flash toggle, gallery import, and
 * tab handling for the host activity's ViewPager. onViewCreated reads the host intent's "capture"
 * extra to choose the single-capture layout, then wires the click listeners, the photo-picker
 * launchers and a PageChangeListener. Results come back through onActivityResult. Single imported
 * images are re-encoded into one fixed cache JPEG and handed to CropperActivity through
 * openCropper, while a multi-image pick sends its URI list straight to CropperActivity. flashOn is
 * shared state: the flash button flips it and onResume reads it, and onDestroyView must unregister
 * the page listener.
 */
package app.scanner

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera.Parameters.FLASH_MODE_OFF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import callbacks.CaptureResultCallback
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.customcamera.CameraPreview
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.ogaclejapan.smarttablayout.SmartTabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.CaptureOrDismissClickListener
import app.listeners.ClickActionListener
import app.saved.DocumentScannerModeClickListener
import app.saved.DocumentScannerTabClickListener
import app.ui.AppPreferences
import app.util.ViewUtils.selectTab
import app.util.setVisible
import app.listeners.DispatchingClickListener

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.Serializable

class DocumentScannerFragment : Fragment() {
    lateinit var cameraPreview: CameraPreview
    lateinit var flash: ImageView
    /**
     * Flipped after every flash button click, whichever branch ran; onResume reads it to restore
     * the inactive flash icon.
     */
    @JvmField var flashOn = false
    /**
     * Holds the host activity's "capture" extra; any non-null value switches onViewCreated into
     * the single-capture layout.
     */
    @JvmField var captureMode: String? = null
    /**
     * Set true only in single-capture mode and reset in onDestroy.
     */
    @JvmField var singlePageMode = false
    private val preferences by lazy { AppPreferences(requireContext()) }
    @JvmField var photoFile: File? = null
    /**
     * Set to 1 before the main image starts the cropping screen, so the reply lands in the first
     * branch of onActivityResult.
     */
    @JvmField var requestCode = NO_REQUEST
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Kept so onDestroyView can detach it from the activity's ViewPager, which outlives this
     * fragment's view.
     */
    private var pageChangeListener: PageChangeListener? = null

    @JvmField var showTabs = true
    /**
     * Request codes compared in onActivityResult to tell a multi-image gallery result from a
     * single-image one.
     */
    private val requestPickMultiple = 4
    private val requestPickSingle = 5
    @JvmField val selectedUris: ArrayList<Any> = ArrayList<Any>()
    @JvmField val analyticsParams = Bundle()

    companion object {
        const val NO_REQUEST = 0
    }

    /** The view with this id in the fragment's view, or null once the view is gone. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Returns a name that does not exist yet but does not create the file. If picture.jpg and
     * picture0.jpg exist, the loop tries picture1.jpg next and returns it when it is free.
     */
    fun createPictureFile(): File {
        //picks an unused picture file name in the external cache
        var file = File(requireContext().externalCacheDir, "picture.jpg")

        var i = 0

        while (file.exists()) {
            file = File(requireContext().externalCacheDir, "picture" + i + ".jpg")
            i++
        }

        return file
    }

    /**
     * The ViewPager belongs to the activity, so without this removal it would keep calling the
     * listener, which reaches into this fragment's flash button and camera preview after the view
     * is gone.
     */
    override fun onDestroyView() {
        pageChangeListener?.let {
            activity?.findViewById<ViewPager>(R.id.viewpager)?.removeOnPageChangeListener(it)
        }
        pageChangeListener = null
        super.onDestroyView()
    }

    /**
     * Returns the screen to live capture: clears any shown result image, re-enables the preview,
     * restarts the camera preview and shows the capture control again if it was hidden.
     */
    override fun onResume() {

        Log.d("Document", "onresume " + flashOn)
        if (flashOn) {  //on return of previous state
            flash.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_inactive_flash,
                    null
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.main_image).setImageBitmap(null)
        requireView().findViewById<CameraPreview>(R.id.camera_surface).isEnabled = true
        // When the preview holds no camera, the safe call skips startPreview.
        requireView().findViewById<CameraPreview>(R.id.camera_surface).camera?.startPreview()
        if (requireView().findViewById<LinearLayout>(R.id.container1).visibility == View.GONE) {
            requireView().findViewById<LinearLayout>(R.id.container1).setVisible(true)
        }
        super.onResume()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = requireActivity().intent
        captureMode = intent?.getStringExtra("capture")
        firebaseAnalytics = Firebase.analytics

        flash = requireView().findViewById(R.id.battery)

        //opened for a single capture: hide the tabs and the import button
        if (captureMode != null) {
            // The tab strip lives in the host activity, so the lookup may find nothing and the
            // safe call then skips hiding it.
            val rootLayout = requireActivity().findViewById<SmartTabLayout>(R.id.viewPagertab)
            rootLayout?.visibility = View.GONE
            singlePageMode = true
            showTabs = false
            requireView().findViewById<ImageView>(R.id.total_pages).setVisible(true)
            requireView().findViewById<TextView>(R.id.single_page).isEnabled = false
            requireView().findViewById<ImageView>(R.id.import_title).setVisible(false)
            requireView().findViewById<LinearLayout>(R.id.header).visibility = View.INVISIBLE
        }

        if (requireContext().packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)!!) {
            // Show the flash button if there is a flash
            flash.visibility = View.VISIBLE
        } else {
            // Hide the flash button if there is none
            flash.visibility = View.GONE
        }

        cameraPreview = requireView().findViewById(R.id.camera_surface)
        cameraPreview.setOnClickListener(DispatchingClickListener(this, 1))

        // Request code 1 routes the returned intent to the branch of onActivityResult that reads
        // the "result" extra as a file path and shows it here.
        requireView().findViewById<ImageView>(R.id.main_image).setOnClickListener {
            val intent = Intent(requireContext(), ImageCroppingFragment::class.java)
            intent.putExtra("capture", "main_image")
            requestCode = 1
            startActivityForResult(intent, requestCode)
        }

        //click on camera icon will allow to take picture
        requireView().findViewById<LinearLayout>(R.id.container1).setOnClickListener(
            CaptureOrDismissClickListener(this, 1)
        )

        //this part is used for image selection
        val takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia(), CaptureResultCallback(this))
        // The photo picker caps a multi-selection at 20 items. Both launchers are registered here,
        // before the fragment is started, as registerForActivityResult requires.
        val pickImagesLauncher =
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(20), ImportResultCallback(this))
        // The import button gets both launchers and decides which one to launch.
        requireView().findViewById<ImageView>(R.id.import_title).setOnClickListener(
            ImportButtonListener(this, takePictureLauncher, pickImagesLauncher)
        )

        //FLASH button click will allow to switch between On and Off Flash
        flash.setOnClickListener {
            //checking if flash is on
            if (cameraPreview.toggleFlash()) {
                //changing flash image icon
                (it as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_flash,
                        null
                    )
                )
                // The event name doubles as the only key in its parameter bundle, and the
                // flash-off event below follows the same pattern.
                firebaseAnalytics.logEvent("F002_image_flashlight_on_button",  Bundle().apply {
                    putString("F002_image_flashlight_on_button", "user click flash on button from document scanner screen")
                })


            } else {
                //changing flash image icon
                (it as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_inactive_flash,
                        null
                    )
                )
                firebaseAnalytics.logEvent("F003_image_flashlight_off_button",  Bundle().apply {
                    putString("F003_image_flashlight_off_button", "user click flash off button from document scanner screen")
                })

            }

            //changing flash on and off when image button is clicked
            flashOn = !flashOn
        }


        // The first child of the SmartTabLayout is the LinearLayout holding the tab views; index 0
        // marks the scan page as selected when the screen opens.
        val layout = requireActivity().findViewById<SmartTabLayout>(R.id.viewPagertab)
        val slTab = layout.getChildAt(0) as LinearLayout

        selectTab(slTab, 0, resources)

        // The same instance is stored and registered so that onDestroyView can remove exactly this
        // listener.
        val listener = PageChangeListener(slTab, this)
        pageChangeListener = listener
        requireActivity().findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(listener)

        requireView().findViewById<TextView>(R.id.single_page).setOnClickListener(
            DocumentScannerTabClickListener(
                this, 1
            )
        )
        requireView().findViewById<TextView>(R.id.multiple_page).setOnClickListener(
            DocumentScannerModeClickListener(
                this, 1
            )
        )

        //scan animation, not attached to any view
        val scanAnimation = TranslateAnimation(
            -20f,
            20f,
            0f,
            0f
        )
        scanAnimation.duration = 500
        scanAnimation.repeatCount = Animation.INFINITE
        scanAnimation.repeatMode = Animation.REVERSE
        scanAnimation.fillAfter = false

        requireView().findViewById<ConstraintLayout>(R.id.multi_prview).setOnClickListener(
            ClickActionListener(this, 1)
        )

    }

    /**
     * Finishing the host activity right after the start removes the scanner from the back stack,
     * so Back from the cropper does not return here.
     */
    fun openCropper(path: String) {
        //passing path of image to CropperActivity
        val intent = Intent(requireActivity(), CropperActivity::class.java)
        intent.putExtra("file_path", path)
        intent.putExtra("title", getString(R.string.document_scanner))
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Always names the same cache file and does not create it. The writer and the later path
     * lookup therefore refer to one file, and each import overwrites the previous one.
     */
    fun saveTempFile(): File =
        File(requireContext().externalCacheDir, "documentScanner.jpg")

    /**
     * Three independent checks keyed on the request code, and a null data intent skips all of
     * them. Only the camera-view branch also requires RESULT_OK.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //should be done for single image selection in camera view
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            requireView().findViewById<CameraPreview>(R.id.camera_surface).setVisible(false)
            requireView().findViewById<ImageView>(R.id.camera).setVisible(false)
            requireView().findViewById<ImageView>(R.id.import_title).setVisible(false)
            // The "result" extra is read as a file path. If decoding yields no bitmap,
            // setImageBitmap(null) leaves the image view empty.
            val imageData = data.getStringExtra("result")
            try {
                val thePicture =
                    BitmapFactory.decodeFile(imageData)
                requireView().findViewById<ImageView>(R.id.main_image).setImageBitmap(thePicture)
            } catch (e: FileNotFoundException) {
                Log.d("Exception", "${e.message}")
            }
        }

        //importing multiple images from gallery
        if (requestCode == requestPickMultiple && data != null) {
            // A single selection arrives in data.data with no clipData, while a multi-selection
            // arrives as clipData items.
            if (data.data!=null && data.clipData==null) {
                Log.d("if","${data.clipData?.itemCount}")
                val selectedImageUri = data.data
                // Loads the full-size bitmap from the content resolver on the calling thread
                // before re-encoding it.
                val bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver, selectedImageUri)
                // Save the bitmap to the temp file
                try {
                    val fos = FileOutputStream(saveTempFile())
                    // Re-encodes as JPEG at quality 90 into the fixed cache file that openCropper
                    // later receives.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    fos.flush()
                    fos.close()
                }catch (e: FileNotFoundException) {
                    Log.d("Exception","${e.message}")
                }

                // The cropper gets this path even when the write above failed and was only logged.
                val path = saveTempFile().path
                openCropper(path)
            }
            else if(data.clipData!=null)
            {
                val clip = data.clipData
                val imageUris: MutableList<Uri> = ArrayList()

                // The URIs are gathered on the IO dispatcher, and the enclosing Main context then
                // starts CropperActivity on the main thread. lifecycleScope cancels the work if
                // the fragment is destroyed first.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            // Get the selected URIs from the Intent data
                            for (i in 0 until clip!!.itemCount) {
                                val item: ClipData.Item? = clip.getItemAt(i)
                                imageUris.add(item!!.uri)
                            }
                        }
                        // Multiple images were selected
                        val intent = Intent(requireActivity(), CropperActivity::class.java)
                        // The list is a java.util.ArrayList at runtime, which implements
                        // Serializable, so the cast holds. Unlike openCropper, this path leaves
                        // the host activity running.
                        intent.putExtra("multiple", imageUris as Serializable)
                        intent.putExtra("title", getString(R.string.document_scanner))
                        intent.putExtra("detail", "multiple_images")
                        startActivity(intent)
                    }
                }
            }

        }

        //importing single image from gallery
        if (requestCode == requestPickSingle && data != null) {
            // Follows the same decode, write and open steps as the single-selection case of the
            // multi-pick branch.
            val selectedImageUri = data.data
            val bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver, selectedImageUri)

            // Save the bitmap to the temp file
            try {
                val fos = FileOutputStream(saveTempFile())
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
                fos.close()
            }catch (e: FileNotFoundException) {
                Log.d("Exception","${e.message}")

            }

            val path = saveTempFile().path
            openCropper(path)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_document_scanner, container, false)
    }

    override fun onDestroy() {
        singlePageMode = false
        super.onDestroy()
    }

    /**
     * Tracks the activity's ViewPager for this fragment. On each selected page it highlights the
     * matching tab, logs an analytics event for pages 0 to 2, and shows the flash button on the
     * scan page or hides it elsewhere. Other positions log nothing.
     */
    class PageChangeListener(private val layout: LinearLayout, private val fragment: DocumentScannerFragment) : ViewPager.OnPageChangeListener{
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {

            Log.d("Postion", "$position")
            selectTab(layout, position, fragment.resources)

                when(position){
                    0->{
                        val event: String = "F004_documnet_scanner_scan_button"
                        // Each page event gets its own Bundle, so no keys carry over between
                        // events.
                        val bundle: Bundle =  Bundle()
                        bundle.putString(event, "user click on scan button from document scanner screen")
                        fragment.firebaseAnalytics.logEvent(event,bundle)
                    }
                    1->{
                        val event: String = "F005_documnet_scanner_saved_button"
                        val bundle: Bundle =  Bundle()
                        bundle.putString(event, "user click on saved button from document scanner screen")
                        fragment.firebaseAnalytics.logEvent(event,bundle)
                    }
                    2->{
                        val event: String = "F006_documnet_scanner_favorites_button"
                        val bundle: Bundle =  Bundle()
                        bundle.putString(event, "user click on favorites button from document scanner screen")
                        fragment.firebaseAnalytics.logEvent(event,bundle)                    }
                }


                if(position == 0){
                    // Back on the scan page the flash button reappears, when the device has a
                    // flash, with the inactive icon.
                    fragment.flash.setImageResource(R.drawable.ic_inactive_flash)
                    fragment.flash.setVisible(
                        fragment.requireContext().packageManager
                            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                    )
                }
                else{
                    // Leaving the scan page turns the torch off through the camera parameters. The
                    // modified Parameters object only takes effect when written back with the
                    // setter. flashOn is not changed here.
                    val cameraPreview = fragment.cameraPreview
                    val camera = cameraPreview.camera
                    if (camera != null) {
                        val p = camera.parameters
                        p.flashMode = FLASH_MODE_OFF
                        camera.parameters = p
                    }
                    fragment.flash.setVisible(false)
                }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
