/*
 * Checks Drive backup and restore end to end against a local Drive server that starts fresh for
 * each test. An upload is started from a row's menu, and the server's folder tree and file bytes
 * are then checked. An import is started from settings or a group screen, and the downloaded file
 * is then checked under the app's external "Document Scanner" folder, along with the rows the
 * screens list. waitFor polls each asynchronous step while ScreenWalker runs.
 */
package com.obsanix.documentscanner.settings

import android.content.Intent
import android.view.View
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.settings.SettingsSupport.app
import com.obsanix.documentscanner.settings.SettingsSupport.rowMenu
import com.obsanix.documentscanner.settings.SettingsSupport.save
import com.obsanix.documentscanner.settings.SettingsSupport.savedFile
import com.obsanix.documentscanner.settings.SettingsSupport.waitFor
import drivestandin.LocalDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Drive backup (upload from a row) and restore (import in settings) on the local Drive. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCredential::class])
class DriveTest {
    /**
     * Set in setUp and stopped in tearDown before the second reset.
     */
    private lateinit var server: LocalDriveServer

    @Before fun setUp() { SettingsSupport.reset(); server = SettingsSupport.drive() }
    @After fun tearDown() { server.stop(); SettingsSupport.reset() }

    /**
     * Sorted, so the comparison does not depend on the order the server lists children in.
     */
    private fun names(parentId: String) = server.children(parentId).map { it.name }.sorted()

    /**
     * single() makes every lookup also assert that exactly one item has that name.
     */
    private fun folder(name: String) = server.findByName(name).single()

    /** Upload from a saved row on an empty Drive: the app folder and its Documents folder are made, the file lands there. */
    @Test
    fun rowUploadCreatesTheAppFolderTreeAndUploads() {
        SettingsSupport.signIn()
        save(savedFile("Invoice.pdf"))
        val walker = ScreenWalker()
        val list = SettingsSupport.savedTab(walker)

        rowMenu(walker, list, "Invoice", R.id.upload_file)
        // Waits for the file to reach the server, then runs the walker 500 more before the toast
        // is checked.
        waitFor(walker, "the upload") { server.findByName("Invoice.pdf").isNotEmpty() }
        walker.run(500)

        val appFolder = folder("Fast Document Scanner")
        // With no folder stored, the app folder is made at the Drive root, and Documents is its
        // only child.
        assertEquals(listOf("root"), appFolder.parents)
        assertEquals(listOf("Documents"), names(appFolder.id))
        val uploaded = server.findByName("Invoice.pdf").single()
        assertEquals(listOf(folder("Documents").id), uploaded.parents)
        // The uploaded bytes, read as text, must match what savedFile wrote for this name.
        assertEquals("content of Invoice.pdf", String(uploaded.content))
        assertEquals(app.getString(R.string.file_uploaded), SettingsSupport.toast())
    }

    /** Restore on a fresh install: settings' import finds the backup, downloads it, and the main screen lists it. */
    @Test
    fun importDownloadsTheBackupAndTheMainScreenListsIt() {
        // Seeds a backup, as an earlier install's upload would have left it.
        val appFolder = server.addFolder("Fast Document Scanner", "root")
        val docs = server.addFolder("Documents", appFolder.id)
        server.addFile("Contract.pdf", docs.id, "application/pdf", "contract bytes".toByteArray())
        SettingsSupport.signIn()
        val walker = ScreenWalker()
        val settings = walker.start(SettingsActivity::class.java)
        walker.click(R.id.import_container)
        walker.click(R.id.import_docs)
        // Import ends by opening the main screen and finishing settings, which is checked next.
        waitFor(walker, "the main screen") { walker.current is MainActivity }

        assertEquals(true, settings.isFinishing)
        // A restored file lands under the external files dir, in "Document Scanner", under its
        // Drive name.
        val local = File(File(app.getExternalFilesDir(null), "Document Scanner"), "Contract.pdf")
        assertEquals("contract bytes", local.readText())
        val main = walker.current as MainActivity
        // The main screen fills its list after it opens, so the rows are awaited separately.
        waitFor(walker, "the recent row") { main.mainItemList.isNotEmpty() }
        assertEquals(listOf("Contract.pdf"), main.mainItemList.map { (it as DocumentModel).name })
    }

    /** A group's import: its Drive folder is listed and downloaded, and the rows show in the group. */
    @Test
    fun groupImportDownloadsItsFolder() {
        // The group's folder sits directly under the app folder and has no Documents level.
        val business = server.addFolder("Business", server.addFolder("Fast Document Scanner", "root").id)
        server.addFile("Deal.pdf", business.id, "application/pdf", "deal bytes".toByteArray())
        SettingsSupport.signIn()
        val walker = ScreenWalker()
        val group = walker.start(GroupsDetailActivity::class.java, Intent().putExtra("title", "Business"))
        // `!= true` also ends the wait when no dialog was ever made (null).
        waitFor(walker, "the group's load") { group.progressDialog?.isShowing != true }
        walker.click(R.id.download)
        waitFor(walker, "the group's rows") { group.listItem.isNotEmpty() }

        assertEquals("deal bytes", File(File(app.getExternalFilesDir(null), "Document Scanner"), "Deal.pdf").readText())
        // Once rows exist, the group's list must be visible and hold just the one downloaded file.
        assertEquals(View.VISIBLE, group.findViewById<View>(R.id.groups_detail_recyclerView).visibility)
        assertEquals(1, group.listItem.size)
    }
}
