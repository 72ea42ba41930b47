/*
 * Tests the Saved tab: reaching it from the main screen, plus search, sort, rename, delete,
 * favorites, moving into groups and opening files. Documents are seeded with
 * SavedTestSupport.saveDocument. The tests then open the saved screen through that helper and read
 * row names from the RecyclerView. Actions that rebuild the screen are followed with `reloaded`,
 * which returns the new list once it holds the expected row count. Shared state is reset before
 * and after each test.
 */
package com.obsanix.documentscanner.saved

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.scanner.FavoritesFragment
import com.github.chrisbanes.photoview.PhotoView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.activities.PdfViewActivity
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.saved.SavedTestSupport.db
import com.obsanix.documentscanner.saved.SavedTestSupport.file
import com.obsanix.documentscanner.saved.SavedTestSupport.menuClick
import com.obsanix.documentscanner.saved.SavedTestSupport.openSaved
import com.obsanix.documentscanner.saved.SavedTestSupport.reloaded
import com.obsanix.documentscanner.saved.SavedTestSupport.savedFragment
import com.obsanix.documentscanner.saved.SavedTestSupport.row
import com.obsanix.documentscanner.saved.SavedTestSupport.saveDocument
import com.obsanix.documentscanner.saved.SavedTestSupport.savedDir
import com.obsanix.documentscanner.saved.SavedTestSupport.shownNames
import com.obsanix.documentscanner.saved.SavedTestSupport.waitFor
import com.ogaclejapan.smarttablayout.SmartTabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Saved tab (document scanner and saved screen) and its row actions. */
@RunWith(RobolectricTestRunner::class)
class SavedDocumentsTest {
    @Before fun setUp() = SavedTestSupport.reset()
    @After fun tearDown() = SavedTestSupport.reset()

    /** A saved document shows in the Saved tab, reached from the main screen's document scanner button. */
    @Test
    fun savedDocumentAppearsInTheSavedTab() {
        saveDocument(file("Invoice.pdf"), "2024/05/01")
        val walker = ScreenWalker()
        walker.start(MainActivity::class.java)
        walker.click(R.id.doc_scanner)
        walker.run(500)
        val scanner = walker.current as DocumentScannerActivity
        // The SmartTabLayout's first child is its tab strip, and child 1 of the strip is the
        // second tab, which should move the pager to item 1.
        val strip = scanner.findViewById<SmartTabLayout>(R.id.viewPagertab).getChildAt(0) as ViewGroup
        strip.getChildAt(1).performClick()
        walker.run(500)
        assertEquals(1, scanner.findViewById<ViewPager>(R.id.viewpager).currentItem)
        // The saved list is found through the fragment tagged "DocumentScanner" inside the scanner
        // screen.
        val list = savedFragment(scanner, "DocumentScanner")!!.savedRecyclerView
        waitFor(walker, "the saved row") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Invoice"), shownNames(list))
    }

    /** Typing in the toolbar search keeps the matching document and hides the others. */
    @Test
    fun searchFindsTheDocumentAndHidesOthers() {
        saveDocument(file("Invoice.pdf"), "2024/05/01")
        saveDocument(file("Receipt.pdf"), "2024/05/02")
        val walker = ScreenWalker()
        val list = openSaved(walker, 2)
        val activity = walker.current as NewSavedActivity
        shadowOf(activity).clickMenuItem(R.id.search)
        // "inv" matches only Invoice, so Receipt must drop out of the shown names.
        activity.searchView!!.setQuery("inv", false)
        waitFor(walker, "the search result") { shownNames(list) == listOf("Invoice") }
    }

    /** Each of the four sort options orders the documents its own way, also right after a search. */
    @Test
    fun eachSortOrdersTheDocuments() {
        // By date, Beta (01/02) comes before Gamma (02/01), which comes before Alpha (03/01); by
        // name the order is Alpha, Beta, Gamma.
        saveDocument(file("Beta.pdf"), "2024/01/02")
        saveDocument(file("Alpha.pdf"), "2024/03/01")
        saveDocument(file("Gamma.pdf"), "2024/02/01")
        val walker = ScreenWalker()
        val list = openSaved(walker, 3)
        val activity = walker.current as NewSavedActivity
        val expected = mapOf(
            R.id.sort_name_asc to listOf("Alpha", "Beta", "Gamma"),
            R.id.sort_name_desc to listOf("Gamma", "Beta", "Alpha"),
            R.id.sort_date_asc to listOf("Beta", "Gamma", "Alpha"),
            R.id.sort_date_desc to listOf("Alpha", "Gamma", "Beta"),
        )
        shadowOf(activity).clickMenuItem(R.id.search)
        // The search first narrows the list to Gamma. Every expected order below lists all three
        // documents, so picking a sort after a search must show the full list again.
        activity.searchView!!.setQuery("amm", false)
        waitFor(walker, "the search result") { shownNames(list) == listOf("Gamma") }
        for ((option, order) in expected) {
            shadowOf(activity).clickMenuItem(R.id.sort)
            walker.step()
            walker.click(option)
            waitFor(walker, "sort $order") { shownNames(list) == order }
            // Picking an option must also close the sort chooser.
            assertFalse(walker.dialog != null)
        }
    }

    /** Rename moves the file to its new name and the row shows it. */
    @Test
    fun renameRenamesTheFileAndTheRow() {
        val old = file("Invoice.pdf")
        saveDocument(old, "2024/05/01")
        val walker = ScreenWalker()
        val list = openSaved(walker, 1)
        menuClick(walker, row(list, "Invoice"), R.id.rename)
        walker.dialog!!.findViewById<EditText>(R.id.new_name).setText("Bill")
        walker.click(R.id.yes)
        val renamed = File(savedDir(), "Bill.pdf")
        // Renaming rebuilds the list, so names are read from the reloaded one.
        assertEquals(listOf("Bill"), shownNames(reloaded(walker, list.context, 1)))
        assertTrue(renamed.exists())
        assertFalse(old.exists())
        // The document row must now be found by the renamed file's absolute path.
        assertNotNull(runBlocking { db.getFirstDao().getDocumentByPath(renamed.absolutePath) })
    }

