/*
 * Drives the five document groups through Robolectric, checking both the visible screens and the
 * group tables behind them. Each test seeds rows through the database's third DAO, using `row` and
 * `insert` to map a group title onto the matching entity and insert call. A ScreenWalker then
 * drives the app, and `until` steps it until a condition holds. Results are read back from the
 * RecyclerView with `shown` and from the tables with `stored`. The database singleton and the
 * interstitial ad are cleared before and after every test, so the next DAO access builds a new
 * instance and taps are not held behind a leftover ad.
 */
package com.obsanix.documentscanner.groups

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip
import com.obsanix.documentscanner.saved.SavedTestSupport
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The five groups (NewSavedActivity's icons, GroupsDetailActivity, GroupsAdapter's rows). */
@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, and the folder is created then, so every `row` call can write its file
     * without checking for the folder.
     */
    private val dir by lazy { File(app.filesDir, "docs").apply { mkdirs() } }
    /**
     * The order matters: the icon lists below are zipped against it, pairing business_icon with
     * "Business" and so on through customers_icon with "Customers".
     */
    private val groups = listOf("Business", "Family", "VIP", "Colleagues", "Customers")

    @Before
    fun freshDatabase() {
        // Nulling the singleton makes the next `DocumentScannerDB.Provider.getInstance` build a
        // new instance. Clearing the ad lets icon taps open their group straight away unless a
        // test installs its own ad.
        DocumentScannerDB.instance = null
        AdState.interstitialAd = null
    }

    @After
    fun closeDatabase() = freshDatabase()

    // ---- the app's data and screens ----

    private val dao get() = DocumentScannerDB.Provider.getInstance(app).thirdDao

    /** A row of group [group] for the PDF docs/[name].pdf (or an image, held in thumbnail1), saved at [time]. */
    private fun row(group: String, name: String, time: String = "10:00:00", image: Boolean = false): Any {
        // A real file is written so the stored path exists on disk. The extension follows the
        // `image` flag: `.jpg` for images, `.pdf` otherwise.
        val path = File(dir, if (image) "$name.jpg" else "$name.pdf").apply { writeText("%PDF") }.path
        // Image rows put the path in the first constructor argument (read back as thumbnail1) and
        // leave the PDF path null; PDF rows do the reverse. For example, `row("VIP", "x", image =
        // true)` gives `t1 = .../docs/x.jpg` and `pdf = null`.
        val (t1, pdf) = if (image) path to null else null to path
        // Any title other than the first four falls through to Customers, so a misspelt group
        // silently lands in that table.
        return when (group) {
            "Business" -> Business(t1, null, pdf, name, "2024/05/01", time, 1, false)
            "Family" -> Family(t1, null, pdf, name, "2024/05/01", time, 1, false)
            "VIP" -> Vip(t1, null, pdf, name, "2024/05/01", time, 1, false)
            "Colleagues" -> Colleagues(t1, null, pdf, name, "2024/05/01", time, 1, false)
            else -> Customers(t1, null, pdf, name, "2024/05/01", time, 1, false)
        }
    }

    /**
     * The inserts run inside runBlocking, so the rows are stored before the screen under test
     * starts. An argument of any other type matches no branch and is skipped without error.
     */
    private fun insert(vararg rows: Any) = runBlocking {
        for (r in rows) when (r) {
            is Business -> dao.insertBusiness(r)
            is Family -> dao.insertFamily(r)
            is Vip -> dao.insertVip(r)
            is Colleagues -> dao.insertColleague(r)
            is Customers -> dao.insertCustomer(r)
        }
    }

    /** The file names stored in a group's table. */
    private fun stored(group: String): List<String> = runBlocking {
        // Each row's PDF path is used if set, otherwise thumbnail1; the `!!` fails the test if
        // both are null. Names are sorted, so comparisons ignore the table's own order.
        when (group) {
            "Business" -> dao.getAllBusiness().map { it.pdfPath ?: it.thumbnail1 }
            "Family" -> dao.getAllFamily().map { it.pdfPath ?: it.thumbnail1 }
            "VIP" -> dao.getAllVip().map { it.pdfPath ?: it.thumbnail1 }
            "Colleagues" -> dao.getAllColleagues().map { it.pdfPath ?: it.thumbnail1 }
            else -> dao.getAllCustomers().map { it.pdfPath ?: it.thumbnail1 }
        }.map { File(it!!).nameWithoutExtension }.sorted()
    }

    /** Lets app time pass until [done] holds (the loaders wait 500 ms, then query on IO). */
    private fun ScreenWalker.until(done: () -> Boolean) {
        // Checks the condition before each step and returns as soon as it holds. After 80 steps
        // the final assertion fails with "timed out" rather than letting the test hang.
        repeat(80) { if (done()) return; step() }
        assertTrue("timed out", done())
    }

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.groups_detail_recyclerView)

    /** The names the list shows, top to bottom (once it is laid out). */
    private fun ScreenWalker.shown(a: Activity): List<String> {
        val rv = list(a)
        // A hidden list (the no-results or empty state) counts as showing nothing, so callers get
        // an empty list instead of stale holders.
        if (rv.visibility != View.VISIBLE) return emptyList()
        val count = rv.adapter!!.itemCount
        // Waits for layout to finish and for every position to have a bound holder. Without this
        // wait, `findViewHolderForAdapterPosition` returns null for rows not yet laid out, and the
        // mapping below would throw.
        until { !rv.isLayoutRequested && (0 until count).all { rv.findViewHolderForAdapterPosition(it) != null } }
        return (0 until count).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
    }

    /** Opens a group the way NewSavedActivity.openGroupsDetail does, and waits for its rows. */
    private fun ScreenWalker.openGroup(title: String): GroupsDetailActivity {
        // The title extra is all the screen needs to pick its group, matching how the group icons
        // launch it.
        val a = start(GroupsDetailActivity::class.java, Intent().putExtra("title", title))
        // A null dialog makes `null == false` false, so this waits until the loader's dialog
        // exists and has been dismissed.
        until { a.progressDialog?.isShowing == false }
        // One more step lets the loaded rows reach the adapter before callers read them.
        step()
        return a
    }

    private fun ScreenWalker.rowView(a: Activity, name: String): View {
        val rv = list(a)
        // If the name is not shown, `indexOf` gives -1, no holder is found, and the `!!` below
        // fails the test at this point.
        val pos = shown(a).indexOf(name)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Picks [item] in the popup menu of the row [name] (its "more" button). */
    private fun ScreenWalker.rowMenu(a: Activity, name: String, item: Int) {
        SavedTestSupport.menuClick(this, rowView(a, name), item)
    }

    private fun ScreenWalker.pickMenu(a: Activity, id: Int) {
        // Fires the toolbar item as if it were tapped, then steps once so its handler (search
        // expansion or the sort chooser) runs.
        a.findViewById<Toolbar>(R.id.groups_detail_toolbar).menu.performIdentifierAction(id, 0)
        step()
    }

    // ---- the jobs ----

    @Test
    fun theSavedEntryAndEachGroupIconOpenThatGroupOnItsRows() {
        // One row per group, named after it, e.g. "business_card" or "vip_card", so each opened
        // screen must show only its own group's row.
        for (g in groups) insert(row(g, "${g.lowercase()}_card"))
        val walker = ScreenWalker()
        val main = walker.start(MainActivity::class.java)
        // The main screen gets a second of app time to settle before the saved entry is tapped,
        // and the saved screen gets the same after it.
        walker.run(1_000)
        main.findViewById<View>(R.id.saved).performClick()
        walker.run(1_000)
        // The cast fails the test if the saved entry opened some other screen.
        val saved = walker.current as NewSavedActivity

        val icons = listOf(R.id.business_icon, R.id.family_icon, R.id.vip_icon, R.id.colleagues_icon, R.id.customers_icon)
        for ((icon, g) in icons.zip(groups)) {
            // Each icon sits behind the every-third-tap interstitial; it never fills, so every tap opens.
            saved.findViewById<View>(icon).performClick()
            walker.step()
            val detail = walker.current as GroupsDetailActivity
            // The launch intent must carry the group's title, which is also what the toolbar title
            // is checked against below.
            assertEquals(g, detail.intent.getStringExtra("title"))
            walker.until { detail.progressDialog?.isShowing == false }
            walker.step()
            assertEquals(g, detail.supportActionBar!!.title)
            assertEquals(listOf("${g.lowercase()}_card"), walker.shown(detail))
        }
    }

    @Test
    fun searchShowsTheRowsWhoseNameHoldsTheTextWhateverItsCaseInEveryGroup() {
        // Two of the three names hold "invoice" in different cases, e.g. "Invoice_May_VIP" and
        // "invoice_june_VIP".
        for (g in groups) insert(row(g, "Invoice_May_$g"), row(g, "receipt_$g"), row(g, "invoice_june_$g"))
        val walker = ScreenWalker()
        lateinit var a: GroupsDetailActivity
        for (g in groups) {
            a = walker.openGroup(g)
            walker.pickMenu(a, R.id.search)
            // The upper-case query must still match both invoice rows, so the expected count of 2
            // shows that matching ignores case.
            a.searchView!!.setQuery("INVOICE", false)
            walker.until { list(a).adapter!!.itemCount == 2 }
            walker.step()
            assertEquals(setOf("Invoice_May_$g", "invoice_june_$g"), walker.shown(a).toSet())
        }

        // After the loop `a` is the last group opened (Customers). A query matching nothing must
        // hide the list and show the no_saved view.
        a.searchView!!.setQuery("zzz", false)
        walker.until { list(a).visibility == View.GONE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.no_saved).visibility)

        // Clearing the query must bring back all three rows.
        a.searchView!!.setQuery("", false)
        walker.until { list(a).visibility == View.VISIBLE }
        walker.step()
        assertEquals(3, walker.shown(a).size)
    }

    @Test
    fun eachSortOrdersEveryGroupAsItsLabelSays() {
        // All three rows share one date, so the date sorts order by time alone. Ascending gives b
        // (08:00), c (09:00), a (10:00), and descending gives the reverse: a, c, b.
        for (g in groups) insert(row(g, "b_doc", "08:00:00"), row(g, "c_doc", "09:00:00"), row(g, "a_doc", "10:00:00"))
        val sorts = mapOf(
            R.id.sort_name_asc to listOf("a_doc", "b_doc", "c_doc"),
            R.id.sort_name_desc to listOf("c_doc", "b_doc", "a_doc"),
            R.id.sort_date_asc to listOf("b_doc", "c_doc", "a_doc"),
            R.id.sort_date_desc to listOf("a_doc", "c_doc", "b_doc"),
        )
        val walker = ScreenWalker()
        for (g in groups) {
            val a = walker.openGroup(g)
            // Before any sort is picked, a group must already be in newest-first order.
            assertEquals("$g opens newest first", sorts[R.id.sort_date_desc], walker.shown(a))
            for ((id, order) in sorts) {
                walker.pickMenu(a, R.id.sort)
                // The sort item opens a chooser, and clicking the option's id there applies that
                // sort.
                walker.click(id)
                walker.until { list(a).adapter!!.itemCount == 3 }
                walker.step()
                // The failure message names the group and the option's resource entry, e.g. "VIP,
                // sort_name_asc".
                assertEquals("$g, ${app.resources.getResourceEntryName(id)}", order, walker.shown(a))
            }
        }
    }

    @Test
    fun renameGivesTheRowAndItsFileTheTypedNameInEveryGroup() {
        for (g in groups) insert(row(g, "scan_$g"))
        val walker = ScreenWalker()
        // Renamed files are expected under the external files folder's "Document Scanner"
        // subfolder, not in the docs folder the rows were seeded in.
        val renamed = File(app.getExternalFilesDir(null), "Document Scanner")
        for (g in groups) {
            val a = walker.openGroup(g)
            walker.rowMenu(a, "scan_$g", R.id.rename)
            walker.dialog!!.findViewById<EditText>(R.id.new_name).setText("Passport $g")
            walker.click(R.id.yes)
            // After a rename the old screen object is replaced, so the test waits for a different
            // current activity and then waits on that one's loader.
            walker.until { walker.current !== a } // the screen restarts with the same intent
            val b = walker.current as GroupsDetailActivity
            walker.until { b.progressDialog?.isShowing == false }
            walker.step()
            assertEquals(listOf("Passport $g"), walker.shown(b))
            // The table must hold the new name as well, read back through the stored path's file
            // name.
            assertEquals(listOf("Passport $g"), stored(g))
            assertTrue(File(renamed, "Passport $g.pdf").exists())
            assertFalse(File(dir, "scan_$g.pdf").exists())
        }
    }

    @Test
    fun moveTakesTheRowOutOfItsGroupIntoThePickedOne() {
        for (g in groups) insert(row(g, "doc_$g"), row(g, "stays_$g"))
        val walker = ScreenWalker()
        // Each group is paired with the next, and the last wraps to the first: Business to Family,
        // Family to VIP, and so on through Customers to Business.
        for ((g, to) in groups.zip(groups.drop(1) + groups.first())) {
            val a = walker.openGroup(g)
            walker.rowMenu(a, "doc_$g", R.id.add_to_group)
            val picker = walker.dialog!!
            val ids = mapOf("Business" to R.id.business, "Family" to R.id.family, "VIP" to R.id.vip,
                "Colleagues" to R.id.colleagues, "Customers" to R.id.customers)
            // The picker must hide the row's own group, so a row cannot be moved onto itself.
            assertEquals("own group offered", View.GONE, picker.findViewById<View>(ids.getValue(g)).visibility)
            walker.click(ids.getValue(to))
            // Moving finishes the screen. The wait holds until the row has left the source table
            // and appeared in the target.
            walker.until { a.isFinishing && !stored(g).contains("doc_$g") && stored(to).contains("doc_$g") }
            // The second row must stay in the source group, showing that only the picked row
            // moved.
            assertTrue(stored(g).contains("stays_$g"))
        }
    }

    @Test
    fun deleteTakesTheRowOffTheListAndOutOfItsGroupInEveryGroup() {
        for (g in groups) insert(row(g, "old_$g"), row(g, "keep_$g"))
        val walker = ScreenWalker()
        for (g in groups) {
            val a = walker.openGroup(g)
            walker.rowMenu(a, "old_$g", R.id.delete)
            walker.click(R.id.yes)
            // Waits for the table to hold exactly the kept row, then checks that the list agrees.
            walker.until { stored(g) == listOf("keep_$g") }
            walker.step()
            assertEquals(listOf("keep_$g"), walker.shown(a))
            assertTrue(File(dir, "old_$g.pdf").exists()) // the file stays: only the group entry goes
        }
    }

    @Test
    fun favoriteStarAddsTheRowToFavoritesAndTakesItOutAgain() {
        for (g in groups) insert(row(g, "fav_$g"))
        // Favorites live in a separate DAO (secondDao), looked up by file path.
        val favorites = DocumentScannerDB.Provider.getInstance(app).secondDao
        val walker = ScreenWalker()
        for (g in groups) {
            val a = walker.openGroup(g)
            val star = walker.rowView(a, "fav_$g").findViewById<android.widget.ImageView>(R.id.favorite)
            val path = File(dir, "fav_$g.pdf").path
            star.performClick()
            // Both the favorites row and the toast must appear. The toast is checked as well
            // because the icon could change before the write lands.
            walker.until { runBlocking { favorites.getFavoriteByPath(path) } != null && ShadowToast.getTextOfLatestToast() == "Added to favorites" }
            // createdFromResId shows which drawable resource the star was set from, here the
            // filled favorite icon.
            assertEquals(R.drawable.ic_favorite, shadowOf(star.drawable).createdFromResId)
            star.performClick()
            // A second tap must remove the favorites row and return the star to the unfavorite
            // icon.
            walker.until { runBlocking { favorites.getFavoriteByPath(path) } == null }
            walker.step()
            assertEquals(R.drawable.ic_unfavorite, shadowOf(star.drawable).createdFromResId)
        }
    }

    // ---- the rules they rest on ----

    @Test
    fun eachIconWaitsForTheInterstitialOnItsThirdTapAndOpensWhenItCloses() {
        // Here the test inspects `walker.started`, which collects the launched intents, instead of
        // following the screens they open.
        val walker = ScreenWalker(follow = false)
        val saved = walker.start(NewSavedActivity::class.java)
        val icons = listOf(R.id.business_icon, R.id.family_icon, R.id.vip_icon, R.id.colleagues_icon, R.id.customers_icon)
        for ((icon, g) in icons.zip(groups)) {
            var callback: FullScreenContentCallback? = null
            var shows = 0
            // A fake ad keeps whatever callback the app sets and counts `show` calls, so the test
            // can both check that it was shown and dismiss it by hand.
            AdState.interstitialAd = object : InterstitialAd() {
                override fun getFullScreenContentCallback() = callback
                override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
                override fun show(activity: Activity) { shows++ }
            }
            // Every AdState counter is zeroed so each icon starts from the same count. With these
            // values a single tap is expected to show the ad, as asserted below.
            AdState.adClickCount = 0; AdState.clickCount = 0; AdState.counter = 0; AdState.adsCount = 0
            AdState.showCount = 0; AdState.showCounter = 0; AdState.adCounter = 0
            walker.started.clear()
            saved.findViewById<View>(icon).performClick()
            walker.step()
            assertEquals(g, 1, shows)
            // While the ad is up, no group screen may have been started yet.
            assertTrue(g, walker.started.isEmpty())
            // Dismissing the ad through the stored callback must launch exactly one intent,
            // carrying the group title.
            callback!!.onAdDismissedFullScreenContent()
            walker.step()
            assertEquals(g, walker.started.single().getStringExtra("title"))
            // After dismissal the shown ad must be cleared from AdState.
            assertNull(AdState.interstitialAd)
        }
    }

    @Test
    fun aRowOpensItsFileInTheViewerAndItsEditInTheEditorInEveryGroup() {
        // Image rows, so each path sits in thumbnail1, and both launches below must pass that same
        // path.
        for (g in groups) insert(row(g, "open_$g", image = true))
        val walker = ScreenWalker(follow = false)
        for (g in groups) {
            val a = walker.openGroup(g)
            val path = File(dir, "open_$g.jpg").path
            walker.started.clear()
            walker.rowView(a, "open_$g").performClick()
            walker.step()
            walker.rowMenu(a, "open_$g", R.id.edit)
            // Destructuring requires at least two launched intents. The first comes from tapping
            // the row (the viewer) and the second from the edit item (the editor).
            val (view, edit) = walker.started
            assertEquals("com.obsanix.documentscanner.activities.PdfViewActivity", view.component!!.className)
            assertEquals(path, view.getStringExtra("file"))
            // The editor saves an edited image back into the group it came from.
            assertEquals("com.obsanix.documentscanner.activities.EditorActivity", edit.component!!.className)
            assertEquals(path, edit.getStringExtra("edit"))
            assertTrue(edit.getBooleanExtra("isGroup", false))
            assertEquals(g, edit.getStringExtra("groupTitle"))
        }
    }

    @Test
    fun aRowDeletedDuringASearchStaysGoneAndDeletingTheLastOneLeavesTheEmptyState() {
        // All three rows go into VIP; only doc_a and doc_b match the "doc" query below.
        insert(row("VIP", "doc_a"), row("VIP", "doc_b"), row("VIP", "keep"))
        val walker = ScreenWalker()
        val a = walker.openGroup("VIP")
        walker.pickMenu(a, R.id.search)
        a.searchView!!.setQuery("doc", false)
        walker.until { list(a).adapter!!.itemCount == 2 }
        walker.step()
        walker.rowMenu(a, "doc_a", R.id.delete)
        walker.click(R.id.yes)
        walker.until { !stored("VIP").contains("doc_a") }
        // Clearing the search reloads from the table, so doc_a must not reappear.
        a.searchView!!.setQuery("", false)
        // The wait uses at least two rows, since that is the count the list should settle on once
        // doc_a is gone.
        walker.until { list(a).adapter!!.itemCount >= 2 }
        assertEquals(setOf("doc_b", "keep"), walker.shown(a).toSet())

        for (name in listOf("doc_b", "keep")) {
            // Each delete is done on whatever screen is current at that moment.
            walker.rowMenu(walker.current!!, name, R.id.delete)
            walker.click(R.id.yes)
        }
        // Deleting the last row replaces the screen, so the empty state is checked on the new one.
        walker.until { walker.current !== a } // the emptied screen reloads
        val b = walker.current as GroupsDetailActivity
        walker.until { b.progressDialog?.isShowing == false }
        assertEquals(emptyList<String>(), stored("VIP"))
        assertEquals(View.GONE, list(b).visibility)
        // The empty message uses the title in lower case, "vip".
        assertEquals("No item in vip", b.findViewById<TextView>(R.id.no_item).text.toString())
        // Sorting is hidden when there is nothing to sort.
        assertFalse(b.findViewById<Toolbar>(R.id.groups_detail_toolbar).menu.findItem(R.id.sort).isVisible)
    }

    @Test
    fun renameRefusesAnEmptyOrTakenNameAndTheRenamedRowIsFoundByItsNewNameAndStaysAFavorite() {
        insert(row("Colleagues", "draft"), row("Colleagues", "other"))
        // A file named Taken.pdf is created in the rename target folder beforehand, so typing
        // "Taken" collides with it.
        val taken = File(app.getExternalFilesDir(null), "Document Scanner/Taken.pdf")
        taken.parentFile!!.mkdirs(); taken.writeText("x")
        val walker = ScreenWalker()
        val a = walker.openGroup("Colleagues")
        // The row is made a favorite first, so the rename must carry the favorites entry over to
        // the new path.
        walker.rowView(a, "draft").findViewById<View>(R.id.favorite).performClick()
        walker.until { ShadowToast.getTextOfLatestToast() == "Added to favorites" }

        walker.rowMenu(a, "draft", R.id.rename)
        val dialog = walker.dialog!!
        // A blank name and the taken name are each refused with their own toast. After each, the
        // dialog must stay open and the table must be unchanged.
        for ((typed, message) in listOf("  " to "Please write something", "Taken" to "This file is already in a group")) {
            dialog.findViewById<EditText>(R.id.new_name).setText(typed)
            walker.click(R.id.yes)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertTrue(dialog.isShowing)
            assertEquals(listOf("draft", "other"), stored("Colleagues"))
        }
        dialog.findViewById<EditText>(R.id.new_name).setText("Contract")
        walker.click(R.id.yes)
        walker.until { walker.current !== a }
        val b = walker.current as GroupsDetailActivity
        walker.until { b.progressDialog?.isShowing == false }
        val moved = File(taken.parentFile, "Contract.pdf").path
        // The favorites row must now point at the moved file's new path.
        assertNotNull(runBlocking { DocumentScannerDB.Provider.getInstance(app).secondDao.getFavoriteByPath(moved) })
        val star = walker.rowView(b, "Contract").findViewById<android.widget.ImageView>(R.id.favorite)
        walker.until { shadowOf(star.drawable).createdFromResId == R.drawable.ic_favorite }

        walker.pickMenu(b, R.id.search)
        b.searchView!!.setQuery("contract", false)
        // Either outcome ends the wait. If the list hid itself, `shown` returns an empty list and
        // the assertion fails, instead of the wait timing out.
        walker.until { list(b).visibility == View.GONE || list(b).adapter!!.itemCount == 1 }
        assertEquals(listOf("Contract"), walker.shown(b))
    }
}
