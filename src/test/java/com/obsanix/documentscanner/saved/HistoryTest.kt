/*
 * Tests the History screen against the first DAO's page table. Shared app, database, file and list
 * helpers come from SavedTestSupport, whose state is reset before and after every test. Pages are
 * either inserted directly with addPage or produced by saving from EditorActivity. The tests then
 * open HistoryActivity and compare the names it lists, in order, with what is stored.
 */
package com.obsanix.documentscanner.saved

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.HistoryActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.PdfViewActivity
import com.obsanix.documentscanner.db.entities.History
import com.obsanix.documentscanner.saved.SavedTestSupport.app
import com.obsanix.documentscanner.saved.SavedTestSupport.db
import com.obsanix.documentscanner.saved.SavedTestSupport.file
import com.obsanix.documentscanner.saved.SavedTestSupport.row
import com.obsanix.documentscanner.saved.SavedTestSupport.shownNames
import com.obsanix.documentscanner.saved.SavedTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The History screen. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before fun setUp() = SavedTestSupport.reset()
    @After fun tearDown() = SavedTestSupport.reset()

    /**
     * Each page's name is taken from the first non-null of thumbnail1, thumbnail2 and pdfPath; the
     * `!!` fails if all three are null. The list keeps the DAO's order.
     */
    private fun pages() = runBlocking { db.getFirstDao().getAllPages() }.map { File(it.thumbnail1 ?: it.thumbnail2 ?: it.pdfPath!!).nameWithoutExtension }

    /**
     * Writes the file, stores its path as the page's path, and returns the file so callers can
     * compare paths.
     */
    private fun addPage(name: String, date: String, time: String = "10:00:00") =
        file("$name.pdf").also { runBlocking { db.getFirstDao().insertPage(History(null, it.path, name, date, time, 1)) } }

    private fun historyList(walker: ScreenWalker, rows: Int): RecyclerView {
        val list = walker.current!!.findViewById<RecyclerView>(R.id.history_recyclerView)
        // Waits until the adapter reports exactly the expected count, so a list that is still
        // loading is not read early.
        waitFor(walker, "$rows history rows") { list.adapter!!.itemCount == rows }
        return list
    }

    /** Two pages saved by the editor show in History, opened from the main screen, newest first. */
    @Test
    fun pagesSavedByTheEditorAppearNewestFirst() {
        val walker = ScreenWalker()
        val saved = mutableListOf<String>()
        for (i in 1..2) {
            val intent = Intent(app, EditorActivity::class.java)
                .putExtra("path", file("photo$i.png").path)
                .putExtra("title", app.getString(R.string.business_card))
            walker.start(intent)
            // Lets the editor load the image before save is clicked.
            walker.run(500)
            walker.click(R.id.save)
            // A save returns to MainActivity; the wait also needs the table to hold i pages, so
            // the second save is seen as new.
            waitFor(walker, "save $i") { walker.current is MainActivity && pages().size == i }
            // Records the one page name not seen before, giving the save order.
            saved += pages().first { it !in saved }
            walker.step()
            if (walker.dialog != null) walker.click(R.id.close) // the premium offer, once per app start
            // Two saves in the same second would carry the same stamp, leaving newest-first order
            // undefined.
            Thread.sleep(1100) // the editor stamps saves to the second
        }
        walker.click(R.id.history)
        walker.step()
        assertTrue(walker.current is HistoryActivity)
        // Newest first means the reverse of save order.
        assertEquals(saved.reversed(), shownNames(historyList(walker, 2)))
    }

    /** Tapping a History row opens the viewer on its file. */
    @Test
    fun openingARowShowsTheViewer() {
        val pdf = addPage("Invoice", "2024/05/01")
        val walker = ScreenWalker()
        walker.start(HistoryActivity::class.java)
        row(historyList(walker, 1), "Invoice").performClick()
        walker.step()
        val viewer = walker.current as PdfViewActivity
        assertEquals(pdf.path, viewer.file!!.path)
        assertTrue(viewer.findViewById<PDFView>(R.id.pdfView).isShown)
        assertEquals("Invoice.pdf", viewer.supportActionBar!!.title)
    }

    /** Clear all asks first: cancel keeps every row, yes empties the table and the reloaded list. */
    @Test
    fun clearAllEmptiesTheListAndTheTable() {
        addPage("Invoice", "2024/05/01")
        addPage("Receipt", "2024/05/02")
        val walker = ScreenWalker()
        val history = walker.start(HistoryActivity::class.java)
        historyList(walker, 2)
        walker.click(R.id.clear_all)
        // Cancelling must close the dialog and leave both pages stored.
        walker.click(R.id.cancel)
        assertFalse(walker.dialog != null)
        assertEquals(2, pages().size)

        walker.click(R.id.clear_all)
        walker.click(R.id.yes)
        assertFalse(walker.dialog != null)
        // Confirming replaces the screen, so the empty list is checked on the new one.
        waitFor(walker, "the reloaded history") { walker.current !== history }
        walker.run(500)
        assertEquals(0, pages().size)
        val reloaded = walker.current!!
        assertEquals(0, reloaded.findViewById<RecyclerView>(R.id.history_recyclerView).adapter!!.itemCount)
        assertTrue(reloaded.findViewById<View>(R.id.no_history).isVisible)
        // The clear-all button is hidden once there is nothing to clear.
        assertFalse(reloaded.findViewById<View>(R.id.clear_all).isVisible)
    }

    /** History keeps to the twenty newest pages, newest first. */
    @Test
    fun historyListsAtMostTheTwentyNewestPages() {
        // 25 dates, 2024/01/01 through 2024/01/25, giving names such as "Page20240101".
        val days = (1..25).map { "2024/01/%02d".format(it) }
        days.forEach { addPage("Page$it".replace("/", ""), it) }
        val walker = ScreenWalker()
        walker.start(HistoryActivity::class.java)
        val names = shownNames(historyList(walker, 20))
        // Expects only the 20 latest dates, newest first: Page20240125 down to Page20240106.
        assertEquals(days.reversed().take(20).map { "Page$it".replace("/", "") }, names)
    }
}
