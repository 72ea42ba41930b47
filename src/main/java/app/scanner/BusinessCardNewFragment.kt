/*
 * Runs the business-card camera page: it inflates its layout, shows a landscape card frame, hides
 * the flash toggle on devices without a camera flash, and wires the capture, gallery-import,
 * single/two-side and orientation controls to listener classes that each receive this fragment.
 * The fragment's public fields act as shared state for the scan flow; for example,
 * TabPageChangeListener reads eventBundle, firebaseAnalytics and flashView, and cropperLaunchJob
 * reads cardList and resets mode. The flash toggle writes Camera.Parameters straight onto the
 * preview's camera. The page-change listener is added to the activity's view pager in
 * onViewCreated and removed in onDestroyView, so a recreated view never leaves an old listener
 * attached.
 */
package app.scanner

import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.listeners.ActionClickListener
import app.listeners.MultiActionClickListener2
import app.ui.AppPreferences
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.customcamera.CameraPreview
import com.obsanix.documentscanner.customcamera.CustomViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.ogaclejapan.smarttablayout.SmartTabLayout
import java.io.File

class BusinessCardNewFragment : Fragment() {

    lateinit var pictureFile: File
    private val prefs by lazy { AppPreferences(requireContext()) }
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Shared with TabPageChangeListener, which clears it before logging each event.
     */
    @JvmField val eventBundle = Bundle()
    /**
     * Set to true when the flash toggle turns the flash off, and set back to false by a tap on the
     * preview; onResume reads it to restore the inactive icon.
     */
    @JvmField var flashOff = false
    @JvmField var isLandscape = true
    @JvmField var isBackSide = false
    @JvmField var isSingleSide = true
    /**
     * Returns the first name not already taken in the external cache directory, without creating
     * the file: if picture.jpg and picture0.jpg both exist, the loop checks picture0 (taken, index
     * becomes 1), then picture1, which is free, so picture1.jpg is returned.
     */
    fun createPictureFile(): File {
        var file = File(requireContext().externalCacheDir, "picture.jpg")
        var index = 0
        while (file.exists()) {
            file = File(requireContext().externalCacheDir, "picture$index.jpg")
            index += 1
        }
        return file
    }

    /** The view with this id in the fragment's view, or null once the view is gone. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Kept so that onDestroyView removes the same instance that onViewCreated added.
     */
    private var pageChangeListener: TabPageChangeListener? = null

    /**
     * The listener holds this view's tab strip, flash icon and camera preview, so it is removed
     * before the view is torn down.
     */
    override fun onDestroyView() {
        pageChangeListener?.let {
            activity?.findViewById<CustomViewPager>(R.id.view_pager)?.removeOnPageChangeListener(it)
        }
        pageChangeListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        // flashView is assigned in onViewCreated, which runs before onResume, so it is initialized
        // here.
        if (flashOff)
            flashView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_inactive_flash, null
                )
            )
        super.onResume()
    }

    lateinit var flashView: ImageView
    @JvmField var mode: Int = 0
    /**
     * Created in onCreate rather than with the view, so its contents survive view recreation;
     * cropperLaunchJob passes it to the cropper as a Serializable extra.
     */
    lateinit var cardList: ArrayList<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardList = ArrayList<Any>()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_business_card_new, container, false)
        return view
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        firebaseAnalytics = Firebase.analytics

        // The view with id battery is the flash toggle icon.
        flashView = requireView().findViewById(R.id.battery)
        val receiptPhoto: ImageView = requireView().findViewById(R.id.image)

        // set initial frame as landscape type business card
        receiptPhoto.setImageDrawable(
            ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.landscape3,
            null
                )
        )

        val hasFlash = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        if (hasFlash) {
            flashView.visibility = View.VISIBLE
        }
        else {
            flashView.visibility = View.GONE
        }

        var camera = requireView().findViewById<CameraPreview>(R.id.camera_surface)
        // Clears only the flag that onResume checks; the camera's flash mode is left unchanged.
        camera.setOnClickListener {
                flashOff = false
        }
        val container = requireView().findViewById<LinearLayout>(R.id.container1)
        container.setOnClickListener(CaptureClickListener(camera, this))
        val photoLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), SingleImagePickCallback(this))
        // The contract argument caps the picker at two images.
        val photosLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(2), MultiImagePickCallback(this))

        val importIcon = requireView().findViewById<ImageView>(R.id.import_title)
        importIcon.setOnClickListener(ImportClickListener(this, photosLauncher, photoLauncher))

        val singleButton = requireView().findViewById<TextView>(R.id.single_two_side)
        singleButton.setOnClickListener {
            MultiActionClickListener2(this, 2).onClick(it)
        }

        val horizontalButton = requireView().findViewById<TextView>(R.id.horizontal_vertical)
        horizontalButton.setOnClickListener {
            ActionClickListener(this, 2).onClick(it)
        }

        flashView.setOnClickListener {
            val cam = camera.camera
            if (cam != null) {
                val parameters = cam.parameters
                // FOCUS_MODE_AUTO has the same string value, "auto", as the auto flash mode, so
                // this branch turns auto flash off, and any other mode switches back to auto.
                if (parameters.flashMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    flashView.setImageDrawable(ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_inactive_flash, null
                    ))
                    flashOff = true
                } else {
                    parameters.flashMode = Camera.Parameters.FOCUS_MODE_AUTO
                    flashView.setImageDrawable(ResourcesCompat.getDrawable(
                        resources, R.drawable.flash, null
                    ))
                }
                // Changes to the Parameters copy take effect only when it is written back to the
                // camera.
                cam.parameters = parameters
            }
        }

        // The tab strip belongs to the activity, not this fragment; its first child is the row of
        // tab views that ViewUtils.selectTab highlights.
        val viewpagerTab = requireActivity().findViewById<SmartTabLayout>(R.id.viewpagertab)
        val view = viewpagerTab.getChildAt(0) as LinearLayout
        ViewUtils.selectTab(view, DEFAULT_TAB, resources)


        val viewPager = requireActivity().findViewById<CustomViewPager>(R.id.view_pager)
        val listener = TabPageChangeListener(view, this, camera)
        pageChangeListener = listener
        viewPager.addOnPageChangeListener(listener)

    }
    companion object {
        /**
         * Index 0 is the tab that TabPageChangeListener treats as the scan tab.
         */
        const val DEFAULT_TAB = 0
    }

}
