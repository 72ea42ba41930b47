/*
 * Tests the business-card camera screen under Robolectric, with shadows for the camera and for
 * image decoding: reaching it from the main screen, one- and two-sided capture and import ending
 * in the cropper, capture with no open camera, and the flash control. The class walker records
 * started intents without following them, so each test reads walker.started to see what the screen
 * launched and checks that the camera screen is finishing. fromMain reaches CameraActivity through
 * a second walker that does follow, then stops it and gives its controller to the class walker.
 * Scan.device runs before every test.
 */
package com.obsanix.documentscanner.scan

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.customcamera.CameraActivity
import com.obsanix.documentscanner.customcamera.CameraPreview
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FeedableCamera::class, FdImageDecoder::class])
class BusinessCardTest {
    private val walker = ScreenWalker(follow = false)

    @Before
    fun setUp() = Scan.device()

    /** The business-card camera, reached from the main screen by its button or drawer item 1. */
    private fun fromMain(drawer: Boolean): Activity {
        // This walker follows started intents, so the button or drawer click really brings up
        // CameraActivity.
        val main = ScreenWalker()
        val activity = main.start(MainActivity::class.java)
        main.step()
        if (drawer) drawerItem(activity.window.decorView, activity.getString(R.string.business_card))
        else Scan.click(main, activity, R.id.business_card)
        main.step()
        // Following stops once the camera is up, so what the camera starts later is only recorded.
        main.follow = false
        assertTrue(main.opened.toString(), main.current is CameraActivity)
        // Handing over the camera's controller lets the class walker step that activity from here
        // on.
        walker.controllers += main.controllers.last()
        return camera(main.current!!)
    }

    /**
     * By default starts a fresh CameraActivity; one step lets it lay out before Scan.openCamera
     * opens the camera inside its view tree.
     */
    private fun camera(activity: Activity = walker.start(CameraActivity::class.java)): Activity {
        walker.step()
        Scan.openCamera(activity.window.decorView)
        return activity
    }

