/*
 * Tests the document scanner screen under the same camera and decoder shadows: reaching it from
 * the main screen, single- and multi-page capture and import into the cropper, the add-pages mode
 * that hands captures back to its caller, focus locking, the torch, cases that keep the screen
 * open, and the start page chosen from static adapter flags. Most tests open the scanner through
 * scanner(), which starts it, steps once and opens the camera; Scan.click and Scan.shoot then
 * press the shutter and feed a JPEG. The class walker records started intents without following
 * them, so results are read from walker.started or from the activity's result.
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
import androidx.viewpager.widget.ViewPager
import app.saved.FavoritesAdapter
import app.saved.SavedAdapter
import app.scanner.SavedDocumentsFragment
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.DocumentScannerActivity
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
class DocumentScannerTest {
    private val walker = ScreenWalker(follow = false)

    @Before
    fun setUp() = Scan.device()

    /**
     * A given intent is passed on to the start, so extras such as "capture" reach the activity.
     */
    private fun scanner(intent: Intent? = null): Activity {
        val activity = if (intent == null) walker.start(DocumentScannerActivity::class.java)
        else walker.start(DocumentScannerActivity::class.java, intent)
        walker.step()
        Scan.openCamera(activity.window.decorView)
        return activity
    }

    private val Activity.preview get() = findViewById<CameraPreview>(R.id.camera_surface)

    /** The last activity the screen started, which must be the cropper. */
    private fun cropper(): Intent = walker.started.last().also {
        assertEquals(CropperActivity::class.java.name, it.component?.className)
    }

    /** Main screen's scanner button -> tabs Scan/Saved/Favorites; one capture -> the cropper with that file. */
    @Test
    fun singleCaptureFromTheMainScreenReachesTheCropper() {
        // This walker follows, so the doc_scanner click actually opens the scanner.
        val main = ScreenWalker()
        Scan.click(main, main.start(MainActivity::class.java), R.id.doc_scanner)
        main.step()
        main.follow = false
        val scanner = main.current!!
        assertTrue(main.opened.toString(), scanner is DocumentScannerActivity)
        val tabs = scanner.findViewById<ViewGroup>(R.id.viewPagertab).getChildAt(0) as LinearLayout
        assertEquals(listOf("Scan", "Saved", "Favorites"), (0..2).map { (tabs.getChildAt(it) as TextView).text.toString() })

        // openCamera returns the preview that the shot is fed through.
        val preview = Scan.openCamera(scanner.window.decorView)
        Scan.click(main, scanner, R.id.container1)
        val jpeg = Scan.jpeg()
        Scan.shoot(main, preview, jpeg)
        val intent = main.started.last()
        assertEquals(CropperActivity::class.java.name, intent.component?.className)
        // The cropper's file holds the very JPEG bytes captured, with no re-encoding in between.
        assertArrayEquals(jpeg, File(intent.getStringExtra("file_path")!!).readBytes())
        assertTrue(scanner.isFinishing)
    }

    /** Capture with no open camera takes nothing and gives the controls back. */
    @Test
    fun captureWithoutACameraLeavesTheControlsUsable() {
        val scanner = walker.start(DocumentScannerActivity::class.java)
        walker.step()
        // No camera was opened, so the shutter click has nothing to take.
        Scan.click(walker, scanner, R.id.container1)
        assertTrue(walker.started.isEmpty())
        // The progress bar is back to GONE, so the screen is not left looking busy.
        assertEquals(View.GONE, scanner.findViewById<View>(R.id.progresBar).visibility)
        assertTrue(scanner.preview.isEnabled)
    }

    /** Multi-page: two captures fill the page strip; tapping it opens the cropper with both. */
    @Test
    fun multiPageCapturesReachTheCropperWithEveryPage() {
        val scanner = scanner()
        // Multi-page mode must be on before the captures, or the first shot would go straight to
        // the cropper.
        Scan.click(walker, scanner, R.id.multiple_page)
        val shots = listOf(Scan.jpeg(rgb = 0xff0000), Scan.jpeg(rgb = 0x00ff00))
        for (shot in shots) {
            Scan.click(walker, scanner, R.id.container1)
            Scan.shoot(walker, scanner.preview, shot)
        }
        // No cropper between shots; the page strip shows and counts 2.
        assertTrue(walker.started.isEmpty())
        assertEquals(View.VISIBLE, scanner.findViewById<View>(R.id.multi_prview).visibility)
        assertEquals("2", scanner.findViewById<TextView>(R.id.total_number).text.toString())

        Scan.click(walker, scanner, R.id.multi_prview)
        val pages = cropper().getSerializableExtra("multiple") as List<*>
        // Pages are found by their Uri's last path segment inside externalCacheDir, where the
        // captures are written.
        val files = pages.map { File(scanner.externalCacheDir, (it as Uri).lastPathSegment!!) }
        assertEquals(shots.map { it.toList() }, files.map { it.readBytes().toList() })
        assertTrue(scanner.isFinishing)
    }

    /** The flash button switches the torch on and off; leaving the Scan tab turns it off and hides the button. */
    @Test
    fun flashTogglesTheTorchAndOtherTabsTurnItOff() {
        val scanner = scanner()
        val camera = scanner.preview.camera!!
        // Forcing the flash off first gives the first click a known starting state.
        camera.parameters = camera.parameters.apply { flashMode = Camera.Parameters.FLASH_MODE_OFF }
        val flash = scanner.findViewById<ImageView>(R.id.battery)
        flash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        assertEquals(R.drawable.ic_flash, shadowOf(flash.drawable).createdFromResId)
        flash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertEquals(R.drawable.ic_inactive_flash, shadowOf(flash.drawable).createdFromResId)

        // The torch is turned on again so that leaving the tab has something to turn off.
        flash.performClick()
        val tabs = scanner.findViewById<ViewGroup>(R.id.viewPagertab).getChildAt(0) as LinearLayout
        tabs.getChildAt(1).performClick()
        walker.step()
        assertEquals(1, scanner.findViewById<ViewPager>(R.id.viewpager).currentItem)
        // Child 1 selects the Saved page and resumes its fragment.
        assertTrue(Scan.fragment(scanner, SavedDocumentsFragment::class.java).isResumed)
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertFalse(flash.isShown)
        tabs.getChildAt(0).performClick()
        walker.step()
        // Coming back to the Scan tab shows the flash button again.
        assertTrue(flash.isShown)
    }

    /** Import in single-page mode: one picked image is copied to a file the cropper opens. */
    @Test
    fun importOneImageReachesTheCropper() {
        val scanner = scanner()
        Scan.click(walker, scanner, R.id.import_title)
        val pick = walker.started.last()
        // Import uses the system photo picker action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.action)
        assertFalse(pick.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX))
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Scan.picked("one.jpg")))
        walker.step()
        val file = File(cropper().getStringExtra("file_path")!!)
        // A non-empty file shows the picked image was copied before the cropper opened.
        assertTrue(file.path, file.length() > 0)
        assertTrue(scanner.isFinishing)
    }

    /** Import in multi-page mode: the picked images go to the cropper together. */
    @Test
    fun importManyImagesReachesTheCropperWithAll() {
        val scanner = scanner()
        Scan.click(walker, scanner, R.id.multiple_page)
        Scan.click(walker, scanner, R.id.import_title)
        val pick = walker.started.last()
        // Multi-page import lets the picker return up to 20 images.
        assertEquals(20, pick.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
        val uris = listOf(Scan.picked("a.jpg"), Scan.picked("b.jpg"), Scan.picked("c.jpg"))
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = clip })
        walker.step()
        assertEquals(uris, cropper().getSerializableExtra("multiple"))
        assertEquals("multiple_images", cropper().getStringExtra("detail"))
    }

    /** Opened by the editor to add pages ("capture"): no tabs or import; the strip goes back as "moreImages". */
    @Test
    fun addPagesModeReturnsTheCapturesToTheCaller() {
        // With "capture" set to "captureImages" the screen works as a page adder for its caller.
        val scanner = scanner(Intent().putExtra("capture", "captureImages"))
        assertFalse(scanner.findViewById<View>(R.id.viewPagertab).isShown)
        assertFalse(scanner.findViewById<View>(R.id.import_title).isShown)
        val jpeg = Scan.jpeg()
        Scan.click(walker, scanner, R.id.container1)
        Scan.shoot(walker, scanner.preview, jpeg)
        // In this mode a shot goes to the page strip and starts nothing.
        assertTrue(walker.started.isEmpty())
        assertEquals("1", scanner.findViewById<TextView>(R.id.total_number).text.toString())

        Scan.click(walker, scanner, R.id.multi_prview)
        // Tapping the strip ends the screen with RESULT_OK and a "moreImages" list holding one Uri
        // to the captured JPEG.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        val pages = shadowOf(scanner).resultIntent.getSerializableExtra("moreImages") as List<*>
        assertArrayEquals(jpeg, File((pages.single() as Uri).path!!).readBytes())
        assertTrue(scanner.isFinishing)
    }

    /** Tapping the preview focuses: the shutter is locked under the animation for a second. */
    @Test
    fun previewTapLocksTheShutterWhileFocusing() {
        val scanner = scanner()
        val camera = scanner.preview.camera!!
        // Cancelling first means the final hasRequestedAutoFocus check reflects the preview tap.
        camera.cancelAutoFocus()
        Scan.click(walker, scanner, R.id.camera_surface)
        assertTrue(scanner.findViewById<View>(R.id.animationView).isShown)
        assertFalse(scanner.findViewById<View>(R.id.container1).isEnabled)
        // A full second covers the lock, after which the animation hides and the shutter is
        // enabled again.
        walker.run(1000)
        assertFalse(scanner.findViewById<View>(R.id.animationView).isShown)
        assertTrue(scanner.findViewById<View>(R.id.container1).isEnabled)
        assertTrue(shadowOf(camera).hasRequestedAutoFocus())
    }

    /** No camera, a cancelled pick or an empty one: nothing is started and the scanner stays. */
    @Test
    fun nothingToCropKeepsTheScannerOpen() {
        val scanner = walker.start(DocumentScannerActivity::class.java)
        walker.step()
        Scan.click(walker, scanner, R.id.container1)
        // No picture request reached the fake camera.
        assertTrue(FeedableCamera.pending.isEmpty())
        Scan.click(walker, scanner, R.id.import_title)
        // A cancelled pick carries no data at all.
        shadowOf(scanner).receiveResult(walker.started.removeLast(), Activity.RESULT_CANCELED, null)
        Scan.click(walker, scanner, R.id.multiple_page)
        Scan.click(walker, scanner, R.id.import_title)
        // An OK result with neither data nor clip data is an empty pick.
        shadowOf(scanner).receiveResult(walker.started.removeLast(), Activity.RESULT_OK, Intent())
        walker.step()
        assertTrue(walker.started.toString(), walker.started.isEmpty())
        assertFalse(scanner.isFinishing)
    }

    /** Coming back from a delete, a favourite or a selection opens the page that flag names, once. */
    @Test
    fun returnFlagsPickTheStartPage() {
        // Starts the activity and reads which page its pager opened on.
        fun page(type: Class<out Activity>, pager: Int) =
            walker.start(type).findViewById<ViewPager>(pager).currentItem
        SavedAdapter.isDocumentDeleted = true
        FavoritesAdapter.hasPendingRefresh = true
        // With a deletion and a pending favourites refresh both flagged, the scanner opens on page
        // 2.
        assertEquals(2, page(DocumentScannerActivity::class.java, R.id.viewpager))
        SavedAdapter.isSelectionMode = true
        FavoritesAdapter.lastPosition = 1
        // Selection mode together with lastPosition 1 opens page 1.
        assertEquals(1, page(DocumentScannerActivity::class.java, R.id.viewpager))
        // A third start opens page 0, so the earlier launches used up the flags.
        assertEquals(0, page(DocumentScannerActivity::class.java, R.id.viewpager))
        SavedAdapter.isDirty = true
        FavoritesAdapter.lastPosition = 1
        // CameraActivity uses its own pager id and opens page 1 with isDirty and lastPosition 1
        // set, then page 0 on the next start.
        assertEquals(1, page(CameraActivity::class.java, R.id.view_pager))
        assertEquals(0, page(CameraActivity::class.java, R.id.view_pager))
    }
}
