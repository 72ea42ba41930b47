/*
 * Runs the multi-page editor through the flows a user takes: reaching it from the cropper, adding
 * pages from a picker result, deleting, reordering, editing one page, and saving as PDF or as PNG.
 * Most tests start the editor directly with pagesIntent(n) through the EditorPages helpers. Page
 * files are checked by their decoded width against pageWidth(i), so a moved or deleted page shows
 * up as a changed width sequence. Results from other screens are handed back with receiveResult,
 * using the intent that started that screen.
 */
package com.obsanix.documentscanner.editor

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.EditText
import android.widget.TextView
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.ImageEditingActivity
import com.obsanix.documentscanner.activities.ItemReorderActivity
import com.obsanix.documentscanner.editor.EditorPages.app
import com.obsanix.documentscanner.editor.EditorPages.await
import com.obsanix.documentscanner.editor.EditorPages.decode
import com.obsanix.documentscanner.editor.EditorPages.gallery
import com.obsanix.documentscanner.editor.EditorPages.open
import com.obsanix.documentscanner.editor.EditorPages.outputs
import com.obsanix.documentscanner.editor.EditorPages.pageFile
import com.obsanix.documentscanner.editor.EditorPages.pageWidth
import com.obsanix.documentscanner.editor.EditorPages.pagesIntent
import com.obsanix.documentscanner.editor.EditorPages.rows
import com.yarolegovich.discretescrollview.DiscreteScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The editor's page list and saving, each run the way the app runs it; the first reaches it from the cropper. */
@RunWith(RobolectricTestRunner::class)
class EditorPageListTest {
    /**
     * Every test runs with external storage reported as mounted.
     */
    @Before
    fun storage() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    /**
     * The counter text has the form "current/total", with current counted from 1.
     */
    private fun counter(editor: EditorActivity) = editor.findViewById<TextView>(R.id.total_pages).text.toString()
    private fun picker(editor: EditorActivity) = editor.findViewById<DiscreteScrollView>(R.id.picker)

    @Test
    fun cropperNextOpensTheEditorOnAPagePickerWithItsCounter() {
        val walker = ScreenWalker()
        walker.start(Intent(app, CropperActivity::class.java)
            .putExtra("multiple", gallery(3))
            .putExtra("title", app.getString(R.string.document_scanner))
            .putExtra("detail", "multiple_images"))
        walker.run(1500)
        // One next click per page of the three-page batch, each given time to finish.
        repeat(3) { walker.click(R.id.next_container); walker.run(500) }
        await(walker, "the editor") { walker.current is EditorActivity }
        val editor = walker.current as EditorActivity
        walker.run(500)

        // The editor opens on the first of the three cropped pages.
        assertEquals(3, picker(editor).adapter!!.itemCount)
        assertEquals("1/3", counter(editor))
        // the cropped pages (LEGACY decodes a gallery Uri to a blank 100 x 100 picture, so only their presence shows)
        for (i in 0 until 3) decode(pageFile(i))
        // Scrolling to the last page moves the counter to "3/3".
        picker(editor).smoothScrollToPosition(2)
        walker.run(500)
        assertEquals("3/3", counter(editor))
    }

    @Test
    fun addPagesFromThePhotoPicker() {
        val walker = ScreenWalker(follow = false)
        val editor = open(walker, pagesIntent(3))
        walker.click(R.id.fab)
        // The last started intent is the photo picker request; the picked images are answered
        // through it.
        val pick = walker.started.last()
        val picked = gallery(2, from = 3).map { it as Uri }
        // Two picked images in one ClipData: the first comes from newRawUri and the second is
        // added as an item.
        val data = Intent().apply { clipData = ClipData.newRawUri("", picked[0]).apply { addItem(ClipData.Item(picked[1])) } }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, data)
        // The picked pages are added asynchronously, so the counts are checked only once there are
        // five.
        await(walker, "five pages") { editor.multiPage.size == 5 }