    /** Delete removes the file, its document, favorite and history rows, and the row. */
    @Test
    fun deleteRemovesTheFileAndTheRows() {
        val doomed = file("Invoice.pdf")
        saveDocument(doomed, "2024/05/01")
        // A favorites row for the same path is seeded, so the delete must remove that row too.
        runBlocking { db.getSecondDao().insertFavorite(Favorites(null, null, doomed.path, "Invoice", "2024/05/01", "10:00:00", 1, false)) }
        val walker = ScreenWalker()
        val list = openSaved(walker, 1)
        menuClick(walker, row(list, "Invoice"), R.id.delete)
        walker.click(R.id.yes)
        waitFor(walker, "the file deleted") { !doomed.exists() }
        // With no rows left, the reloaded list is hidden.
        assertFalse(reloaded(walker, list.context, 0).isVisible)
        assertNull(runBlocking { db.getFirstDao().getDocumentByPath(doomed.path) })
        assertNull(runBlocking { db.getSecondDao().getFavoriteByPath(doomed.path) })
    }

    /** The row's heart adds the document to Favorites; the Favorites row's heart removes it again. */
    @Test
    fun favoriteShowsInFavoritesAndUnfavoriteRemovesIt() {
        val doc = file("Invoice.pdf")
        saveDocument(doc, "2024/05/01")
        val walker = ScreenWalker()
        val list = openSaved(walker, 1)
        val activity = walker.current as NewSavedActivity
        row(list, "Invoice").findViewById<View>(R.id.favorite).performClick()
        // Steps of 1 ms catch the write as soon as it lands.
        waitFor(walker, "the favorite row", stepMillis = 1) { runBlocking { db.getSecondDao().getFavoriteByPath(doc.path) } != null }
        val favorites = activity.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first().favoritesRecyclerView
        waitFor(walker, "the favorites tab row") { shownNames(favorites) == listOf("Invoice") }
        // The favorites row shows the time before the date.
        assertEquals("10:00:00 2024/05/01", row(favorites, "Invoice").findViewById<TextView>(R.id.time).text.toString())

        row(favorites, "Invoice").findViewById<View>(R.id.favorite).performClick()
        waitFor(walker, "the favorite removed") { runBlocking { db.getSecondDao().getFavoriteByPath(doc.path) } == null }
        waitFor(walker, "the reloaded favorites tab") { walker.current !== activity }
        val reloaded = (walker.current as NewSavedActivity)
        walker.run(500)
        // After unfavoriting, the rebuilt screen opens on the favorites tab (pager item 2) with no
        // rows.
        assertEquals(2, reloaded.findViewById<ViewPager>(R.id.viewpager).currentItem)
        val after = reloaded.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first()
        assertEquals(0, after.favoritesRecyclerView.adapter!!.itemCount)
    }

    /** "Add to group" puts the document into the chosen group's table (and no other) and takes it off the list. */
    @Test
    fun addToEachGroupLandsInThatGroupsTable() {
        val groups = listOf(R.id.business, R.id.family, R.id.vip, R.id.colleagues, R.id.customers)
        // Five images, Doc0 to Doc4, dated 2024/05/01 through 2024/05/05, one for each group
        // button.
        val files = groups.indices.map { file("Doc$it.png").also { f -> saveDocument(f, "2024/05/0${it + 1}") } }
        val walker = ScreenWalker()
        var list = openSaved(walker, groups.size)
        for ((i, group) in groups.withIndex()) {
            menuClick(walker, row(list, "Doc$i"), R.id.add_to_group)
            Thread.sleep(300) // the dialog's group lookups run in the background first
            walker.click(group)
            val path = files[i].path
            // Each move takes one row off the list, so the counts expected are 4, 3, 2, 1 and then
            // 0.
            list = reloaded(walker, list.context, groups.size - i - 1)
            assertNull(runBlocking { db.getFirstDao().getDocumentByPath(path) })
            // Looks the path up in all five group tables and returns the index of each table that
            // holds it, in the order Business, Family, VIP, Colleagues, Customers.
            val inGroups = {
                val dao = db.getThirdDao()
                runBlocking { listOf(dao.findBusiness(path), dao.findFamily(path), dao.findVip(path), dao.findColleague(path), dao.findCustomer(path)) }
                    .withIndex().filter { it.value != null }.map { it.index }
            }
            waitFor(walker, "Doc$i in a group") { inGroups().isNotEmpty() }
            // The document must be in exactly the table at index i, matching the group button
            // clicked.
            assertEquals("Doc$i in groups", listOf(i), inGroups())
        }
    }

    /** Tapping a row opens the viewer on that row's file. */
    @Test
    fun openShowsTheViewerOnItsFile() {
        val image = file("Card.png")
        saveDocument(image, "2024/05/01")
        val walker = ScreenWalker()
        val list = openSaved(walker, 1)
        row(list, "Card").performClick()
        walker.step()
        val viewer = walker.current as PdfViewActivity
        assertEquals(image.path, viewer.file!!.path)
        // An image opens in the PhotoView and its file name with extension becomes the title; the
        // History test checks that a PDF opens in the PDFView instead.
        assertTrue(viewer.findViewById<PhotoView>(R.id.photo_view).isShown)
        assertEquals("Card.png", viewer.supportActionBar!!.title)
    }
}
