package com.obsanix.documentscanner

import androidx.startup.InitializationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app from the manifest's launcher activity and lets it move on by itself, printing
 * each screen that opens. Where it waits for the user it taps the view ids in the "taps"
 * system property (default: the language dialog's done, onboarding's skip).
 * Run alone: mvn -q test -Dtest=AppLaunchTest
 */
@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {
    @Test
    fun launcherLeadsToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val taps = System.getProperty("taps", "done,skip").split(",").filter { it.isNotBlank() }
        val walker = ScreenWalker(taps, print = true)
        walker.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        walker.run(30_000)
        assertTrue(walker.opened.toString(), walker.opened.contains("MainActivity"))
    }
}
