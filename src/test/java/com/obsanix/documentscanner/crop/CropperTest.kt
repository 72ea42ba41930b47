/*
 * Exercises CropperActivity for one captured picture and for a batch, with the DeviceGraphics
 * shadows so that cropping yields real pixels that can be read back. Pictures come from framed, a
 * 100 x 60 white image holding a 60 x 40 frame that is red on its left half and blue on its right,
 * so a crop to frame must give a 60 x 40 red and blue image. The cropper is reached either through
 * the scanner fragment's result callbacks or by starting it with the extras those callbacks send.
 * The tests then check the files at Crop.single and Crop.page and the intent aimed at
 * EditorActivity; with follow off that intent is only kept in walker.started, so the editor never
 * runs.
 */
package com.obsanix.documentscanner.crop

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.saved.CropperAdapter
import app.scanner.ImportResultCallback
import callbacks.CaptureResultCallback
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.croplib.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Cropping one picture or a batch, and leaving the cropper. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGraphics.DecodingMedia::class, DeviceGraphics.MatrixBitmap::class, DeviceGraphics.PixelCanvas::class])
class CropperTest {
    private val app = Crop.app

    /**
     * Storage is mounted and FileProvider's root cache cleared before each test, so file paths
     * resolve to this test's own folders.
     */
    @Before
    fun setUp() = Crop.device()

    /** 100 x 60, white with a framed part (20..79, 10..49): red on the left half, blue on the right. */
    private fun framed(name: String) = Uri.fromFile(Crop.image(File(app.cacheDir, name), 100, 60) { x, y ->
        if (x !in 20..79 || y !in 10..49) WHITE else if (x < 50) RED else BLUE
    })

    /**
     * Corners clockwise from top left, in inclusive pixel coordinates of the coloured part: 79 -
     * 20 + 1 = 60 wide and 49 - 10 + 1 = 40 tall, hence the 60 x 40 outputs.
     */
    private val frame = arrayOf(Point(20, 10), Point(79, 10), Point(79, 49), Point(20, 49))

    /**
     * ViewPager2's first child is its RecyclerView; a holder is only found for a position that is
     * currently bound, so this reads pages already laid out.
     */
    private fun page(cropper: CropperActivity, i: Int): CropImage {
        val list = cropper.findViewById<ViewPager2>(R.id.batch_cropping_viewpager).getChildAt(0) as RecyclerView
        return (list.findViewHolderForAdapterPosition(i) as CropperAdapter.CropViewHolder).cropImage
    }

    /**
     * The extras are a list of picture Uris, a title and the "multiple_images" detail; the run
     * lets the pages appear, which takes half a second.
     */
    private fun batch(walker: ScreenWalker, vararg uris: Uri): CropperActivity {
        val intent = Intent(app, CropperActivity::class.java)
            .putExtra("multiple", arrayListOf(*uris)).putExtra("title", "Doc").putExtra("detail", "multiple_images")
        val cropper = walker.start(intent) as CropperActivity
        walker.run(1000) // the pages come after half a second
        return cropper
    }

    /**
     * Reads total_pages of whichever activity is current, shown as "index/count", e.g. "1/2".
     */
    private fun pageLabel(walker: ScreenWalker) = walker.current!!.findViewById<TextView>(R.id.total_pages).text.toString()

    @Test
    fun croppingOnePictureWithGivenPointsSavesThatPartAndOpensTheEditor() {
        val walker = ScreenWalker()
        // The picked Uri goes through the capture callback as if the picker had returned it, and
        // one step starts the cropper.
        CaptureResultCallback(Crop.scanner(walker)).onActivityResult(framed("picked.png"))
        walker.step()
        val cropper = walker.current as CropperActivity
        val view = cropper.findViewById<CropImage>(R.id.iv_crop)
        // cropPoints stay null until the picture is loaded off the main thread, so time is stepped
        // until they appear.
        Crop.await(walker, "picture loaded") { view.cropPoints != null }
        // The default points frame the whole 100 x 60 picture, from (0, 0) to (99, 59).
        val whole = listOf(Point(0, 0), Point(99, 0), Point(99, 59), Point(0, 59))
        assertEquals(whole, view.cropPoints.toList())
        view.setCropPoints(frame)
        walker.click(R.id.full_container) // Full frames the whole picture again
        assertEquals(whole, view.cropPoints.toList())

        view.setCropPoints(frame)
        // Turned off before next so the editor intent is only collected, the cropper stays
        // current, and its finishing can be checked.
        walker.follow = false
        walker.click(R.id.next_container)

        val out = Crop.decode(Crop.single)
        assertEquals(60 to 40, out.width to out.height)
        // Output x is source x minus 20, so x 2 and 25 fall in source columns 22 and 45 (red) and
        // x 35 and 57 in columns 55 and 77 (blue).
        for ((x, y) in listOf(2 to 2, 25 to 20, 2 to 37)) assertTrue("($x,$y)", Crop.near(RED, out.getPixel(x, y)))
        for ((x, y) in listOf(57 to 2, 35 to 20, 57 to 37)) assertTrue("($x,$y)", Crop.near(BLUE, out.getPixel(x, y)))
        // single() fails unless exactly one activity was started.
        val editor = walker.started.single()
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals(Crop.single.path, editor.getStringExtra("path"))
        assertEquals(app.getString(R.string.document_scanner), editor.getStringExtra("title"))
        assertTrue(cropper.isFinishing)
    }

