/*
 * Drives the app from its launcher intent through the splash, its language dialog and onboarding,
 * clicking each control explicitly and checking which screen comes next. Each test starts from
 * launch, a ScreenWalker with no automatic taps that starts every activity the app starts, so only
 * the test's own clicks move things on. The run lengths follow the waits the tests expect from the
 * app: about twenty seconds until the splash shows its dialog, three and a half more until the
 * done button shows, and a few seconds to reach the next screen.
 */
package com.obsanix.documentscanner

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import app.ui.AppPreferences
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start, from the launcher activity on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A fresh walker with an empty taps list, so nothing is clicked unless the test clicks it,
     * started from the manifest's launcher intent.
     */
    private fun launch(): ScreenWalker {
        val walker = ScreenWalker()
        walker.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return walker
    }

    @Test
    fun splashShowsTheLanguageDialogAndGoesOnWithThePickedLanguage() {
        val walker = launch()
        assertTrue(walker.current is SplashActivity)
        // Consent, then up to 16 one-second polls for an interstitial that never fills.
        walker.run(20_000)
        assertEquals(listOf("SplashActivity", "Dialog on SplashActivity"), walker.opened)

        // Picking German and then done must store both the language name and its code and apply
        // the locale to the activity opened next.
        walker.click(R.id.german)
        walker.run(3_500) // the done button shows after three seconds
        walker.click(R.id.done)
        walker.run(3_000)

        assertEquals("OnboardingActivity", walker.opened.last())
        val prefs = AppPreferences(app)
        assertEquals("German", prefs.language)
        assertEquals("de", prefs.languageCode)
        assertEquals("de", walker.current!!.resources.configuration.locales[0].language)
    }

    @Test
    fun onboardingNextAndSkipLeadToTheMainScreenOnlyOnTheFirstRun() {
        val walker = launch()
        walker.run(20_000)
        // The same twenty and three and a half second waits as in the first test, here leaving the
        // default language picked.
        walker.run(3_500)
        walker.click(R.id.done)
        walker.run(3_000)
        // Taken before the clicks so the page index can be read after each one.
        val pager = walker.current!!.findViewById<ViewPager2>(R.id.viewpager)
        // The first next moves the pager from page 0 to page 1, and the third next, from the page
        // the second one reached, opens the main screen.
        walker.click(R.id.next_title)
        assertEquals(1, pager.currentItem)
        walker.click(R.id.next_title)
        walker.click(R.id.next_title)
        walker.run(1_000)
        assertTrue(walker.current is MainActivity)
        // The "First Time" flag turning false is what the second launch below is checked against.
        assertFalse(app.getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getBoolean("First Time", true))

        // The next start goes from the splash straight to the main screen.
        val second = launch()
        second.run(20_000)
        second.run(3_500)
        // This time the dialog is left through btn_cross instead of done.
        second.click(R.id.btn_cross)
        second.run(3_000)
        assertTrue(second.current is MainActivity)
        assertFalse(second.opened.contains("OnboardingActivity"))
    }

    @Test
    fun onboardingSkipOpensTheMainScreen() {
        val walker = launch()
        // The 20 s and 3.5 s waits of the other tests in one run.
        walker.run(23_500)
        walker.click(R.id.done)
        walker.run(3_000)
        walker.click(R.id.skip)
        walker.run(1_000)
        assertTrue(walker.current is MainActivity)
    }
}
