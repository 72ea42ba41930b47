/*
 * Checks the Drive rules that backup and restore depend on, against a local Drive server that a
 * fresh test starts each time. Each test seeds folders and files on the server by name and parent
 * id, signs in if needed, and drives real screens through ScreenWalker. Results are awaited with
 * waitFor, which polls a condition while the walker runs. The tests then assert on the server's
 * tree, using findByName and parents, or on the toast shown. Setup resets SettingsSupport before
 * starting the server, and teardown stops the server before resetting again.
 */
package com.obsanix.documentscanner.settings

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.settings.SettingsSupport.app
import com.obsanix.documentscanner.settings.SettingsSupport.prefs
import com.obsanix.documentscanner.settings.SettingsSupport.rowMenu
import com.obsanix.documentscanner.settings.SettingsSupport.save
import com.obsanix.documentscanner.settings.SettingsSupport.savedFile
import com.obsanix.documentscanner.settings.SettingsSupport.toast
import com.obsanix.documentscanner.settings.SettingsSupport.waitFor
import drivestandin.LocalDriveServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules Drive backup and restore rest on (existing folders, copies, group folders, no backup, no network). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCredential::class])
class DriveRulesTest {
    /**
     * Assigned in setUp from SettingsSupport.drive(); every test seeds and queries it, and
     * tearDown stops it.
     */
    private lateinit var server: LocalDriveServer

    /**
     * Reset runs before the server starts and again after it stops, so each test begins and ends
     * from SettingsSupport's reset state.
     */
    @Before fun setUp() { SettingsSupport.reset(); server = SettingsSupport.drive() }
    @After fun tearDown() { server.stop(); SettingsSupport.reset() }

    /**
     * The main screen's recent list, where a saved file also shows as a row that rowMenu can open.
     */
    private fun recentList(main: MainActivity) = main.findViewById<RecyclerView>(R.id.main_recyclerView)

    /** With the app's folders on Drive, a copy already there is not uploaded again, and a business card gets its own folder beside Documents. */
    @Test
    fun laterUploadsReuseTheFoldersAndSkipCopies() {
        // Seeds the tree a first upload would leave: the app folder under "root", Documents inside
        // it, and an Invoice.pdf holding "old".
        val appFolder = server.addFolder("Fast Document Scanner", "root")
        val docs = server.addFolder("Documents", appFolder.id)
        server.addFile("Invoice.pdf", docs.id, "application/pdf", "old".toByteArray())
        // Stores the seeded app folder's id, so uploads should find it rather than make a second
        // one (checked at the end of the test).
        prefs.setFolder(appFolder.id) // as the first upload left it
        SettingsSupport.signIn()
        save(savedFile("Invoice.pdf"))
        save(savedFile("Card.png"), card = true)
        val walker = ScreenWalker()

        rowMenu(walker, SettingsSupport.savedTab(walker), "Invoice", R.id.upload_file)
        // The copy check ends in the file_already_uploaded toast instead of an upload.
        waitFor(walker, "the copy check") { toast() == app.getString(R.string.file_already_uploaded) }
        // Still one Invoice.pdf on the server, so nothing was uploaded again.
        assertEquals(1, server.findByName("Invoice.pdf").size)

        val main = walker.start(MainActivity::class.java)
        rowMenu(walker, recentList(main), "Card", R.id.upload_file)
        waitFor(walker, "the card upload") { server.findByName("Card.png").isNotEmpty() }
        // single() also fails if a second "Business Card" folder was made; its only parent must be
        // the app folder, beside Documents.
        val cards = server.findByName("Business Card").single()
        assertEquals(listOf(appFolder.id), cards.parents)
        assertEquals(listOf(cards.id), server.findByName("Card.png").single().parents)
        // One app folder means the card upload reused the stored one.
        assertEquals(1, server.findByName("Fast Document Scanner").size)
    }

    /** Upload from a group's row lands in that group's folder under the app folder. */
    @Test
    fun groupRowUploadGoesIntoItsGroupFolder() {
        SettingsSupport.signIn()
        val file = savedFile("Deal.pdf")
        // Puts a Business row straight into the database with the file's path and the name "Deal",
        // so the group screen has a row to open.
        runBlocking { DocumentScannerDB.Provider.getInstance(app).getThirdDao().insertBusiness(Business(null, null, file.path, "Deal", "2024/05/01", "10:00:00", 1, false)) }
        val walker = ScreenWalker()
        // The "title" extra picks the group, and its name is also the Drive folder name checked
        // below.
        val group = walker.start(GroupsDetailActivity::class.java, Intent().putExtra("title", "Business"))
        rowMenu(walker, group.findViewById(R.id.groups_detail_recyclerView), "Deal", R.id.upload_file)
        waitFor(walker, "the upload") { server.findByName("Deal.pdf").isNotEmpty() }

        val business = server.findByName("Business").single()
        assertEquals(listOf(server.findByName("Fast Document Scanner").single().id), business.parents)
        assertEquals(listOf(business.id), server.findByName("Deal.pdf").single().parents)
    }

    /** Import with nothing to restore says so and stays: no app folder, or an app folder without business cards. */
    @Test
    fun importWithoutABackupSaysSo() {
        SettingsSupport.signIn()
        val walker = ScreenWalker()
        val settings = walker.start(SettingsActivity::class.java)
        // First case: a signed-in account with an empty Drive, so there is no app folder at all.
        walker.click(R.id.import_container)
        walker.click(R.id.import_docs)
        waitFor(walker, "the answer") { toast() != null }
        assertEquals(app.getString(R.string.no_backup_file), toast())
        // The progress dialog must be closed once the answer arrives.
        assertFalse(settings.progressDialog!!.isShowing)

        // Second case: an app folder with Documents but no business-card folder, imported through
        // file_backup.
        server.addFolder("Documents", server.addFolder("Fast Document Scanner", "root").id)
        // Clears the earlier toast, so the next wait stops only on the new answer.
        org.robolectric.shadows.ShadowToast.reset()
        walker.click(R.id.import_container)
        walker.click(R.id.file_backup)
        waitFor(walker, "the answer") { toast() != null }
        assertEquals(app.getString(R.string.no_backup_file), toast())
        assertFalse(settings.isFinishing)
    }

    /** Without a network, import and a row's upload each give their toast and go nowhere. */
    @Test
    fun offlineDriveActionsToast() {
        save(savedFile("Invoice.pdf"))
        // Goes offline and records the request count, so the last assertion can prove no Drive
        // request was sent.
        SettingsSupport.online(false)
        val requests = server.requestCount()
        val walker = ScreenWalker(follow = false)
        val settings = walker.start(SettingsActivity::class.java)
        walker.click(R.id.import_container)
        walker.click(R.id.import_docs)
        // The import toast and the row toast are checked word for word, with different capitals.
        assertEquals("Please connect to the internet", toast())
        assertFalse(settings.isFinishing)

        val main = walker.start(MainActivity::class.java)
        // Drops the intent for MainActivity itself, so only what the upload tap asks for is left.
        walker.started.clear()
        rowMenu(walker, recentList(main), "Invoice", R.id.upload_file)
        assertEquals("Please Connect to the internet", toast())
        assertEquals(emptyList<Intent>(), walker.started)
        assertEquals(requests, server.requestCount())
    }
}
