/*
 * Robolectric tests of the language picker. One test picks German in the drawer's dialog and
 * checks that the recreated MainActivity shows German text. The other inflates the dialog's layout
 * and drives LanguageRadioListener over every radio button in it. For each button, it applies the
 * stored code with LocaleHelper.setLocale and checks that select_language differs from English,
 * except for "en".
 */
package com.obsanix.documentscanner.start

import android.view.LayoutInflater
import android.widget.Button
import android.widget.RadioGroup
import app.language.LanguageDialogHelper
import app.language.LanguageRadioListener
import app.language.LocaleHelper
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.start.MainSupport.app
import com.obsanix.documentscanner.start.MainSupport.drawerItem
import com.obsanix.documentscanner.start.MainSupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The languages that the language dialog offers show their own texts. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Before
    fun setUp() = MainSupport.reset()

    /** German picked in the drawer's language dialog: the main screen comes back in German. */
    @Test
    fun germanPickedInTheDialogGivesAGermanMainScreen() {
        val walker = ScreenWalker()
        val main = open(walker)
        drawerItem(walker, main, 12)
        walker.click(R.id.german)
        walker.run(3_500)
        walker.click(R.id.done)
        walker.run(500)
        val again = walker.current as MainActivity
        assertTrue(again !== main)
        assertEquals("Einstellungen", again.findViewById<Button>(R.id.settings).text.toString())
    }

    /** Every code the dialog stores resolves to its own texts; English keeps the default ones. */
    @Test
    fun everyOfferedLanguageResolvesToItsTexts() {
        val english = app.getString(R.string.select_language)
        val main = open(ScreenWalker(follow = false))
        // The main activity serves as both arguments of LanguageDialogHelper, and no dialog is
        // shown, because the test calls the listener directly.
        val picker = LanguageDialogHelper(main, main)
        val group = LayoutInflater.from(main).inflate(R.layout.languages_dialog, null)
            .findViewById<RadioGroup>(R.id.file_type_radio_group)
        // The layout holds 24 radio buttons, and each is fed to the listener by its id, with the
        // resulting code read back from picker.savedCode.
        assertEquals(24, group.childCount)
        for (i in 0 until group.childCount) {
            LanguageRadioListener(picker).onCheckedChanged(group, group.getChildAt(i).id)
            val code = picker.savedCode!!
            val text = LocaleHelper.setLocale(app, code).getString(R.string.select_language)
            // The code is the failure message of assertNotEquals, so a failure names the language
            // whose text stayed English.
            if (code == "en") assertEquals(english, text) else assertNotEquals(code, english, text)
        }
    }
}
