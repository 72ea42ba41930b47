/*
 * Waits delayMillis, then opens the onboarding screen or the main screen based on a stored
 * boolean, and finishes the splash activity.
 */
package app.listeners

import android.content.Intent
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.OnboardingActivity
import com.obsanix.documentscanner.activities.SplashActivity
import kotlinx.coroutines.delay

public class SplashNextActivityCoroutine(public val delayMillis: Long, public val activity: SplashActivity) {
    public suspend fun run(): Unit {
        delay(delayMillis)
        val settings = activity.settings
        val firstTimeKey = settings.firstTimeKey
        // With the default of true, onboarding opens whenever the key is missing or holds true.
        val boolean = settings.preferences.getBoolean(firstTimeKey, true)
        val onboarding = if (boolean == true) {
            Intent(activity, OnboardingActivity::class.java)
        }
        else {
            Intent(activity, MainActivity::class.java)
        }
        activity.startActivity(onboarding)
        // Finishing after startActivity means Back from the next screen doesn't return to the
        // splash screen.
        activity.finish()
    }
}