    @Test
    fun batchOfTwoReachesTheEditorWithTwoCroppedPages() {
        val walker = ScreenWalker()
        // A plain green 60 x 100 picture whose points are left alone, so its page keeps the whole
        // picture.
        val green = Uri.fromFile(Crop.image(File(app.cacheDir, "green.png"), 60, 100) { _, _ -> GREEN })
        val picked = arrayListOf(framed("first.png"), green)
        ImportResultCallback(Crop.scanner(walker)).onActivityResult(picked)
        walker.run(1000)
        val cropper = walker.current as CropperActivity
        assertEquals("1/2", pageLabel(walker))

        // Only page 0 gets the frame; page 1 keeps its default whole-picture points, which is why
        // the second output is 60 x 100.
        page(cropper, 0).setCropPoints(frame)
        walker.click(R.id.next_container)
        assertEquals("2/2", pageLabel(walker))
        walker.click(R.id.next_container)
        // The pages are written off the main thread before the editor opens, so time is stepped
        // until it becomes current.
        Crop.await(walker, "editor opened") { walker.current is EditorActivity }
        walker.run(500)

        val editor = walker.current as EditorActivity
        // The editor gets the cropped pages, not the picked pictures.
        assertEquals((0..1).map { Uri.fromFile(Crop.page(it)) }, editor.intent.getSerializableExtra("multiple_images"))
        assertEquals(2, editor.findViewById<RecyclerView>(R.id.picker).adapter!!.itemCount)
        assertEquals("1/2", pageLabel(walker))
        val first = Crop.decode(Crop.page(0))
        assertEquals(60 to 40, first.width to first.height)
        // In the 60 x 40 page, x 10 comes from source column 30 (red) and x 50 from column 70
        // (blue).
        assertTrue(Crop.near(RED, first.getPixel(10, 20)) && Crop.near(BLUE, first.getPixel(50, 20)))
        val second = Crop.decode(Crop.page(1))
        assertEquals(60 to 100, second.width to second.height)
        assertTrue(Crop.near(GREEN, second.getPixel(30, 50)))
    }

    @Test
    fun cancelAsksFirstAndLeavesWithoutFiles() {
        // Follow off, so any activity the cropper starts would land in started, which must stay
        // empty.
        val walker = ScreenWalker(follow = false)
        // What the scanner's openCropper sends: its temp picture and the title.
        val path = Crop.image(File(app.externalCacheDir, "documentScanner.jpg"), 100, 60) { _, _ -> RED }.path
        val cropper = walker.start(Intent(app, CropperActivity::class.java)
            .putExtra("file_path", path).putExtra("title", app.getString(R.string.document_scanner)))
        walker.run(1000)

        // Back on a single picture only opens a confirm dialog; the cropper must not finish yet.
        walker.click(R.id.back_container)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(cropper.isFinishing)
        // Confirming finishes the cropper without starting anything and without creating the
        // single image or the pages folder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        walker.step()

        assertTrue(cropper.isFinishing)
        assertTrue(walker.started.isEmpty())
        assertFalse(Crop.single.exists())
        assertFalse(Crop.pagesDir.exists())
    }

    @Test
    fun inABatchBackStepsBackAPageAndOnTheFirstPageAsks() {
        val walker = ScreenWalker(follow = false)
        val cropper = batch(walker, framed("a.png"), framed("b.png"))
        walker.click(R.id.next_container)
        assertEquals("2/2", pageLabel(walker))

        // From page 2, back only steps to page 1 and shows no dialog.
        walker.click(R.id.back_container)
        assertEquals("1/2", pageLabel(walker))
        assertEquals(0, cropper.findViewById<ViewPager2>(R.id.batch_cropping_viewpager).currentItem)
        assertNull(ShadowDialog.getLatestDialog())

        // Full frames the whole picture again after the corners were moved.
        page(cropper, 0).setCropPoints(frame)
        walker.click(R.id.full_container)
        // Index 2 is the bottom-right corner, which Full puts back at (99, 59).
        assertEquals(Point(99, 59), page(cropper, 0).cropPoints[2])

        // The layout's back button and the system back must both ask on the first page; the
        // negative button keeps the cropper open. ShadowDialog.reset clears the latest dialog so
        // the next round reads the dialog it opened, not the dismissed one.
        for (leave in listOf({ walker.click(R.id.back_container) }, { cropper.onBackPressedDispatcher.onBackPressed() })) {
            leave()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            walker.step()
            assertFalse(dialog.isShowing)
            assertFalse(cropper.isFinishing)
            ShadowDialog.reset()
        }
        assertTrue(walker.started.isEmpty())
    }
}
