package com.obsanix.documentscanner.editor

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.github.gcacace.signaturepad.views.SignaturePad
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.ImageEditingActivity
import com.obsanix.documentscanner.activities.ItemReorderActivity
import com.obsanix.documentscanner.croplib.CropImage
import com.obsanix.documentscanner.editor.EditorPages.app
import com.obsanix.documentscanner.editor.EditorPages.await
import com.obsanix.documentscanner.editor.EditorPages.decode
import com.obsanix.documentscanner.editor.EditorPages.gallery
import com.obsanix.documentscanner.editor.EditorPages.open
import com.obsanix.documentscanner.editor.EditorPages.outputs
import com.obsanix.documentscanner.editor.EditorPages.pageFile
import com.obsanix.documentscanner.editor.EditorPages.pageWidth
import com.obsanix.documentscanner.editor.EditorPages.pagesIntent
import com.obsanix.documentscanner.editor.EditorPages.pixels
import com.obsanix.documentscanner.editor.EditorPages.rows
import com.obsanix.documentscanner.editor.EditorPages.shown
import com.obsanix.documentscanner.editor.EditorPages.singleIntent
import com.obsanix.documentscanner.sticker.DrawableSticker
import com.obsanix.documentscanner.sticker.TextSticker
import com.yarolegovich.discretescrollview.DiscreteScrollView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The editor's jobs (issue 7), each run the way the app runs it. */
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {
    @Before
    fun storage() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    @After
    fun unpaid() = BillingStandIn.reset()

    private fun counter(editor: EditorActivity) = editor.findViewById<TextView>(R.id.total_pages).text.toString()
    private fun picker(editor: EditorActivity) = editor.findViewById<DiscreteScrollView>(R.id.picker)
    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun cropperNextOpensTheEditorOnAPagePickerWithItsCounter() {
        val walker = ScreenWalker()
        walker.start(Intent(app, CropperActivity::class.java)
            .putExtra("multiple", gallery(3))
            .putExtra("title", app.getString(R.string.document_scanner))
            .putExtra("detail", "multiple_images"))
        walker.run(1500)
        repeat(3) { walker.click(R.id.next_container); walker.run(500) }
        await(walker, "the editor") { walker.current is EditorActivity }
        val editor = walker.current as EditorActivity
        walker.run(500)

        assertEquals(3, picker(editor).adapter!!.itemCount)
        assertEquals("1/3", counter(editor))
        for (i in 0 until 3) assertEquals(pageWidth(i), decode(pageFile(i)).width)
        picker(editor).smoothScrollToPosition(2)
        walker.run(500)
        assertEquals("3/3", counter(editor))
    }

    @Test
    fun everyFilterFamilyChangesThePage() {
        BillingStandIn.setOwnedPurchases(Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", ""))
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        await(walker, "premium from billing") { editor.getPrefs().isPremium }
        val original = pixels(shown(editor))
        walker.click(R.id.filter_container)
        assertTrue(visible(editor, R.id.filter_panel))

        val tiles = listOf(R.id.filter2, R.id.filter3, R.id.filter4, R.id.filter5, R.id.filter6,
            R.id.filter7, R.id.filter8, R.id.filter9, R.id.filter10, R.id.filter11)
        val results = tiles.associateWith { walker.click(it); walker.run(750); pixels(shown(editor)) }
        for ((tile, px) in results) assertFalse(app.resources.getResourceEntryName(tile), px.contentEquals(original))
        assertEquals("ten different results", 10, results.values.map { it.toList() }.toSet().size)
        // gray: equal channels; black and white: only black or white pixels
        assertTrue(results[R.id.filter2]!!.all { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) })
        assertTrue(results[R.id.filter3]!!.all { it == Color.BLACK || it == Color.WHITE })
        // the original tile gives the page back
        walker.click(R.id.filter1); walker.run(750)
        assertTrue(pixels(shown(editor)).contentEquals(original))
    }

    @Test
    fun premiumFiltersStayLockedWhenUnpaid() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        walker.run(500)
        assertFalse(editor.getPrefs().isPremium)
        val original = pixels(shown(editor))
        walker.click(R.id.filter_container)
        val locked = mapOf(R.id.filter4 to R.id.filter4_lock, R.id.filter5 to R.id.filter5_lock,
            R.id.filter7 to R.id.filter7_lock, R.id.filter8 to R.id.filter8_lock, R.id.filter9 to R.id.filter9_lock)
        for ((tile, lock) in locked) {
            assertTrue(visible(editor, lock))
            walker.click(tile); walker.run(750)
            val premium = walker.dialog
            assertNotNull("premium dialog for " + app.resources.getResourceEntryName(tile), premium?.findViewById<View>(R.id.restore_purchase))
            premium!!.dismiss()
            assertTrue(pixels(shown(editor)).contentEquals(original))
        }
    }

    @Test
    fun brightnessBarBrightensAndDarkensThePage() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        walker.click(R.id.filter_container)
        walker.click(R.id.filter2); walker.run(750)
        val bar = editor.findViewById<SeekBar>(R.id.seekbar_brightness)
        assertTrue(bar.isShown)
        val gray = pixels(shown(editor))
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onProgressChanged(bar, 255 + 40, true)
        val brighter = pixels(shown(editor))
        listener.onProgressChanged(bar, 255 - 40, true)
        val darker = pixels(shown(editor))
        for (i in gray.indices step 97) {
            assertTrue(Color.red(brighter[i]) > Color.red(gray[i]) || Color.red(gray[i]) == 255)
            assertTrue(Color.red(darker[i]) < Color.red(gray[i]) || Color.red(gray[i]) == 0)
        }
    }

    @Test
    fun rotateTurnsThePageRightAndLeft() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent(120, 160))
        val original = editor.mainBitmap!!
        walker.click(R.id.rotate_container)
        assertTrue(visible(editor, R.id.rotate_panel))

        walker.click(R.id.rotate_right)
        val right = editor.mainBitmap!!
        assertEquals(160, right.width); assertEquals(120, right.height)
        assertEquals(original.getPixel(0, 0), right.getPixel(159, 0))
        assertEquals(right, shown(editor))
        walker.click(R.id.rotate_left)
        assertEquals(120, editor.mainBitmap!!.width)
        assertTrue(pixels(editor.mainBitmap!!).contentEquals(pixels(original)))
    }

    @Test
    fun cropAgainCutsThePage() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent(120, 160))
        val original = editor.mainBitmap!!
        walker.click(R.id.crop_container)
        assertTrue(visible(editor, R.id.iv_crop))
        assertFalse(visible(editor, R.id.main_image))
        editor.findViewById<CropImage>(R.id.iv_crop).setCropPoints(arrayOf(Point(10, 20), Point(69, 20), Point(69, 99), Point(10, 99)))
        walker.click(R.id.apply); walker.run(750)

        val cropped = editor.mainBitmap!!
        assertEquals(60, cropped.width); assertEquals(80, cropped.height)
        assertEquals(original.getPixel(10, 20), cropped.getPixel(0, 0))
        assertTrue(visible(editor, R.id.main_image))
        assertTrue(visible(editor, R.id.save))
    }

    @Test
    fun signatureTextAndDateStickersGoOntoThePage() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        walker.click(R.id.signature_container)
        assertTrue(visible(editor, R.id.signature_panel))

        walker.click(R.id.layoutSignature); walker.run(500)
        val pad = walker.dialog!!.findViewById<SignaturePad>(R.id.signaturePad)
        if (pad.width == 0) { pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); pad.layout(0, 0, 400, 200) }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 150f)
            .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, x, x / 2, 0)) }
        walker.click(R.id.btnSave)

        walker.click(R.id.layoutText); walker.run(250)
        walker.dialog!!.findViewById<EditText>(R.id.editSignaturePad).setText("Hello")
        walker.click(R.id.btn_save)

        walker.click(R.id.layoutDate); walker.run(250)
        val picker = editor.datePickerDialog as DatePickerDialog
        assertTrue(picker.isShowing)
        picker.updateDate(2024, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val stickers = editor.stickerView.stickers
        assertEquals(3, stickers.size)
        assertTrue(stickers[0] is DrawableSticker)
        assertEquals(listOf("Hello", "5 / 3 / 2024"), stickers.drop(1).map { (it as TextSticker).text })

        val before = shown(editor)
        walker.click(R.id.apply); walker.run(750)
        assertTrue(editor.stickerView.stickers.isEmpty())
        assertFalse(visible(editor, R.id.signature_panel))
        assertNotEquals(before, shown(editor))
        println("capture: " + shadowOf(shown(editor)).description)
    }

    @Test
    fun addPagesFromThePhotoPicker() {
        val walker = ScreenWalker(follow = false)
        val editor = open(walker, pagesIntent(3))
        walker.click(R.id.fab)
        val pick = walker.started.last()
        val picked = gallery(2, from = 3).map { it as Uri }
        val data = Intent().apply { clipData = ClipData.newRawUri("", picked[0]).apply { addItem(ClipData.Item(picked[1])) } }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, data)
        await(walker, "five pages") { editor.multiPage.size == 5 }

        assertEquals(5, picker(editor).adapter!!.itemCount)
        assertEquals("1/5", counter(editor))
        assertEquals(pageWidth(3), decode(pageFile(3)).width)
        assertEquals(pageWidth(4), decode(pageFile(4)).width)
    }

    @Test
    fun deletePageClosesTheGapAndTheLastOneLeavesTheEditor() {
        val walker = ScreenWalker(follow = false)
        val editor = open(walker, pagesIntent(3))
        picker(editor).scrollToPosition(1)
        walker.click(R.id.delete_container)
        walker.click(R.id.yes)

        assertEquals(2, editor.multiPage.size)
        assertEquals("1/2", counter(editor))
        assertEquals(listOf(pageWidth(0), pageWidth(2)), (0 until 2).map { decode(pageFile(it)).width })
        assertFalse(pageFile(2).exists())

        repeat(2) { walker.click(R.id.delete_container); walker.click(R.id.yes) }
        assertTrue(editor.isFinishing)
        assertEquals("com.obsanix.documentscanner.activities.DocumentScannerActivity", walker.started.last().component!!.className)
    }

    @Test
    fun reorderMovesThePagesAsTheReorderScreenShowsThem() {
        val walker = ScreenWalker()
        val editor = open(walker, pagesIntent(4))
        walker.click(R.id.move_container)
        val reorder = walker.current as ItemReorderActivity
        assertEquals(editor.multiPage, reorder.result)
        // dragging the first page one row down in the three-column grid
        reorder.onItemMoved(0, 3)
        val shownOrder = reorder.result.map { editor.multiPage.indexOf(it) }
        assertEquals(listOf(1, 2, 3, 0), shownOrder)
        reorder.onBackPressedDispatcher.onBackPressed()
        await(walker, "page files in the new order") { (0 until 4).map { decode(pageFile(it)).width } == shownOrder.map(::pageWidth) }
        shadowOf(editor).receiveResult(reorder.intent, shadowOf(reorder).resultCode, shadowOf(reorder).resultIntent)
        walker.run(250)

        assertEquals((0 until 4).map { pageFile(it).path }, editor.multiPage)
        assertEquals(4, picker(editor).adapter!!.itemCount)
    }

    @Test
    fun pageEditRoundTripThroughTheSinglePageEditor() {
        val walker = ScreenWalker()
        val editor = open(walker, pagesIntent(3))
        picker(editor).scrollToPosition(1)
        walker.run(250)
        val before = pageFile(1).readBytes()
        walker.click(R.id.filter_container)
        walker.run(500)
        val edit = walker.current as ImageEditingActivity
        assertEquals(1, edit.intent.getIntExtra("image_path", -1))
        assertEquals("filter", edit.intent.getStringExtra("item"))

        walker.click(R.id.filter2); walker.run(750)
        walker.click(R.id.save)
        await(walker, "the page saved") { edit.isFinishing }
        assertFalse(before.contentEquals(pageFile(1).readBytes()))
        shadowOf(editor).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        walker.run(500)

        assertEquals((0 until 3).map { pageFile(it).path }, editor.multiPage)
        assertEquals(1, picker(editor).currentItem)
        assertEquals("2/3", counter(editor))
    }

    @Test
    fun saveAsPdfGivesOnePagePerPageFileAndItsRows() {
        val walker = ScreenWalker()
        val editor = open(walker, pagesIntent(3))
        walker.click(R.id.save)
        walker.click(R.id.pdf_container)
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("scan_pdf")
        walker.click(R.id.btn_save)
        await(walker, "pdf and its rows") { outputs("scan_pdf").isNotEmpty() && rows("history", outputs("scan_pdf")[0].path).isNotEmpty() }

        val pdf = outputs("scan_pdf").single()
        val reader = PdfReader(pdf.path)
        assertEquals(3, reader.numberOfPages)
        for (p in 1..3) assertEquals(1, reader.getPageN(p).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size())
        assertEquals(listOf("scan_pdf" to 3), rows("document", pdf.path))
        assertEquals(listOf("scan_pdf" to 3), rows("history", pdf.path))
        assertFalse(editor.progressDialog!!.isShowing)
    }

    @Test
    fun saveAsPngGivesOneFilePerPageAndItsRows() {
        val walker = ScreenWalker()
        open(walker, pagesIntent(3))
        walker.click(R.id.save)
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("scan_png")
        walker.click(R.id.btn_save)
        await(walker, "three pngs and rows") { outputs("scan_png_").size == 3 && outputs("scan_png_").all { rows("history", it.path).isNotEmpty() } }

        val pngs = outputs("scan_png_")
        assertEquals((0 until 3).map(::pageWidth), pngs.map { decode(it).width })
        pngs.forEachIndexed { i, f -> assertEquals(listOf("scan_png_$i" to 1), rows("document", f.path)) }
    }
}
