/*
 * Drives the editor screen under Robolectric through ScreenWalker and checks the rules behind its
 * jobs: applying a capture, saving by settings or through the save dialog, page counts in database
 * rows, the photo picker, routing of tools to their own screen, cancel and discard, and
 * business-card and group saves. Each test opens an EditorActivity from an intent built by
 * EditorPages, clicks views by id and lets app time pass. It then reads the result from the
 * activity's fields, from the files in the Document Scanner output directory, and from the history
 * and document rows that point at them. External storage is marked mounted before each test, since
 * every page file and output lives under the app's external files directory.
 */
package com.obsanix.documentscanner.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.listeners.EditorApplyDataCoroutine
import app.ui.AppPreferences
import com.itextpdf.text.pdf.PdfReader
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.editor.EditorPages.app
import com.obsanix.documentscanner.editor.EditorPages.await
import com.obsanix.documentscanner.editor.EditorPages.open
import com.obsanix.documentscanner.editor.EditorPages.outputs
import com.obsanix.documentscanner.editor.EditorPages.pageFile
import com.obsanix.documentscanner.editor.EditorPages.pagesIntent
import com.obsanix.documentscanner.editor.EditorPages.picture
import com.obsanix.documentscanner.editor.EditorPages.pixels
import com.obsanix.documentscanner.editor.EditorPages.rows
import com.obsanix.documentscanner.editor.EditorPages.shown
import com.obsanix.documentscanner.editor.EditorPages.singleIntent
import com.obsanix.documentscanner.editor.EditorPages.write
import com.yarolegovich.discretescrollview.DiscreteScrollView
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The rules and branches the editor's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class EditorRulesTest {
    /**
     * Runs before every test, so storage reads as mounted before any page file is written or any
     * output is read back.
     */
    @Before
    fun storage() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    /**
     * Reads only the view's own visibility flag, so a VISIBLE view inside a hidden parent still
     * counts; INVISIBLE and GONE both count as not visible.
     */
    private fun visible(editor: EditorActivity, id: Int) = editor.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Short class name of the started screen; for example,
     * com.obsanix.documentscanner.activities.EditorActivity gives EditorActivity. The !! fails the
     * test for an intent with no explicit component.
     */
    private fun component(intent: Intent) = intent.component!!.className.substringAfterLast('.')

    /**
     * Apply captures the page view and trims its transparent margin (ScannerUtilsKt.trimBitmap).
     * LEGACY graphics draws no pixels, so the app's own captures are blank here; the trim step is
     * fed a drawn capture instead. A blank capture (nothing to keep) leaves the page and the panel.
     */
    @Test
    fun applyKeepsTheCapturedPageWithoutItsTransparentMargin() {
        val walker = ScreenWalker()
        // The single page is 120x160, and page holds the very bitmap object, so the blank case
        // below can check identity with assertSame.
        val editor = open(walker, singleIntent())
        val page = editor.mainBitmap
        // Opening the rotate tool puts the editor in a tool state with the apply button showing,
        // which the blank-capture check relies on.
        walker.click(R.id.rotate_container)
        // Runs the apply job on the activity's lifecycle scope, as the app does, with the given
        // capture bitmap, then lets 250 ms of app time pass for it to end.
        fun applyCapture(capture: Bitmap) {
            editor.lifecycleScope.launch { EditorApplyDataCoroutine(capture, editor).run() }
            walker.run(250)
        }

        // A fresh ARGB_8888 bitmap is fully transparent, so trimming keeps nothing. The page must
        // stay the same object, and apply must stay visible.
        applyCapture(Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888))
        assertSame(page, editor.mainBitmap)
        assertTrue(visible(editor, R.id.apply))

        // Worked example: the 20x25 picture is copied into x 10..29 and y 5..29 of a 50x40
        // transparent capture. Trimming must keep exactly that opaque block, so the result is
        // 20x25 with the picture's pixels in the same order.
        val capture = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888)
        val content = picture(20, 25, 3)
        capture.setPixels(pixels(content), 0, 20, 10, 5, 20, 25)
        applyCapture(capture)
        assertEquals(20, editor.mainBitmap!!.width); assertEquals(25, editor.mainBitmap!!.height)
        assertTrue(pixels(editor.mainBitmap!!).contentEquals(pixels(content)))
        // After a real trim, the trimmed bitmap is both mainBitmap and what main_image shows, and
        // the editor leaves the tool state: apply hides and save shows.
        assertSame(editor.mainBitmap, shown(editor))
        assertFalse(visible(editor, R.id.apply))
        assertTrue(visible(editor, R.id.save))
    }

    /** Save skips the dialog when settings chose a format, and does nothing when asking is off. */
    @Test
    fun saveFollowsTheFormatChosenInSettings() {
        val walker = ScreenWalker(follow = false)
        val prefs = AppPreferences(app)
        // commit writes the setting synchronously, so it is stored before the editor is opened.
        prefs.preferences.edit().putBoolean(prefs.multiplePdfKey, true).commit()
        open(walker, pagesIntent(2))
        walker.click(R.id.save)
        // The wait ends only once a Document_Scanned_ PDF exists and a history row points at it,
        // so the save has reached its row before PdfReader counts pages. single() also fails if
        // more than one such PDF was written.
        await(walker, "the default pdf") { outputs("Document_Scanned_").any { it.name.endsWith(".pdf") && rows("history", it.path).isNotEmpty() } }
        assertEquals(2, PdfReader(outputs("Document_Scanned_").single().path).numberOfPages)

        // outputs matches by name prefix, so "_" counts only files whose names begin with an
        // underscore. The earlier Document_Scanned_ PDF does not match, and the wait expects the
        // two PNG pages to match.
        prefs.preferences.edit().putBoolean(prefs.multiplePdfKey, false).putBoolean(prefs.multiplePngKey, true).commit()
        open(walker, pagesIntent(2))
        walker.click(R.id.save)
        await(walker, "the default pngs") { outputs("_").size == 2 }

        // With no default format and both always-ask switches off, before counts every file in the
        // output directory, because the empty prefix matches any name. Any new file, whatever its
        // name, would change the count.
        prefs.preferences.edit().putBoolean(prefs.multiplePngKey, false)
            .putBoolean(prefs.singleAlwaysAskKey, false).putBoolean(prefs.multipleAlwaysAskKey, false).commit()
        val silent = open(walker, pagesIntent(2))
        val before = outputs("").size
        walker.click(R.id.save)
        walker.run(1000)
        assertEquals(before, outputs("").size)
        // The !! requires the editor to have created its progress dialog; the check is only that
        // it is not left showing.
        assertFalse(silent.progressDialog!!.isShowing)
    }

    /**
     * An empty name must stop the save with the enter_file_name toast and leave no file at all.
     * outputs("") lists every file, and a missing directory also gives an empty list.
     */
    @Test
    fun saveDialogWithoutAFileNameSavesNothing() {
        val walker = ScreenWalker(follow = false)
        open(walker, pagesIntent(2))
        walker.click(R.id.save)
        // walker.dialog is the save dialog opened by the click on save; its name field is emptied
        // before its own save button is pressed.
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("")
        walker.click(R.id.btn_save)
        walker.run(1000)
        assertEquals(app.getString(R.string.enter_file_name), ShadowToast.getTextOfLatestToast())
        assertTrue(outputs("").isEmpty())
    }

    /** A single page is saved from its view (ImageSaver): a one-page PDF, or a PNG, with rows. */
    @Test
    fun singlePageSavesAsOnePagePdfOrPng() {
        val walker = ScreenWalker(follow = false)
        open(walker, singleIntent())
        walker.click(R.id.save)
        // pdf_container picks PDF in the save dialog. The second run below leaves the format
        // alone, and its output ends in .png.
        walker.click(R.id.pdf_container)
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("one_pdf")
        walker.click(R.id.btn_save)
        // outputs is read again on each poll, because the file may not exist on the first checks.
        // The wait needs the file and both its history and document rows.
        await(walker, "the pdf rows") { outputs("one_pdf").isNotEmpty() && rows("history", outputs("one_pdf")[0].path).isNotEmpty() && rows("document", outputs("one_pdf")[0].path).isNotEmpty() }
        assertEquals(1, PdfReader(outputs("one_pdf").single().path).numberOfPages)
        // The history row pairs the typed name with a page count of 1, as a single page gives.
        assertEquals(listOf("one_pdf" to 1), rows("history", outputs("one_pdf")[0].path))

        open(walker, singleIntent())
        walker.click(R.id.save)
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("one_png")
        walker.click(R.id.btn_save)
        await(walker, "the png row") { outputs("one_png").isNotEmpty() && rows("document", outputs("one_png")[0].path).isNotEmpty() }
        assertTrue(outputs("one_png").single().name.endsWith(".png"))
    }

    /** The PDF row counts the pages saved, also after a page was deleted. */
    @Test
    fun pdfRowCountsThePagesLeftAfterADelete() {
        val walker = ScreenWalker(follow = false)
        open(walker, pagesIntent(3))
        // delete_container, then yes in the confirm dialog, removes one of the three pages, so two
        // are left when save is pressed.
        walker.click(R.id.delete_container)
        walker.click(R.id.yes)
        walker.click(R.id.save)
        walker.click(R.id.pdf_container)
        walker.dialog!!.findViewById<EditText>(R.id.file_name).setText("after_delete")
        walker.click(R.id.btn_save)
        await(walker, "the pdf row") { outputs("after_delete").isNotEmpty() && rows("history", outputs("after_delete")[0].path).isNotEmpty() }
        val pdf = outputs("after_delete").single()
        // Both the PDF and its document row must give 2, the pages left, not the 3 the editor was
        // opened with.
        assertEquals(2, PdfReader(pdf.path).numberOfPages)
        assertEquals(listOf("after_delete" to 2), rows("document", pdf.path))
    }

    /** A cancelled photo picker leaves the pages and the counter as they were, with no dialog left. */
    @Test
    fun cancelledPhotoPickerLeavesThePages() {
        val walker = ScreenWalker(follow = false)
        val editor = open(walker, pagesIntent(3))
        // Copied, so the comparison below still sees a change even if editor.multiPage were
        // changed in place.
        val pages = ArrayList(editor.multiPage)
        walker.click(R.id.fab)
        // fab starts the photo picker, whose intent is the last one started. Answering it with
        // RESULT_CANCELED and no data is what a backed-out picker returns.
        shadowOf(editor).receiveResult(walker.started.last(), Activity.RESULT_CANCELED, null)
        walker.run(500)
        assertEquals(pages, editor.multiPage)
        // The counter reads current/total, so 1/3 means the first page is still shown and all
        // three pages remain.
        assertEquals("1/3", editor.findViewById<TextView>(R.id.total_pages).text.toString())
        assertNull(walker.dialog)
    }

    /** With pages, rotate, crop and signature edit the picked page in ImageEditingActivity (request 150). */
    @Test
    fun toolsOnPagesEditThePickedPageOnItsOwnScreen() {
        val walker = ScreenWalker(follow = false)
        val editor = open(walker, pagesIntent(3))
        // Scrolling the picker to index 2 picks the third page, and every tool's intent must carry
        // that index under image_path.
        editor.findViewById<DiscreteScrollView>(R.id.picker).scrollToPosition(2)
        walker.run(250)
        // The three tools are clicked in turn on the same editor; the check after the loop shows
        // that none of their panels opened inside the editor.
        for ((tool, item) in listOf(R.id.rotate_container to "rotate", R.id.crop_container to "crop", R.id.signature_container to "signature")) {
            walker.click(tool)
            val intent = walker.started.last()
            assertEquals("ImageEditingActivity", component(intent))
            assertEquals(item, intent.getStringExtra("item"))
            // The -1 default makes a missing extra fail the check instead of reading as page 0.
            assertEquals(2, intent.getIntExtra("image_path", -1))
        }
        assertFalse(visible(editor, R.id.rotate_panel) || visible(editor, R.id.iv_crop) || visible(editor, R.id.signature_panel))

        // camera pages take more pages from the scanner instead of the gallery
        val camera = open(walker, Intent(app, EditorActivity::class.java)
            .putExtra("title", app.getString(R.string.document_scanner))
            .putExtra("camera_images", arrayListOf<Any>(pageFile(0).path, pageFile(1).path)))
        // camera reuses the Multiple0.png and Multiple1.png files written by pagesIntent(3) above.
        // After fab, the counter must still show the first of its two pages.
        walker.click(R.id.fab)
        assertEquals("DocumentScannerActivity", component(walker.started.last()))
        assertEquals("captureImages", walker.started.last().getStringExtra("capture"))
        assertEquals("1/2", camera.findViewById<TextView>(R.id.total_pages).text.toString())
    }

    /** Cancel drops what a tool did; discarding leaves the editor and its working page files. */
    @Test
    fun cancelRestoresThePageAndDiscardLeavesTheEditor() {
        val walker = ScreenWalker(follow = false)
        val single = open(walker, singleIntent())
        // getPixels copies the pixels into an array, so the later checks compare against this copy
        // even if the filter changes or replaces the shown bitmap.
        val original = pixels(shown(single))
        walker.click(R.id.filter_container)
        // filter2 is the gray filter, given 750 ms of app time to finish.
        walker.click(R.id.filter2); walker.run(750)
        assertFalse(pixels(shown(single)).contentEquals(original))
        // cancel_button must restore the exact original pixels, close the filter panel and bring
        // back the features bar.
        walker.click(R.id.cancel_button)
        assertTrue(pixels(shown(single)).contentEquals(original))
        assertFalse(visible(single, R.id.filter_panel))
        assertTrue(visible(single, R.id.features))

        val editor = open(walker, pagesIntent(2))
        // Back on a multi-page editor asks before discarding. One step of app time passes, then
        // yes confirms.
        editor.onBackPressedDispatcher.onBackPressed()
        walker.step()
        walker.click(R.id.yes)
        assertTrue(editor.isFinishing)
        assertEquals("MainActivity", component(walker.started.last()))
        // Both page files written by pagesIntent must be gone after the discard.
        assertFalse(pageFile(0).exists() || pageFile(1).exists())
    }

    /** A business card is saved as a card PNG with rows marked as a business card. */
    @Test
    fun businessCardSavesAsACardPng() {
        val walker = ScreenWalker(follow = false)
        // The business_card title, plus a multiple extra holding one gallery Uri, opens the editor
        // for a business card. Save then writes with no dialog to fill in.
        val editor = open(walker, Intent(app, EditorActivity::class.java)
            .putExtra("title", app.getString(R.string.business_card)).putExtra("multiple", EditorPages.gallery(1)))
        walker.click(R.id.save)
        await(walker, "the card rows") { outputs("Business_Card_").any { rows("history", it.path).isNotEmpty() } }
        val card = outputs("Business_Card_").single()
        // decode fails the test unless the saved file reads back as an image.
        EditorPages.decode(card)
        // The document row is named after the file without .png and counts 1 page.
        assertEquals(listOf(card.name.removeSuffix(".png") to 1), rows("document", card.path))
        val db = DocumentScannerDB.Provider.getInstance(app).openHelper.readableDatabase
        // isBusinessCard is read from the document row whose thumbnail1 is the card's path, and it
        // must be 1.
        db.query("select isBusinessCard from document where thumbnail1 = ?", arrayOf<Any?>(card.path)).use { assertTrue(it.moveToNext() && it.getInt(0) == 1) }
        await(walker, "back to the main screen") { editor.isFinishing }
    }

    /** Saving an edited group image writes a new PNG and points the group's row at it. */
    @Test
    fun savingAnEditedGroupImageUpdatesTheGroupRow() {
        val walker = ScreenWalker(follow = false)
        // An image already in the output directory, with a Business row holding its path and the
        // name card_old, is what the editor is opened to edit as a group image.
        val old = write(File(app.getExternalFilesDir(null), "Document Scanner/card_old.png"), picture(120, 80, 2)).path
        val dao = DocumentScannerDB.Provider.getInstance(app).thirdDao
        runBlocking { dao.insertBusiness(Business(old, null, null, "card_old", "2024/01/01", "10:00:00", 1, true)) }
        open(walker, Intent(app, EditorActivity::class.java)
            .putExtra("edit", old).putExtra("isGroup", true).putExtra("groupTitle", app.getString(R.string.business)))
        walker.click(R.id.save)
        // The wait ends when no row is left for the old path. The new row is then looked up by the
        // path of the newly written file.
        await(walker, "the group row moved") { runBlocking { dao.findBusiness(old) } == null }

        // The new file takes the Business_Card_ prefix, not the card_old name, and the row's name
        // follows the new file name.
        val saved = outputs("Business_Card_").single()
        val row = runBlocking { dao.findBusiness(saved.path) }!!
        assertEquals(saved.name.removeSuffix(".png"), row.name)
        assertNull(runBlocking { dao.findBusiness(old) })
    }
}
