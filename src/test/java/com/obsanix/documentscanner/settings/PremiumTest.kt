package com.obsanix.documentscanner.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.PaidStore
import com.android.billingclient.api.Purchase
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import com.obsanix.documentscanner.settings.SettingsSupport.app
import com.obsanix.documentscanner.settings.SettingsSupport.prefs
import com.obsanix.documentscanner.settings.SettingsSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** The premium dialog, restore, and a premium-only tool, unpaid and paid. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Before fun setUp() = SettingsSupport.reset()
    @After fun tearDown() = SettingsSupport.reset()

    /** The editor on one page, as the single-image cropper opens it. */
    private fun editor(walker: ScreenWalker): EditorActivity {
        val bmp = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }
        val file = File(app.getExternalFilesDir(null), "Single Image/single.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val editor = walker.start(Intent(app, EditorActivity::class.java).putExtra("path", file.absolutePath)
            .putExtra("title", app.getString(R.string.document_scanner))) as EditorActivity
        walker.run(500)
        return editor
    }

    private fun premiumDialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.restore_purchase) != null }

    /** Settings' upgrade row, as a user reaches the premium dialog. */
    private fun upgrade(walker: ScreenWalker): Dialog {
        walker.start(SettingsActivity::class.java)
        walker.click(R.id.upgrade)
        return premiumDialogs().single()
    }

    /** Unpaid: the dialog shows both plans with the store's prices; a plan's purchase and restore leave the user unpaid and the tool locked. */
    @Test
    fun unpaidSeesThePlansAndStaysLocked() {
        val walker = ScreenWalker()
        val dialog = upgrade(walker)
        waitFor(walker, "the prices") { dialog.findViewById<View>(R.id.price).visibility == View.VISIBLE }
        assertEquals("$9.99", dialog.findViewById<TextView>(R.id.monthly_price).text.toString())
        assertEquals("Free trial, then $20.99", dialog.findViewById<TextView>(R.id.price).text.toString())

        walker.click(R.id.trial_container) // the store's purchase flow ends without a purchase
        walker.run(500)
        walker.click(R.id.restore_purchase)
        walker.run(500)
        assertEquals(app.getString(R.string.not_premium_member), SettingsSupport.toast())
        assertFalse(prefs.isPremium)
        walker.click(R.id.close)
        assertTrue(premiumDialogs().isEmpty())

        val editor = editor(walker)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.filter9_lock).visibility)
        editor.findViewById<View>(R.id.filter9).performClick()
        walker.step()
        assertEquals(1, premiumDialogs().size)
    }

    /** Paid (the store knows a subscription): restore makes the user premium, settings drops its upgrade row and the tool opens. */
    @Test
    fun paidRestoreUnlocks() {
        PaidStore.setOwnedPurchases(Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", ""))
        val walker = ScreenWalker()
        upgrade(walker)
        val settings = walker.current as SettingsActivity
        walker.click(R.id.restore_purchase)
        walker.run(500)
        assertEquals(app.getString(R.string.premium_member), SettingsSupport.toast())
        assertTrue(prefs.isPremium)
        assertTrue(settings.isFinishing)
        val reloaded = walker.current as SettingsActivity
        assertEquals(View.GONE, reloaded.findViewById<View>(R.id.inapp_container).visibility)

        val editor = editor(walker)
        val shown = premiumDialogs().size
        assertEquals(View.GONE, editor.findViewById<View>(R.id.filter9_lock).visibility)
        editor.findViewById<View>(R.id.filter9).performClick()
        walker.step()
        assertEquals(shown, premiumDialogs().size)
        assertEquals(app.getString(R.string.applying_fiter), ScreenWalker.texts(ShadowDialog.getLatestDialog().window!!.decorView).single())
    }

    /** The start-up check on the main screen follows the store: a flag it doesn't back is dropped (and the screen reloads), a subscription it knows is kept. */
    @Test
    fun startupCheckFollowsTheStore() {
        prefs.setPremium(true)
        val walker = ScreenWalker()
        val first = walker.start(MainActivity::class.java)
        walker.run(500)
        assertFalse(prefs.isPremium)
        assertTrue(first.isFinishing)
        assertTrue(walker.current is MainActivity && walker.current !== first)

        SettingsSupport.reset()
        PaidStore.setOwnedPurchases(Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", ""))
        val paid = walker.start(MainActivity::class.java)
        walker.run(500)
        assertTrue(prefs.isPremium)
        assertFalse(paid.isFinishing)
    }
}
