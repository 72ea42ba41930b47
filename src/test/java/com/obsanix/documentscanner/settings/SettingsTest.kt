/*
 * Robolectric tests that drive SettingsActivity through ScreenWalker. One test picks save formats
 * on the radio rows, checks that the picks survive into a second settings screen, and checks that
 * EditorActivity's save follows them. The other picks a language and checks that settings is
 * recreated in that locale. Each test begins and ends with SettingsSupport.reset, so statics,
 * network and permissions start as on a fresh install. The class also installs ShadowCredential,
 * so a GoogleAccountCredential token request gets a fixed token instead of going to Play services.
 */
package com.obsanix.documentscanner.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.RadioButton
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.runBlocking
import com.obsanix.documentscanner.settings.SettingsSupport.app
import com.obsanix.documentscanner.settings.SettingsSupport.prefs
import com.obsanix.documentscanner.settings.SettingsSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** The settings screen, sign-in, and Drive backup, restore and upload. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCredential::class])
class SettingsTest {
    @Before fun setUp() = SettingsSupport.reset()
    @After fun tearDown() = SettingsSupport.reset()

    /**
     * Returns only the checked buttons among the six format radio buttons, in this fixed list
     * order. An assertion can then compare against a short list, such as single pdf followed by
     * multiple png.
     */
    private fun checked(activity: SettingsActivity) = listOf(
        R.id.single_always_ask_check, R.id.single_png_check, R.id.single_pdf_check,
        R.id.multiple_always_ask_check, R.id.multiple_png_check, R.id.multiple_pdf_check,
    ).filter { activity.findViewById<RadioButton>(it).isChecked }

    /** A picture page the way the single-image cropper leaves it for the editor. */
    private fun editorIntent(): Intent {
        // A solid-colour bitmap is written as a PNG to "Single Image/single.png" under the app's
        // external files dir, creating the folder first. The editor receives its absolute path in
        // the "path" extra.
        val bmp = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }
        val file = File(app.getExternalFilesDir(null), "Single Image/single.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Intent(app, EditorActivity::class.java).putExtra("path", file.absolutePath)
            .putExtra("title", app.getString(R.string.document_scanner))
    }

    /** Settings from the main screen: the save format picked is kept and the editor's save uses it. */
    @Test
    fun pickedSaveFormatIsKeptAndUsedByTheEditorsSave() {
        val walker = ScreenWalker()
        walker.start(MainActivity::class.java)
        walker.click(R.id.settings)
        val settings = walker.current as SettingsActivity
        // On a fresh install, "always ask" is checked for both single and multiple saves.
        assertEquals(listOf(R.id.single_always_ask_check, R.id.multiple_always_ask_check), checked(settings))

        // The clicks go to the row ids while the asserts read the matching *_check radio buttons,
        // so tapping a row must check its button.
        walker.click(R.id.single_pdf)
        walker.click(R.id.multiple_png)
        assertEquals(listOf(R.id.single_pdf_check, R.id.multiple_png_check), checked(settings))

        // A second SettingsActivity shows the picks were stored, not just held in the first
        // screen's views.
        val again = walker.start(SettingsActivity::class.java)
        assertEquals(listOf(R.id.single_pdf_check, R.id.multiple_png_check), checked(again))

        // The editor saves its page as a PDF at once, without asking.
        val editor = walker.start(editorIntent()) as EditorActivity
        walker.run(500)
        walker.click(R.id.save)
        val dao = DocumentScannerDB.Provider.getInstance(app).getFirstDao()
        // The save finishes off the main thread, so waitFor advances app time and real time until
        // the DAO returns a row.
        waitFor(walker, "the saved PDF") { runBlocking { dao.getAllDocuments() }.isNotEmpty() }
        val saved = runBlocking { dao.getAllDocuments() }.single()
        assertTrue(saved.pdfPath!!.endsWith(".pdf") && File(saved.pdfPath!!).length() > 0)
        // No dialog holding the quality radio group was shown, so the editor saved without asking
        // for a format.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<android.view.View>(R.id.quality_type_radio_group) != null })
        // The default of true makes the check meaningful: it reads false only if the key was
        // actually written as false.
        assertEquals(false, prefs.preferences.getBoolean(prefs.singleAlwaysAskKey, true))
    }

    /** The language row: the picked language is stored and settings comes back in it. */
    @Test
    fun languageRowAppliesThePickedLanguage() {
        val walker = ScreenWalker()
        val settings = walker.start(SettingsActivity::class.java)
        walker.click(R.id.language_container)
        walker.click(R.id.german)
        walker.run(3_500) // the done button shows after three seconds
        walker.click(R.id.done)
        walker.run(500)

        assertEquals("German", prefs.language)
        assertEquals("de", prefs.languageCode)
        // The old screen finishes and a different SettingsActivity instance takes over, and the
        // new instance's configuration carries the German locale.
        assertTrue(settings.isFinishing)
        val again = walker.current as SettingsActivity
        assertTrue(again !== settings)
        assertEquals("de", again.resources.configuration.locales[0].language)
    }
}
