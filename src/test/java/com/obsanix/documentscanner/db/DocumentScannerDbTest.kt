/*
 * Checks the documents database against real SQLite under Robolectric. Each test gets a fresh
 * instance, writes rows through the same DAO calls the app's jobs make, and reads them back
 * through the same DAOs. Rows of different entity types are compared by reading their public
 * fields through reflection (f and names), so one assertion can cover a document, a history page
 * and a favorite alike. The five group tables are described by one Group type whose lambdas bind
 * each table's own calls, which lets the group tests loop over all five. The sort tests pin the
 * exact order each query returns for fixed rows.
 */
package com.obsanix.documentscanner.db

import app.cards.CardDao
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.db.entities.History
import com.obsanix.documentscanner.db.entities.Vip
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The documents database on real SQLite, opened through Provider.getInstance and used
 * through its three DAOs with the arguments the app's callers pass (named in each test).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScannerDbTest {
    private lateinit var db: DocumentScannerDB
    /**
     * These are getters rather than stored values, so they follow db when
     * databaseReopensAtVersion6WithItsRows replaces it.
     */
    private val docs get() = db.firstDao
    private val favs get() = db.secondDao
    private val cards get() = db.thirdDao

    // The singleton outlives Robolectric's per-test files, so each test opens its own.
    @Before fun open() { DocumentScannerDB.instance = null; db = DocumentScannerDB.Provider.getInstance(RuntimeEnvironment.getApplication()) }
    /**
     * Clearing the singleton after closing makes the next test's getInstance build a new database
     * instead of returning this closed one.
     */
    @After fun close() { db.close(); DocumentScannerDB.instance = null }

    /**
     * Reads a public field by name through reflection; a missing or non-public field makes
     * getField throw.
     */
    private fun Any.f(field: String): Any? = javaClass.getField(field).get(this)
    private fun List<Any>.names() = map { it.f("name") }
    /**
     * Every row built here has 2 pages; date, time and the card flag default unless a test sets
     * them.
     */
    private fun doc(t1: String?, pdf: String?, name: String, date: String = "2024/01/01", time: String = "10:00:00", card: Boolean = false) =
        DocumentModel(t1, pdf, name, date, time, 2, card)

    // --- jobs ---

    @Test fun savedPdfAndCardAreListedInTheirOwnLists() = runBlocking {
        // CreatePdfCoroutine: a PDF row and its history page; SaveBusinessCardJob: a card (path in thumbnail1).
        docs.saveDocument(doc(null, "/d/report.pdf", "report", time = "09:00:00"))
        docs.insertPage(History(null, "/d/report.pdf", "report", "2024/01/01", "09:00:00", 2))
        // A business card stores its image path in thumbnail1 and has no PDF path.
        docs.saveDocument(doc("/d/card.jpg", null, "card", card = true))
        // getAllDocuments leaves out the card, so only the report comes back.
        val saved = docs.getAllDocuments().single()
        assertEquals(listOf("report", "/d/report.pdf", null, 2, false), listOf(saved.name, saved.pdfPath, saved.thumbnail1, saved.pages, saved.isBusinessCard))
        // The id is generated on insert, so the saved row has a positive one.
        assertTrue(saved.id > 0)
        // getDocumentsByDate returns only the card row, and getAllPages returns only the history
        // row.
        assertEquals(listOf("card"), docs.getDocumentsByDate().names())
        assertEquals(listOf("report"), docs.getAllPages().names())
        // getBusinessDocuments lists both kinds; the card (10:00:00) comes before the report
        // (09:00:00).
        assertEquals(listOf("card", "report"), docs.getBusinessDocuments().names())
    }

    @Test fun findByPathMatchesAnyOfTheThreePathColumns() = runBlocking {
        docs.saveDocument(doc("/f/a.jpg", null, "byThumb"))
        docs.saveDocument(doc(null, "/f/b.pdf", "byPdf"))
        docs.insertPage(History(null, "/f/b.pdf", "page", "2024/01/01", "10:00:00", 1))
        // The favorite is found below by its second path, "/f/c2.jpg", which is the thumbnail2
        // argument.
        favs.insertFavorite(Favorites("/f/c1.jpg", "/f/c2.jpg", null, "fav", "2024/01/01", "10:00:00", 1, false))
        assertEquals("byThumb", docs.getDocumentByPath("/f/a.jpg")?.name)
        assertEquals("byPdf", docs.getDocumentByPath("/f/b.pdf")?.name)
        assertEquals("page", docs.getPageByPath("/f/b.pdf")?.name)
        assertEquals("fav", favs.getFavoriteByPath("/f/c2.jpg")?.name)
        assertNull(docs.getDocumentByPath("/f/none.pdf"))
        // Each lookup searches only its own table: the history query misses a document path, and
        // the favorites query misses a history path.
        assertNull(docs.getPageByPath("/f/a.jpg"))
        assertNull(favs.getFavoriteByPath("/f/b.pdf"))
    }

    @Test fun renameMovesDocumentFavoriteAndPageToTheNewPath() = runBlocking {
        val old = doc(null, "/r/old.pdf", "old")
        docs.saveDocument(old)
        docs.saveDocument(doc(null, "/r/other.pdf", "other"))
        favs.insertFavorite(Favorites(null, null, "/r/old.pdf", "old", "2024/01/01", "10:00:00", 2, false))
        docs.insertPage(History(null, "/r/old.pdf", "old", "2024/01/01", "10:00:00", 2))
        // RenameCoroutine: newPath first, then the item's three old paths.
        docs.updateDocumentPaths("/r/new.pdf", old.thumbnail1, old.thumbnail2, old.pdfPath)
        favs.updateFavoritePaths("/r/new.pdf", old.thumbnail1, old.thumbnail2, old.pdfPath)
        // This call moves the history row: afterwards getPageByPath finds it at the new path.
        docs.deleteDocumentsByPaths("/r/new.pdf", old.thumbnail1, old.thumbnail2, old.pdfPath)
        for (row in listOf<Any?>(docs.getDocumentByPath("/r/new.pdf"), favs.getFavoriteByPath("/r/new.pdf"), docs.getPageByPath("/r/new.pdf")))
            // In all three tables the name is kept, thumbnail1 stays null, and the new path lands
            // in pdfPath.
            assertEquals(listOf("old", null, "/r/new.pdf"), listOf(row!!.f("name"), row.f("thumbnail1"), row.f("pdfPath")))
        assertNull(docs.getDocumentByPath("/r/old.pdf"))
        // The other document's row is untouched by the rename.
        assertEquals("/r/other.pdf", docs.getDocumentByPath("/r/other.pdf")?.pdfPath)
    }

    @Test fun deleteRemovesEveryRowOfThePathAndNoOther() = runBlocking {
        docs.saveDocument(doc(null, "/x/a.pdf", "pdf"))
        // This second row holds the same path in thumbnail1 instead of pdfPath; it is deleted
        // along with the first.
        docs.saveDocument(doc("/x/a.pdf", null, "png"))
        docs.saveDocument(doc(null, "/x/keep.pdf", "keep"))
        docs.insertPage(History(null, "/x/a.pdf", "pdf", "2024/01/01", "10:00:00", 1))
        docs.insertPage(History(null, "/x/keep.pdf", "keep", "2024/01/01", "10:00:00", 1))
        favs.insertFavorite(Favorites(null, null, "/x/a.pdf", "pdf", "2024/01/01", "10:00:00", 1, false))
        // SavedAdapter.deleteAndRestart: document rows, history rows, then the favorite.
        assertEquals(2, docs.getDocumentPageCount("/x/a.pdf"))
        // Removes the path's single history row and returns 1.
        assertEquals(1, docs.countDocumentsByPath("/x/a.pdf"))
        favs.deleteFavoriteByPath("/x/a.pdf")
        // Only the rows of the other path remain, in documents and in history.
        assertEquals(listOf("keep"), docs.getAllDocuments().names())
        assertEquals(listOf("keep"), docs.getAllPages().names())
        assertTrue(favs.getAllFavorites().isEmpty())
        assertEquals(0, docs.getDocumentPageCount("/x/a.pdf"))
    }

    @Test fun favoriteTogglesOnAndOffAndListsByKindDateThenTimeDesc() = runBlocking {
        // FavoriteDocumentCoroutine: no favorite for the path -> insert; one -> delete by path.
        val path = "/v/doc.pdf"
        // The toggle: with no favorite for the path yet, it is inserted.
        if (favs.getFavoriteByPath(path) == null) favs.insertFavorite(Favorites(null, null, path, "doc", "2024/01/01", "09:00:00", 1, false))
        favs.insertFavorite(Favorites("/v/card.jpg", null, null, "card", "2024/01/01", "10:00:00", 1, true))
        favs.insertFavorite(Favorites(null, null, "/v/late.pdf", "late", "2024/01/02", "08:00:00", 1, false))
        // The three rows are card (first day, 10:00:00), doc (first day, 09:00:00) and late (a
        // later day, 08:00:00), expected in that order.
        assertEquals(listOf("card", "doc", "late"), favs.getAllFavorites().names())
        // The two filtered lists split on isBusinessCard.
        assertEquals(listOf("doc", "late"), favs.getNonBusinessFavorites().names())
        assertEquals(listOf("card"), favs.getBusinessCardFavorites().names())
        // Toggling again finds the favorite and deletes it by path, leaving the other two.
        if (favs.getFavoriteByPath(path) != null) favs.deleteFavoriteByPath(path)
        assertEquals(listOf("card", "late"), favs.getAllFavorites().names())
    }

    @Test fun historyKeepsTwentyNewestRecentFifteenAndClears() = runBlocking {
        for (day in 1..22) {
            // Padding the day to two digits keeps the text dates in order when compared as
            // strings: day 9 becomes 09, which sorts before 10.
            val date = "2024/01/%02d".format(day)
            docs.saveDocument(doc(null, "/h/$day.pdf", "d$day", date))
            docs.insertPage(History(null, "/h/$day.pdf", "d$day", date, "10:00:00", 1))
        }
        // 22 history rows were inserted, but getAllPages returns only the newest 20, d22 down to
        // d3.
        assertEquals((22 downTo 3).map { "d$it" }, docs.getAllPages().names())
        // getBusinessDocuments returns the newest 15 documents, d22 down to d8.
        assertEquals((22 downTo 8).map { "d$it" }, docs.getBusinessDocuments().names())
        // clearDocuments empties history only; all 22 document rows remain.
        docs.clearDocuments() // HistoryDeleteCoroutine
        assertTrue(docs.getAllPages().isEmpty())
        assertEquals(22, docs.getAllDocuments().size)
    }

    @Test fun editSaveRewritesTheRowsOfTheOldPath() = runBlocking {
        val old = "/e/old.jpg"
        // Uses the full constructor directly, so this row has 3 pages, two thumbnails and is a
        // card.
        docs.saveDocument(DocumentModel(3, 0, old, "/e/old2.jpg", null, "old", "2024/01/01", "09:00:00", true))
        docs.saveDocument(doc("/e/keep.jpg", null, "keep", card = true))
        docs.insertPage(History(old, null, "old", "2024/01/01", "09:00:00", 3))
        favs.insertFavorite(Favorites("/e/old2.jpg", null, old, "old", "2024/01/01", "09:00:00", 3, false))
        // UpdateDocumentCoroutine (not a png edit): the new path in thumbnail1, a card, keyed by the old path.
        docs.insertDocument("/e/new.jpg", null, "new", "2024/02/02", "11:00:00", true, old)
        docs.updateDocument("/e/new.jpg", null, "new", "2024/02/02", "11:00:00", old)
        favs.replaceFavorite("/e/new.jpg", null, "new", "2024/02/02", "11:00:00", true, old)
        // In every table, the edit clears thumbnail2 and pdfPath and sets pages to 1, whatever the
        // row held before.
        val want = listOf("/e/new.jpg", null, null, "new", "2024/02/02", "11:00:00", 1)
        val fields = listOf("thumbnail1", "thumbnail2", "pdfPath", "name", "date", "time", "pages")
        for (row in listOf<Any?>(docs.getDocumentByPath("/e/new.jpg"), docs.getPageByPath("/e/new.jpg"), favs.getFavoriteByPath("/e/new.jpg")))
            assertEquals(want, fields.map { row!!.f(it) })
        assertEquals(true, favs.getFavoriteByPath("/e/new.jpg")!!.isBusinessCard)
        assertNull(docs.getDocumentByPath(old))
        // The rewritten row's later date puts it ahead of keep.
        assertEquals(listOf("new", "keep"), docs.getDocumentsByDate().names())
    }

    @Test fun databaseReopensAtVersion6WithItsRows() = runBlocking {
        docs.saveDocument(doc(null, "/o/a.pdf", "kept"))
        // Both the close and clearing the singleton are needed so the next line really reopens the
        // file instead of getting the old instance.
        db.close(); DocumentScannerDB.instance = null
        db = DocumentScannerDB.Provider.getInstance(RuntimeEnvironment.getApplication())
        // The schema version on disk after reopening is 6, and rows written before the close are
        // still there.
        assertEquals(6, db.openHelper.readableDatabase.version)
        assertEquals(listOf("kept"), docs.getAllDocuments().names())
    }

    // --- rules: document sort orders ---

    @Test fun documentSortOrdersFollowTheirSql() = runBlocking {
        // The same four documents are saved twice, once plain and once as cards with a "c" prefix
        // on path and name, so each query can be checked on each kind. Times are stored as
        // "am"/"pm" text.
        for (card in listOf(false, true)) {
            val p = if (card) "c" else ""
            docs.saveDocument(doc(null, "/s/$p/b.pdf", "${p}A", "2024/01/02", "06:00 am", card))
            docs.saveDocument(doc("/s/$p/C.jpg", "/s/$p/a.pdf", "${p}B", "2024/01/02", "07:00 pm", card))
            docs.saveDocument(doc(null, "/s/$p/A2.pdf", "${p}C", "2024/01/01", "10:00 am", card))
            docs.saveDocument(doc(null, "/s/$p/d.pdf", "${p}D", "2024/01/02", "09:00 am", card))
        }
        // Turns an order string into expected names; for cards, "BD" becomes cB, cD.
        fun l(s: String, card: Boolean) = s.map { if (card) "c$it" else "$it" }
        // Each entry pairs one expected order with two queries; for each, the first is checked on
        // the plain rows and the second on the card rows. For example, with date desc and pm
        // first, time desc: on the later day, B (07:00 pm) comes first, then D (09:00 am) and A
        // (06:00 am), and C on the earlier day comes last, giving BDAC.
        val orders = mapOf(
            "date desc, pm first, time desc" to Triple("BDAC", docs.getAllDocuments(), docs.getDocumentsByDate()),
            "date desc, am first, time desc" to Triple("DABC", docs.getDocumentsByName(), docs.getDocumentsOrdered()),
            "date asc, am first, time asc" to Triple("CADB", docs.getDocumentsForBackup(), docs.getDocumentsWithPages()),
            "path asc" to Triple("CABD", docs.getDocumentNames(), docs.getDocumentsByTime()),
            "path desc" to Triple("DBAC", docs.getRecentDocuments(), docs.getOldestDocuments()))
        for ((order, t) in orders) {
            assertEquals(order, l(t.first, false), t.second.names())
            assertEquals(order, l(t.first, true), t.third.names())
        }
        // getBusinessDocuments mixes plain documents and cards; its first two are B and cB, in
        // either order.
        assertEquals(setOf("B", "cB"), docs.getBusinessDocuments().take(2).names().toSet())
    }

    // --- rules: the five group tables ---

    private class Group(
        val table: String,
        val insert: suspend (t1: String?, pdf: String?, name: String, time: String) -> Unit,
        val find: suspend (String) -> Any?,
        val delete: suspend (String) -> Int,
        val details: suspend (t1: String, name: String, date: String, time: String, old: String) -> Any?,
        val rename: suspend (new: String, t1: String?, t2: String?, pdf: String?) -> Any?,
        /** time ASC, time DESC, path ASC, path DESC */
        val lists: List<suspend () -> List<Any>>,
    )

    /**
     * Builds one Group per table, with each lambda bound to that table's DAO call. Every inserted
     * row gets date d, thumbnail2 null, 2 pages and no card flag. The lists are ordered time ASC,
     * time DESC, path ASC, path DESC, which is why each table's getters appear in a different
     * position: for vip the time-ascending query is getVipByTime, while for business it is
     * getAllBusiness.
     */
    private fun groups(c: CardDao, d: String = "2024/01/01") = listOf(
        Group("business", { t, p, n, tm -> c.insertBusiness(Business(t, null, p, n, d, tm, 2, false)) }, { c.findBusiness(it) }, { c.deleteBusiness(it) },
            { a, b, e, g, h -> c.updateBusinessDetails(a, b, e, g, h) }, { a, b, e, g -> c.updateBusinessThumbnails(a, b, e, g) },
            listOf({ c.getAllBusiness() }, { c.getBusinessByName() }, { c.getBusinessByDate() }, { c.getBusinessByTime() })),
        Group("family", { t, p, n, tm -> c.insertFamily(Family(t, null, p, n, d, tm, 2, false)) }, { c.findFamily(it) }, { c.deleteFamily(it) },
            { a, b, e, g, h -> c.updateFamilyDetails(a, b, e, g, h) }, { a, b, e, g -> c.updateFamilyThumbnails(a, b, e, g) },
            listOf({ c.getAllFamily() }, { c.getFamilyByName() }, { c.getFamilyByDate() }, { c.getFamilyByTime() })),
        Group("vip", { t, p, n, tm -> c.insertVip(Vip(t, null, p, n, d, tm, 2, false)) }, { c.findVip(it) }, { c.deleteVip(it) },
            { a, b, e, g, h -> c.updateVipDetails(a, b, e, g, h) }, { a, b, e, g -> c.updateVipThumbnails(a, b, e, g) },
            listOf({ c.getVipByTime() }, { c.getAllVip() }, { c.getVipByDate() }, { c.getVipByName() })),
        Group("colleagues", { t, p, n, tm -> c.insertColleague(Colleagues(t, null, p, n, d, tm, 2, false)) }, { c.findColleague(it) }, { c.deleteColleague(it) },
            { a, b, e, g, h -> c.updateColleagueDetails(a, b, e, g, h) }, { a, b, e, g -> c.updateColleagueThumbnails(a, b, e, g) },
            listOf({ c.getColleaguesByName() }, { c.getAllColleagues() }, { c.getColleaguesByDate() }, { c.getColleaguesByTime() })),
        Group("customers", { t, p, n, tm -> c.insertCustomer(Customers(t, null, p, n, d, tm, 2, false)) }, { c.findCustomer(it) }, { c.deleteCustomer(it) },
            { a, b, e, g, h -> c.updateCustomerDetails(a, b, e, g, h) }, { a, b, e, g -> c.updateCustomerThumbnails(a, b, e, g) },
            listOf({ c.getCustomersByTime() }, { c.getCustomersByDate() }, { c.getAllCustomers() }, { c.getCustomersByName() })),
    )

    @Test fun groupsInsertListUpdateAndDeleteEachInItsOwnTable() = runBlocking {
        val gs = groups(cards)
        // One card moved into all five groups (MoveToFamilyCoroutine, VipActionCoroutine, ...).
        for (g in gs) g.insert("/g/card.jpg", null, g.table, "10:00:00")
        for ((i, g) in gs.withIndex()) {
            // The first list of each table shows only its own row, named after the table.
            assertEquals(g.table, listOf(g.table), g.lists[0]().names())
            assertEquals(g.table, g.find("/g/card.jpg")!!.f("name"))
            // UpdateGroupCardTask: new image path, title, date, time, keyed by the old path.
            g.details("/g/edit$i.jpg", "edited", "2024/02/02", "11:00:00", "/g/card.jpg")
            val row = g.find("/g/edit$i.jpg")!!
            // The detail update also sets pages to 1 and isBusinessCard to true, not just the four
            // values passed in.
            assertEquals(g.table, listOf("edited", "2024/02/02", "11:00:00", 1, true), listOf("name", "date", "time", "pages", "isBusinessCard").map { row.f(it) })
            // Tables not yet updated still hold the row at the old path, so each update touches
            // only its own table.
            for (other in gs.drop(i + 1)) assertEquals(other.table, other.find("/g/card.jpg")?.f("name"))
            // GroupsAdapter.deleteItem
            assertEquals(g.table, 1, g.delete("/g/edit$i.jpg"))
            assertTrue(g.table, g.lists[0]().isEmpty())
        }
    }

    @Test fun groupSortOrdersFollowTheirSql() = runBlocking {
        val gs = groups(cards)
        for (g in gs) {
            g.insert(null, "/g/B.pdf", "n1", "10:00:00")
            g.insert("/g/a.jpg", "/g/z.pdf", "n2", "12:00:00")
            g.insert(null, "/g/c.pdf", "n3", "11:00:00")
        }
        // The times 10, 11 and 12 belong to n1, n3 and n2, which gives the two time orders. The
        // path orders expect n2, whose thumbnail1 is a.jpg, ahead of B.pdf and c.pdf.
        val want = listOf("n1 n3 n2", "n2 n3 n1", "n2 n1 n3", "n3 n1 n2") // time asc/desc, path asc/desc
        for (g in gs) for ((k, list) in g.lists.withIndex())
            assertEquals("${g.table} #$k", want[k].split(" "), list().names())
    }

    @Test fun groupRenameRewritesOnlyTheColumnsGivenAnOldPath() = runBlocking {
        val gs = groups(cards)
        for (g in gs) {
            g.insert("/g/p.jpg", "/g/p.pdf", "renamed", "10:00:00")
            g.insert("/g/q.jpg", null, "other", "10:00:00")
            // GroupRenameCoroutine: newPath, then the row's old thumbnail1, thumbnail2, pdfPath.
            g.rename("/g/new.jpg", "/g/p.jpg", null, null)
            val row = g.find("/g/new.jpg")!!
            // The new path replaces thumbnail1 only; pdfPath keeps "/g/p.pdf".
            assertEquals(g.table, listOf("renamed", "/g/new.jpg", "/g/p.pdf"), listOf("name", "thumbnail1", "pdfPath").map { row.f(it) })
            assertEquals(g.table, "other", g.find("/g/q.jpg")?.f("name"))
            // The row with no matching path is unchanged, and nothing is left at the old path.
            assertNull(g.table, g.find("/g/p.jpg"))
        }
    }
}