    /** Clicks the row with this text in the drawer's list. */
    private fun drawerItem(root: View, text: String) {
        // Searches depth first and returns the first child of any RecyclerView whose TextViews, at
        // any depth, hold exactly this text.
        fun find(view: View): View? {
            if (view is RecyclerView) {
                for (i in 0 until view.childCount) {
                    val row = view.getChildAt(i)
                    if (texts(row).contains(text)) return row
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        find(root)!!.performClick()
    }

    /**
     * Gathers every TextView's text in depth-first order; views of other kinds contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val Activity.preview get() = findViewById<CameraPreview>(R.id.camera_surface)

    /**
     * Returns the last started intent after asserting that it targets CropperActivity.
     */
    private fun cropper(started: List<Intent>): Intent = started.last().also {
        assertEquals(CropperActivity::class.java.name, it.component?.className)
    }

    /** Main screen's button; two-sided card: front and back, then the cropper opens with both after a short delay. */
    @Test
    fun twoSidedCardReachesTheCropperWithFrontAndBack() {
        val card = fromMain(drawer = false)
        // The tab strip's first child holds one view per tab, in page order.
        val tabs = card.findViewById<ViewGroup>(R.id.viewpagertab).getChildAt(0) as LinearLayout
        assertEquals(listOf("Scan", "Saved", "Favorites"), (0..2).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // Two-sided mode has to be chosen before the first shot.
        Scan.click(walker, card, R.id.single_two_side)
        val sides = listOf(Scan.jpeg(rgb = 0xff0000), Scan.jpeg(rgb = 0x0000ff))
        Scan.click(walker, card, R.id.container1)
        Scan.shoot(walker, card.preview, sides[0])
        // After the front the counter reads 1 and the shutter stays shown, waiting for the back.
        assertEquals("1", card.findViewById<TextView>(R.id.total_number).text.toString())
        assertTrue(card.findViewById<View>(R.id.container1).isShown)
        Scan.click(walker, card, R.id.container1)
        Scan.shoot(walker, card.preview, sides[1])
        // Nothing starts at once after the back; the cropper comes after a delay that run(500)
        // covers.
        assertTrue(walker.started.isEmpty())
        walker.run(500)
        val intent = cropper(walker.started)
        assertEquals("multiple", intent.getStringExtra("detail"))
        // Each Uri in "multiple" is read back by its path; the bytes must match the front and back
        // JPEGs in capture order.
        val files = (intent.getSerializableExtra("multiple") as List<*>).map { File((it as Uri).path!!) }
        assertEquals(sides.map { it.toList() }, files.map { it.readBytes().toList() })
        assertTrue(card.isFinishing)
    }

    /** Capture with no open camera takes nothing and gives the controls back. */
    @Test
    fun captureWithoutACameraLeavesTheControlsUsable() {
        val card = walker.start(CameraActivity::class.java)
        walker.step()
        Scan.click(walker, card, R.id.container1)
        assertTrue(walker.started.isEmpty())
        // The progress bar is hidden again and the shutter image shown, so another capture can be
        // tried.
        assertFalse(card.findViewById<View>(R.id.progresBar).isShown)
        assertTrue(card.findViewById<View>(R.id.image).isShown)
        assertTrue(card.preview.isEnabled)
    }

    /** Drawer item 1; single-sided card: one shot goes straight to the cropper. */
    @Test
    fun oneShotFromTheDrawerReachesTheCropper() {
        val card = fromMain(drawer = true)
        val jpeg = Scan.jpeg()
        Scan.click(walker, card, R.id.container1)
        Scan.shoot(walker, card.preview, jpeg)
        val intent = cropper(walker.started)
        // The title extra carries the business_card string.
        assertEquals(card.getString(R.string.business_card), intent.getStringExtra("title"))
        assertArrayEquals(jpeg, File(intent.getStringExtra("file_path")!!).readBytes())
        assertTrue(card.isFinishing)
    }

    /** Import: one image for a single-sided card, up to two (front and back) for a two-sided one. */
    @Test
    fun importOneOrTwoImagesReachesTheCropper() {
        val single = camera()
        Scan.click(walker, single, R.id.import_title)
        // The picker intent is removed so the started list then holds only what the pick result
        // leads to.
        val pickOne = walker.started.removeLast()
        // A single-sided card asks for one image, so no picker maximum is set.
        assertFalse(pickOne.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX))
        val one = Scan.picked("front.jpg")
        shadowOf(single).receiveResult(pickOne, Activity.RESULT_OK, Intent().setData(one))
        walker.step()
        assertEquals(one.path, cropper(walker.started).getStringExtra("file_path"))
        assertTrue(single.isFinishing)

        val two = camera()
        Scan.click(walker, two, R.id.single_two_side)
        Scan.click(walker, two, R.id.import_title)
        val pickTwo = walker.started.removeLast()
        // A two-sided card lets the picker return at most 2 images.
        assertEquals(2, pickTwo.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
        val uris = listOf(Scan.picked("f.jpg"), Scan.picked("b.jpg"))
        val clip = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        shadowOf(two).receiveResult(pickTwo, Activity.RESULT_OK, Intent().apply { clipData = clip })
        walker.step()
        // The picked Uris reach the cropper unchanged and in pick order.
        assertEquals(uris, cropper(walker.started).getSerializableExtra("multiple"))
        assertTrue(two.isFinishing)
    }

    /** The card flash switches between auto and off; leaving the Scan tab turns it off and hides it. */
    @Test
    fun flashSwitchesAutoAndOffAndOtherTabsTurnItOff() {
        val card = camera()
        val camera = card.preview.camera!!
        val flash = card.findViewById<ImageView>(R.id.battery)
        // The card camera starts with the flash in auto.
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, camera.parameters.flashMode)
        flash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertEquals(R.drawable.ic_inactive_flash, shadowOf(flash.drawable).createdFromResId)
        flash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, camera.parameters.flashMode)
        assertEquals(R.drawable.flash, shadowOf(flash.drawable).createdFromResId)

        val tabs = card.findViewById<ViewGroup>(R.id.viewpagertab).getChildAt(0) as LinearLayout
        // Child 2 is the Favorites tab.
        tabs.getChildAt(2).performClick()
        walker.step()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertFalse(flash.isShown)
    }
}