        assertEquals(5, picker(editor).adapter!!.itemCount)
        assertEquals("1/5", counter(editor))
        // The new pages become page files 3 and 4 and decode as images.
        decode(pageFile(3)); decode(pageFile(4))
    }

    @Test
    fun deletePageClosesTheGapAndTheLastOneLeavesTheEditor() {
        val walker = ScreenWalker(follow = false)
        val editor = open(walker, pagesIntent(3))
        // The second page becomes current, so the delete below removes index 1.
        picker(editor).scrollToPosition(1)
        walker.run(250)
        assertEquals("2/3", counter(editor))
        walker.click(R.id.delete_container)
        walker.click(R.id.yes)

        assertEquals(2, editor.multiPage.size)
        assertEquals("1/2", counter(editor))
        // The gap closes: file 0 keeps page 0's width, and file 1 now holds what was page 2. The
        // old third file is removed.
        assertEquals(listOf(pageWidth(0), pageWidth(2)), (0 until 2).map { decode(pageFile(it)).width })
        assertFalse(pageFile(2).exists())

        // Deleting the last two pages empties the list, which finishes the editor and starts the
        // main scanner screen.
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
        val pages = ArrayList(editor.multiPage)
        // The reorder screen starts with the editor's page list in the same order.
        assertEquals(pages, reorder.result)
        // dragging the first page one row down in the three-column grid
        reorder.onItemMoved(0, 3)
        val shownOrder = reorder.result.map { pages.indexOf(it) }
        // Moving index 0 to index 3 turns [p0, p1, p2, p3] into [p1, p2, p3, p0].
        assertEquals(listOf(1, 2, 3, 0), shownOrder)
        reorder.onBackPressedDispatcher.onBackPressed()
        // Going back rewrites the page files: file i gets the width of old page shownOrder[i], so
        // file 0 now has page 1's content.
        await(walker, "page files in the new order") { (0 until 4).map { decode(pageFile(it)).width } == shownOrder.map(::pageWidth) }
        shadowOf(editor).receiveResult(reorder.intent, shadowOf(reorder).resultCode, shadowOf(reorder).resultIntent)
        walker.run(250)

        // The editor keeps the same file paths; only their contents moved.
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
        // The single-page editor gets the current page, index 1, and the filter tool.
        assertEquals(1, edit.intent.getIntExtra("image_path", -1))
        assertEquals("filter", edit.intent.getStringExtra("item"))

        walker.click(R.id.filter2); walker.run(750)
        walker.click(R.id.save)
        await(walker, "the page saved") { edit.isFinishing }
        // The saved filter rewrote page file 1.
        assertFalse(before.contentEquals(pageFile(1).readBytes()))
        shadowOf(editor).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        walker.run(500)

        assertEquals((0 until 3).map { pageFile(it).path }, editor.multiPage)
        // After the result, the picker stays on the edited page and the counter still reads "2/3".
        assertEquals(1, picker(editor).currentItem)
        assertEquals("2/3", counter(editor))
    }

    @Test
    fun saveAsPdfGivesOnePagePerPageFileAndItsRows() {
        val walker = ScreenWalker(follow = false)
        val editor = open(walker, pagesIntent(3))
        walker.click(R.id.save)
        // Choosing PDF before naming the file; the PNG test names and saves without this step.
        walker.click(R.id.pdf_container)
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("scan_pdf")
        walker.click(R.id.btn_save)
        // The PDF file and its history row appear asynchronously, so the test waits for both.
        await(walker, "pdf and its rows") { outputs("scan_pdf").isNotEmpty() && rows("history", outputs("scan_pdf")[0].path).isNotEmpty() }

        val pdf = outputs("scan_pdf").single()
        val reader = PdfReader(pdf.path)
        assertEquals(3, reader.numberOfPages)
        // Every PDF page has at least one XObject in its resources, which is where the page image
        // is placed.
        for (p in 1..3) assertTrue(reader.getPageN(p).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() >= 1)
        // The PDF gets one document row and one history row, each holding ("scan_pdf", 3).
        assertEquals(listOf("scan_pdf" to 3), rows("document", pdf.path))
        assertEquals(listOf("scan_pdf" to 3), rows("history", pdf.path))
        await(walker, "back to the main screen") { editor.isFinishing }
        // After saving, the editor finishes and starts MainActivity.
        assertEquals("MainActivity", walker.started.last().component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun saveAsPngGivesOneFilePerPageAndItsRows() {
        val walker = ScreenWalker(follow = false)
        open(walker, pagesIntent(3))
        walker.click(R.id.save)
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("scan_png")
        walker.click(R.id.btn_save)
        // Without the PDF step, saving writes one file per page, named with the suffix _0, _1, _2;
        // the test waits until each has a history row.
        await(walker, "three pngs and rows") { outputs("scan_png_").size == 3 && outputs("scan_png_").all { rows("history", it.path).isNotEmpty() } }

        val pngs = outputs("scan_png_")
        // The PNGs keep the page order, so their widths match pages 0 to 2.
        assertEquals((0 until 3).map(::pageWidth), pngs.map { decode(it).width })
        // Each PNG gets its own document row holding (its name, 1).
        pngs.forEachIndexed { i, f -> assertEquals(listOf("scan_png_$i" to 1), rows("document", f.path)) }
    }
}
