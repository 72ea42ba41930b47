/*
 * Tests, under Robolectric, the rules behind the saved-document screens: when a row tap shows an
 * interstitial before the PDF viewer opens, which list each host screen's Saved and Favorites
 * fragments fill, the empty view under search and sort, and what rename and add-to-group refuse.
 * Each test seeds files and database rows through SavedTestSupport, drives the screens with a
 * ScreenWalker, and then checks started intents, toasts, view visibility, the files on disk and
 * the DAOs. Database work runs in the background in real time, so list checks go through waitFor
 * rather than asserting right after a click.
 */
package com.obsanix.documentscanner.saved

import android.app.Activity
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.ads.AdState
import app.scanner.FavoritesFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.activities.PdfViewActivity
import com.obsanix.documentscanner.customcamera.CameraActivity
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.saved.SavedTestSupport.app
import com.obsanix.documentscanner.saved.SavedTestSupport.db
import com.obsanix.documentscanner.saved.SavedTestSupport.file
import com.obsanix.documentscanner.saved.SavedTestSupport.menuClick
import com.obsanix.documentscanner.saved.SavedTestSupport.openSaved
import com.obsanix.documentscanner.saved.SavedTestSupport.reloaded
import com.obsanix.documentscanner.saved.SavedTestSupport.row
import com.obsanix.documentscanner.saved.SavedTestSupport.saveDocument
import com.obsanix.documentscanner.saved.SavedTestSupport.savedDir
import com.obsanix.documentscanner.saved.SavedTestSupport.savedFragment
import com.obsanix.documentscanner.saved.SavedTestSupport.shownNames
import com.obsanix.documentscanner.saved.SavedTestSupport.waitFor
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The rules the saved lists rest on: the row-tap interstitial, the list variants, refusals. */
@RunWith(RobolectricTestRunner::class)
class SavedRulesTest {
    /**
     * Resetting before each test clears what an earlier test class left in the shared class
     * loader; resetting after keeps this class's ad and adapter flags from reaching the next one.
     */
    @Before fun setUp() = SavedTestSupport.reset()
    @After fun tearDown() = SavedTestSupport.reset()

    /** A loaded interstitial that only records what the app does with it. */
    private class LoadedAd : InterstitialAd() {
        // The app stores its callback here, and the test calls it by hand to act out an ad that
        // was dismissed or that failed to show.
        var callback: FullScreenContentCallback? = null
        // Counts calls to show(), so a test can tell whether the app showed the ad without
        // anything being displayed.
        var shown = 0
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        // Only counts: nothing is drawn and no callback fires, so the ad ends only when the test
        // invokes the stored callback.
        override fun show(activity: Activity) { shown++ }
    }

    /** Row taps open the viewer at once, except every third one while an ad is loaded: then after the ad, shown or failed. */
    @Test
    fun rowTapShowsTheInterstitialEveryThirdTapAndStillOpensTheViewer() {
        val pdf = file("Invoice.pdf")
        saveDocument(pdf, "2024/05/01")
        // The tap results are read from walker.started, the intents the screen has started, so a
        // count that does not grow means the viewer was held back.
        val walker = ScreenWalker(follow = false)
        val row = row(openSaved(walker, 1), "Invoice")
        // Each tap clicks the row, lets the app run one step and returns the total number of
        // started intents so far.
        fun tap(): Int { row.performClick(); walker.step(); return walker.started.size }

        // AdState.interstitialAd is still null here, so the viewer opens whatever the click count
        // is.
        assertEquals("no ad loaded: opens at once", 1, tap())
        val ad = LoadedAd().also { AdState.interstitialAd = it }
        assertEquals("tap 2 of 3: opens at once", 2, tap())
        assertEquals("tap 3 of 3: opens at once", 3, tap())
        assertEquals(0, ad.shown)
        // The count stays at 3: the fourth tap showed the ad, and the viewer waits for the ad to
        // end.
        assertEquals("tap 4: the ad shows first", 3, tap())
        assertEquals(1, ad.shown)
        // Only the dismissal callback releases the held viewer; a step is then needed for the
        // start to be recorded.
        ad.callback!!.onAdDismissedFullScreenContent()
        walker.step()
        assertEquals("closing the ad opens the viewer", 4, walker.started.size)
        // The used ad is dropped from AdState, so a new one has to be loaded before the next ad
        // turn.
        assertNull(AdState.interstitialAd)

        val second = LoadedAd().also { AdState.interstitialAd = it }
        // Setting clickCount to 6 makes the very next tap an ad turn, since the callback is set by
        // the time the tap returns.
        AdState.clickCount = 6
        tap()
        second.callback!!.onAdFailedToShowFullScreenContent(AdError(0, "no fill", "test"))
        walker.step()
        assertEquals("an ad that fails to show still opens the viewer", 5, walker.started.size)
        // All five intents open PdfViewActivity with the saved file's path in the "file" extra.
        walker.started.forEach {
            assertEquals(PdfViewActivity::class.java.name, it.component!!.className)
            assertEquals(pdf.path, it.getStringExtra("file"))
        }
    }

