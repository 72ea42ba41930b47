/*
 * Drives the single-page editing screen end to end under Robolectric, with three DeviceGraphics
 * shadows installed. setUp writes two page images and starts the editor on them. Each test opens
 * page 0 in ImageEditingActivity through one editor tool button and applies an edit. saveAndReturn
 * then saves, checks that the page file was rewritten and hands the result back to the editor.
 * Pixel checks take page-image points, map them through the displayed image's matrix, read them
 * from the saved file, and look for the same colours at the same relative places in the editor's
 * page thumbnail.
 */
package com.obsanix.documentscanner.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.saved.MultiplePageAdapter
import com.android.billingclient.api.PaidStore
import com.android.billingclient.api.Purchase
import com.github.gcacace.signaturepad.views.SignaturePad
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.ImageEditingActivity
import com.obsanix.documentscanner.activities.ImageSignature
import com.obsanix.documentscanner.croplib.CropImage
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs

/**
 * One page of a document edited in ImageEditingActivity, opened from the editor's tool
 * buttons; the page file is rewritten and the editor shows it on the result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGraphics.DecodingMedia::class, DeviceGraphics.MatrixBitmap::class, DeviceGraphics.PixelCanvas::class])
class ImageEditingTest {
    private val app = Crop.app
    private val walker = ScreenWalker()
    /**
     * Started once in setUp; saveAndReturn returns edit results to it and reads its page list.
     */
    private lateinit var editor: EditorActivity

    @Before
    fun setUp() {
        Crop.device()
        // The cropper's output for a batch of two: page 0 red on the left, blue on the right.
        Crop.image(Crop.page(0), 40, 30) { x, _ -> if (x < 20) RED else BLUE }
        // Page 1 is plain; it only has to stay second in the editor's list, which saveAndReturn
        // checks.
        Crop.image(Crop.page(1), 30, 30) { _, _ -> GREEN }
        // The intent the cropper's LaunchEditorJob builds.
        editor = walker.start(Intent(app, EditorActivity::class.java)
            .putExtra("title", "Doc").putExtra("multiple_images", ArrayList((0..1).map { Uri.fromFile(Crop.page(it)) }))) as EditorActivity
        // Gives the editor time to load both pages before a test clicks a tool.
        walker.run(1000)
    }

    /**
     * Purchases set by a test, such as the signature test, would otherwise carry into the next
     * test and unlock the premium tools.
     */
    @After
    fun tearDown() = PaidStore.reset()

    /** Opens page 0 in the editing screen with the editor's tool button. */
    private fun open(tool: Int, item: String): ImageEditingActivity {
        walker.click(tool)
        val editing = walker.current as ImageEditingActivity
        // The editing screen gets the tool from "item" and the page index from "image_path", here
        // 0, the page the editor starts on.
        assertEquals(item, editing.intent.getStringExtra("item"))
        assertEquals(0, editing.intent.getIntExtra("image_path", -1))
        return editing
    }

    /**
     * The bitmap the editing screen is showing now, used for size checks and, in the premium test,
     * for identity.
     */
    private fun shown(editing: Activity) = (editing.findViewById<ImageView>(R.id.editor_image).drawable as BitmapDrawable).bitmap

    /**
     * Saves, hands the result to the editor and returns the page file's pixels at the page
     * image's points (x, y) as the editing screen showed them.
     */
    private fun saveAndReturn(editing: ImageEditingActivity, vararg points: Pair<Int, Int>): List<Int> {
        // Each point is moved to its pixel centre (x + 0.5, y + 0.5) and flattened into x, y
        // pairs, as mapPoints expects; mapping through the view's image matrix happens in place on
        // this array.
        val at = points.flatMap { listOf(it.first + 0.5f, it.second + 0.5f) }.toFloatArray()
        editing.findViewById<ImageView>(R.id.editor_image).imageMatrix.mapPoints(at)
        // Snapshot of the page file, so the check after saving proves the file was rewritten and
        // not just left as it was.
        val before = Crop.page(0).readBytes()
        editing.findViewById<View>(R.id.save).performClick()
        // Saving finishes the screen asynchronously, so the result is only read once it is
        // finishing.
        Crop.await(walker, "page saved") { editing.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editing).resultCode)
        // adapterPosition tells the editor which page to reload, here the first.
        assertEquals(0, shadowOf(editing).resultIntent.getIntExtra("adapterPosition", -1))
        val file = Crop.decode(Crop.page(0))
        assertFalse(before.contentEquals(Crop.page(0).readBytes()))

        Crop.returnResult(editing, editor)
        val pages = editor.findViewById<RecyclerView>(R.id.picker)
        // Each sample keeps its position as a fraction of the saved file's width and height, plus
        // the file's pixel there, so it can be rescaled onto a thumbnail of any size.
        val colors = at.toList().chunked(2).map { (x, y) -> Triple(x / file.width, y / file.height, file.getPixel(x.toInt(), y.toInt())) }
        // The editor shows the new file: the same colours at the same places of its picture.
        Crop.await(walker, "editor shows the new page") {
            val holder = pages.findViewHolderForAdapterPosition(0) as MultiplePageAdapter.ImageViewHolder?
            val page = (holder?.image?.drawable as? BitmapDrawable)?.bitmap
            // A thumbnail passes only if its aspect ratio is within 0.02 of the file's and every
            // sample is within tolerance 8. For a 20 x 30 crop (ratio 0.667), any thumbnail with a
            // ratio from 0.647 to 0.687 qualifies.
            page != null && abs(page.width.toFloat() / page.height - file.width.toFloat() / file.height) < 0.02 && colors.all { (x, y, c) -> Crop.near(c, page.getPixel((x * page.width).toInt(), (y * page.height).toInt()), 8) }
        }
        // The edit rewrites the file in place, so both paths stay the same and in the same order.
        assertEquals(listOf(Crop.page(0).path, Crop.page(1).path), (pages.adapter as MultiplePageAdapter).items)
        return colors.map { it.third }
    }

    @Test
    fun filterTurnsThePageGray() {
        val editing = open(R.id.filter_container, "filter")
        walker.click(R.id.filter2)
        val (left, right) = saveAndReturn(editing, 5 to 15, 35 to 15)
        for (color in listOf(left, right)) {
            // (color and 0xff) * 0x010101 copies the blue byte into all three channels, and OR-ing
            // in 0xff shl 24 makes it opaque. A grey pixel is close to this; for example, 0x7f
            // gives 0xff7f7f7f.
            assertTrue(Integer.toHexString(color), Crop.near(color, (color and 0xff) * 0x010101 or (0xff shl 24), 2))
        }
        assertFalse(Crop.near(left, right, 8)) // still two halves, now in two greys
    }

    @Test
    fun rotateLeftTurnsThePageAQuarterCounterclockwise() {
        val editing = open(R.id.rotate_container, "rotate")
        walker.click(R.id.rotate_left)
        // A quarter turn swaps the 40 x 30 page to 30 x 40 on screen, before anything is saved.
        assertEquals(30 to 40, shown(editing).let { it.width to it.height })
        // The right (blue) half is now on top, the left (red) half below.
        val (top, bottom) = saveAndReturn(editing, 15 to 5, 15 to 35)
        assertEquals(BLUE, top)
        assertEquals(RED, bottom)
    }

    @Test
    fun cropKeepsTheFramedPartOfThePage() {
        val editing = open(R.id.crop_container, "crop")
        // The four corners frame columns 0..19 and rows 0..29, which is exactly the red left half,
        // so applying the crop leaves a 20 x 30 image.
        editing.findViewById<CropImage>(R.id.iv_crop).setCropPoints(arrayOf(Point(0, 0), Point(19, 0), Point(19, 29), Point(0, 29)))
        walker.click(R.id.apply)
        assertEquals(20 to 30, shown(editing).let { it.width to it.height })
        // The three samples lie inside the kept area: near the top-left corner, near its right
        // edge and near its bottom.
        assertEquals(listOf(RED, RED, RED), saveAndReturn(editing, 1 to 1, 18 to 15, 10 to 28))
    }

    @Test
    fun signatureIsDrawnOntoThePage() {
        // An owned, acknowledged purchase, so the signature tool opens instead of the trial dialog
        // the unpaid test expects.
        PaidStore.setOwnedPurchases(Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", ""))
        val editing = open(R.id.signature_container, "signature")
        walker.run(500) // the owned subscription is found
        walker.click(R.id.layoutSignature)
        val signing = walker.current as ImageSignature
        walker.run(500)
        val pad = signing.findViewById<SignaturePad>(R.id.signature_pad)
        val start = SystemClock.uptimeMillis()
        // Twenty-one points on a straight line from (20, 20) to (120, 60), with x rising by 5 and
        // y by 2 per step.
        val stroke = (0..20).map { 20f + it * 5 to 20f + it * 2 }
        stroke.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; stroke.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Event times are 20 ms apart on one down time. The first event is DOWN, the last is
            // UP, and the rest are MOVE, so the pad records a single stroke.
            pad.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, y, 0))
            Thread.sleep(5)
        }
        walker.click(R.id.signature_save)
        // The signature screen's result goes back to the editing screen, which places the
        // signature; apply then draws it onto the page.
        Crop.returnResult(signing, editing)
        walker.step()
        editing.findViewById<View>(R.id.apply).performClick()

        // The page keeps its colours and gains the black pen's strokes.
        assertEquals(RED, saveAndReturn(editing, 5 to 15).single())
        // At least one pixel of the saved file is within 40 of opaque black, which is the pen's
        // stroke.
        assertTrue(DeviceGraphics.pixels(Crop.decode(Crop.page(0))).any { Crop.near(0xff000000.toInt(), it, 40) })
    }

    @Test
    fun premiumToolsStayClosedWhenUnpaid() {
        val editing = open(R.id.filter_container, "filter")
        // Without a purchase, all five premium filters show their lock.
        for (lock in listOf(R.id.filter4_lock, R.id.filter5_lock, R.id.filter7_lock, R.id.filter8_lock, R.id.filter9_lock)) {
            assertEquals(View.VISIBLE, editing.findViewById<View>(lock).visibility)
        }
        val page = shown(editing)
        // Every tool here must open the trial dialog instead of acting; each dialog is closed
        // before the next click.
        for (tool in listOf(R.id.filter3, R.id.filter4, R.id.filter5, R.id.filter7, R.id.filter8, R.id.filter9,
                R.id.rotate_right, R.id.layoutSignature, R.id.layoutText, R.id.layoutDate, R.id.import_image)) {
            editing.findViewById<View>(tool).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(app.resources.getResourceEntryName(tool), dialog.isShowing && dialog.findViewById<View>(R.id.trial_container) != null)
            dialog.findViewById<View>(R.id.close).performClick()
            assertFalse(dialog.isShowing)
        }
        // The same bitmap object is still shown, so none of the clicks changed the page.
        assertTrue(page === shown(editing))
        // None of the clicks started another screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun backLeavesThePageAsItWas() {
        val editing = open(R.id.filter_container, "filter")
        walker.click(R.id.filter2)
        // The grey filter is applied on screen only; the file is snapshotted before leaving.
        val before = Crop.page(0).readBytes()
        // The toolbar's back arrow, through the ad gate (no ad is loaded).
        val toolbar = editing.findViewById<Toolbar>(R.id.image_editing_toolabr)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Gives the back press time to pass the ad gate and finish the screen.
        walker.run(500)
        assertTrue(editing.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editing).resultCode)
        // Leaving without saving keeps the page file byte for byte.
        assertArrayEquals(before, Crop.page(0).readBytes())
    }
}
