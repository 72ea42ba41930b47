/*
 * Reacts to page swipes between the business-card tabs. It highlights the selected tab, logs one
 * analytics event for each of the three known tabs through the fragment's shared bundle, and shows
 * the flash toggle only on the scan tab. Leaving the scan tab writes flash off to the preview's
 * camera. Returning to it only resets the icon to inactive and does not change the camera's flash
 * mode.
 */
package app.scanner

import android.hardware.Camera
import android.util.Log
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.customcamera.CameraPreview

class TabPageChangeListener(
    private val view: LinearLayout,
    private val originClass: BusinessCardNewFragment,
    private val camera: CameraPreview
) : ViewPager.OnPageChangeListener {
    /**
     * Left empty; only the settled page selection matters here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        Log.d("Postion", position.toString())
        ViewUtils.selectTab(view, position, originClass.resources)
        originClass.eventBundle.clear()

        // open tab scan
        if (position == 0) {

            // The shared bundle was cleared above, so each event carries only its own key.
            originClass.eventBundle.putString("G006_business_card_scan_button",
                "user click on buesiness card scan button")
            originClass.firebaseAnalytics.logEvent("G006_business_card_scan_button", originClass.eventBundle)
        }

        // open tab saved
        else if (position == 1) {

            originClass.eventBundle.putString("G007_business_card_saved_button",
                "user click on buesines card saved button")
            originClass.firebaseAnalytics.logEvent("G007_business_card_saved_button", originClass.eventBundle)
        }

        // open tab favorites
        else if (position == 2) {

            originClass.eventBundle.putString("G008_business_card_favorites",
                "user click on buesines card favorites button")
            originClass.firebaseAnalytics.logEvent("G008_business_card_favorites", originClass.eventBundle)

        }

        if (position == 0) {
            originClass.flashView.setImageResource(R.drawable.ic_inactive_flash)
            ViewUtils.setVisible(originClass.flashView, true)
        }
        else {
            // The preview's camera can be null; then the icon is hidden but no camera parameters
            // are written.
            val cam = camera.camera
            if (cam != null) {
                val parameters = cam.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                cam.parameters = parameters
            }
            ViewUtils.setVisible(originClass.flashView, false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