    /** The "Activity" argument picks documents or business cards for Saved and Favorites in each host screen. */
    @Test
    fun savedAndFavoritesListDocumentsOrBusinessCardsByHost() {
        // Seeds one document and two cards, each saved and also made a favorite with the same card
        // flag; CardA gets the later date so a date sort can tell the cards apart.
        for ((name, card) in listOf("Doc" to false, "CardA" to true, "CardB" to true)) {
            val f = file("$name.png")
            saveDocument(f, if (name == "CardA") "2024/05/03" else "2024/05/02", card = card)
            runBlocking { db.getSecondDao().insertFavorite(Favorites(f.path, null, null, name, "2024/05/02", "10:00:00", 1, card)) }
        }
        val walker = ScreenWalker()
        // Steps once, finds the Saved fragment of the given variant and the first
        // FavoritesFragment, waits for exactly rows saved items and any favorite, and returns the
        // saved names in shown order with the favorite names sorted so their order does not
        // matter.
        fun lists(activity: FragmentActivity, saved: String, rows: Int): Pair<List<String>, List<String>> {
            walker.step()
            val list = savedFragment(activity, saved)!!.savedRecyclerView
            val favorites = activity.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first().favoritesRecyclerView
            waitFor(walker, "$saved lists") { list.adapter!!.itemCount == rows && favorites.adapter!!.itemCount > 0 }
            return shownNames(list) to shownNames(favorites).sorted()
        }
        val cards = listOf("CardA", "CardB")
        val saved = walker.start(NewSavedActivity::class.java)
        // On NewSavedActivity the documents tab lists only Doc, while its Favorites list holds all
        // three entries, cards included.
        assertEquals(listOf("Doc") to listOf("CardA", "CardB", "Doc"), lists(saved, "SavedDocumentScaned", 1))
        // The cards tab shows CardA (2024/05/03) before CardB (2024/05/02) before any sort is
        // chosen.
        assertEquals(cards, lists(saved, "SavedBusinessCard", 2).first)
        // Sorting on the cards tab orders the cards only.
        saved.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        // The sort item opens a chooser; the step lets it appear before sort_date_asc is clicked.
        shadowOf(saved).clickMenuItem(R.id.sort)
        walker.step()
        walker.click(R.id.sort_date_asc)
        val cardsList = savedFragment(saved, "SavedBusinessCard")!!.savedRecyclerView
        // Ascending date puts CardB (2024/05/02) before CardA (2024/05/03).
        waitFor(walker, "the sorted cards") { shownNames(cardsList) == listOf("CardB", "CardA") }
        // The scanner host's "DocumentScanner" variant lists documents only, in both Saved and
        // Favorites.
        assertEquals(listOf("Doc") to listOf("Doc"), lists(walker.start(DocumentScannerActivity::class.java), "DocumentScanner", 1))
        // The camera host's "BusinessCard" variant lists only the two cards in both lists.
        assertEquals(cards to cards, lists(walker.start(CameraActivity::class.java), "BusinessCard", 2))
    }

    /** No saved document, or a search that matches none, shows the empty view; a sort shows the list again. */
    @Test
    fun emptyListAndUnmatchedSearchShowTheEmptyView() {
        val walker = ScreenWalker()
        walker.start(NewSavedActivity::class.java)
        // A fresh Any() never equals the current screen, so this just waits for the current list
        // to hold 0 items with its empty view shown.
        val empty = reloaded(walker, Any(), 0)
        // What comes back is the RecyclerView, which is hidden while there is nothing to list.
        assertFalse(empty.isVisible)

        saveDocument(file("Invoice.pdf"), "2024/05/01")
        val list = openSaved(walker, 1)
        val activity = walker.current as NewSavedActivity
        val fragment = savedFragment(activity)!!
        shadowOf(activity).clickMenuItem(R.id.search)
        // "zzz" matches no saved name, so the filtered list is empty.
        activity.searchView!!.setQuery("zzz", false)
        waitFor(walker, "the empty view") { fragment.noSaved.isVisible }
        assertFalse(list.isVisible)
        // A sort then lists every document again.
        shadowOf(activity).clickMenuItem(R.id.sort)
        walker.step()
        walker.click(R.id.sort_date_asc)
        // Both conditions are awaited because the list and the empty view switch back together
        // once the sort reloads.
        waitFor(walker, "the sorted list") { list.isVisible && !fragment.noSaved.isVisible }
        assertEquals(listOf("Invoice"), shownNames(list))
    }

    /** Rename keeps the file when the new name is empty or already taken, and says why. */
    @Test
    fun renameRefusesAnEmptyOrTakenName() {
        val invoice = file("Invoice.pdf")
        saveDocument(invoice, "2024/05/01")
        // Taken.pdf exists only as a file, with no database row, so the "already exists" refusal
        // comes from the file on disk.
        file("Taken.pdf")
        val walker = ScreenWalker()
        val list = openSaved(walker, 1)
        // Two spaces get the same message as no text at all.
        for ((name, message) in listOf("  " to R.string.please_write_something, "Taken" to R.string.file_already_exist)) {
            menuClick(walker, row(list, "Invoice"), R.id.rename)
            walker.dialog!!.findViewById<EditText>(R.id.new_name).setText(name)
            walker.click(R.id.yes)
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
            // A refusal leaves the dialog open; cancel closes it so each round reopens it from the
            // row menu.
            assertTrue(walker.dialog!!.isShowing)
            walker.click(R.id.cancel)
        }
        // After both refusals the file and its database row are unchanged.
        assertTrue(invoice.exists())
        assertNotNull(runBlocking { db.getFirstDao().getDocumentByPath(invoice.path) })
    }

    /** A document already in a group is not added to another one. */
    @Test
    fun addToGroupRefusesADocumentAlreadyInAGroup() {
        val doc = file("Invoice.png")
        saveDocument(doc, "2024/05/01")
        // A Business row for the same path puts the document in a group before add-to-group is
        // tried.
        runBlocking { db.getThirdDao().insertBusiness(Business(doc.path, null, null, "Invoice", "2024/05/01", "10:00:00", 1, false)) }
        val walker = ScreenWalker()
        val list = openSaved(walker, 1)
        menuClick(walker, row(list, "Invoice"), R.id.add_to_group)
        Thread.sleep(300) // the dialog's group lookups run in the background first
        walker.click(R.id.family)
        // Half a second lets the background insert attempt finish before the toast is read.
        walker.run(500)
        assertEquals(app.getString(R.string.file_already_exist), ShadowToast.getTextOfLatestToast())
        // No family row was written for the path, and the saved document itself is untouched.
        assertNull(runBlocking { db.getThirdDao().findFamily(doc.path) })
        assertNotNull(runBlocking { db.getFirstDao().getDocumentByPath(doc.path) })
    }

    /** Renaming from the Favorites tab renames the file, the favorite and the saved document. */
    @Test
    fun renamingAFavoriteRenamesTheFileTheFavoriteAndTheDocument() {
        val doc = file("Invoice.pdf")
        saveDocument(doc, "2024/05/01")
        runBlocking { db.getSecondDao().insertFavorite(Favorites(null, null, doc.path, "Invoice", "2024/05/01", "10:00:00", 1, false)) }
        val walker = ScreenWalker()
        openSaved(walker, 1)
        val favorites = (walker.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first().favoritesRecyclerView
        // Favorites load in the background, so the row must be awaited before its menu can be
        // used.
        waitFor(walker, "the favorite row") { favorites.adapter!!.itemCount == 1 }
        menuClick(walker, row(favorites, "Invoice"), R.id.rename)
        walker.dialog!!.findViewById<EditText>(R.id.new_name).setText("Bill")
        walker.click(R.id.yes)
        // The new file keeps the .pdf extension and stays in savedDir().
        val renamed = File(savedDir(), "Bill.pdf").absolutePath
        // The favorite and the document rows are awaited one by one, since each is updated in the
        // background.
        waitFor(walker, "the renamed favorite") { runBlocking { db.getSecondDao().getFavoriteByPath(renamed) } != null }
        waitFor(walker, "the renamed document") { runBlocking { db.getFirstDao().getDocumentByPath(renamed) } != null }
        assertTrue(File(renamed).exists())
        // The old file is gone, so the rename moved the file rather than copying it.
        assertFalse(doc.exists())
    }
}
