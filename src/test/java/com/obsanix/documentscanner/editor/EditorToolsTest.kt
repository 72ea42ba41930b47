/*
 * Opens the editor on a single page and runs each tool through its own views: filter tiles and
 * their seek bars, premium locks, rotation, the crop overlay, and signature, text and date
 * stickers. Pixel results are read from the bitmap main_image shows. Rotation and crop are checked
 * through mainBitmap's size. Where Robolectric's LEGACY graphics draws nothing, the check reads
 * the shadow description of what was drawn into a bitmap. Storage is marked mounted before each
 * test, and PaidStore is reset after each, so a purchase set by one test is not seen by the next.
 */
package com.obsanix.documentscanner.editor

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.android.billingclient.api.PaidStore
import com.android.billingclient.api.Purchase
import com.github.gcacace.signaturepad.views.SignaturePad
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.croplib.CropImage
import com.obsanix.documentscanner.editor.EditorPages.app
import com.obsanix.documentscanner.editor.EditorPages.await
import com.obsanix.documentscanner.editor.EditorPages.open
import com.obsanix.documentscanner.editor.EditorPages.pixels
import com.obsanix.documentscanner.editor.EditorPages.shown
import com.obsanix.documentscanner.editor.EditorPages.singleIntent
import com.obsanix.documentscanner.sticker.DrawableSticker
import com.obsanix.documentscanner.sticker.TextSticker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The editor's tools on a page, each run the way the app runs it. */
@RunWith(RobolectricTestRunner::class)
class EditorToolsTest {
    @Before
    fun storage() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    /**
     * Runs after every test; only the filter test adds an owned purchase.
     */
    @After
    fun unpaid() = PaidStore.reset()

    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun everyFilterFamilyChangesThePage() {
        // An owned purchase in PaidStore makes the editor premium once billing has answered, which
        // the await below waits for, so the locked tiles apply their filters.
        PaidStore.setOwnedPurchases(Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", ""))
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        await(walker, "premium from billing") { editor.getPrefs().isPremium }
        val original = pixels(shown(editor))
        walker.click(R.id.filter_container)
        assertTrue(visible(editor, R.id.filter_panel))

        // The nine tiles are clicked in order on the same editor, each given 750 ms, and the shown
        // pixels after each click are kept under its tile id.
        val tiles = listOf(R.id.filter2, R.id.filter3, R.id.filter4, R.id.filter5, R.id.filter6,
            R.id.filter7, R.id.filter8, R.id.filter9, R.id.filter11)
        val results = tiles.associateWith { walker.click(it); walker.run(750); pixels(shown(editor)) }.toMutableMap()
        // the saturation tile shows the page as it is, with the saturation bar that changes it
        walker.click(R.id.filter10); walker.run(750)
        val saturation = editor.findViewById<SeekBar>(R.id.seekbar_saturation)
        assertTrue(saturation.isShown)
        shadowOf(saturation).onSeekBarChangeListener.onProgressChanged(saturation, 0, true)
        results[R.id.filter10] = pixels(shown(editor))
        // Every result must differ from the original. toList gives value equality, so a set of
        // size 10 means no two tiles produced the same picture.
        for ((tile, px) in results) assertFalse(app.resources.getResourceEntryName(tile), px.contentEquals(original))
        assertEquals("ten different results", 10, results.values.map { it.toList() }.toSet().size)
        // gray: equal channels (so does saturation 0); black and white: only black or white pixels
        for (gray in listOf(R.id.filter2, R.id.filter10))
            assertTrue(results[gray]!!.all { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) })
        val blackWhite = results[R.id.filter3]!!
        // Worked number: the 120x160 page has 19200 pixels, and more than 18816 of them (98%) must
        // be pure black or pure white.
        assertTrue(blackWhite.count { it == Color.BLACK || it == Color.WHITE } > blackWhite.size * 0.98)
        // the original tile gives the page back
        walker.click(R.id.filter1); walker.run(750)
        assertTrue(pixels(shown(editor)).contentEquals(original))
    }

    @Test
    fun premiumFiltersStayLockedWhenUnpaid() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        // Extra time lets billing answer before isPremium is read. With no purchase set, it must
        // be false.
        walker.run(500)
        assertFalse(editor.getPrefs().isPremium)
        val original = pixels(shown(editor))
        walker.click(R.id.filter_container)
        // Each locked tile must show its lock, open the premium dialog when clicked (told by its
        // restore_purchase view), and leave the page untouched once that dialog is dismissed.
        val locked = mapOf(R.id.filter4 to R.id.filter4_lock, R.id.filter5 to R.id.filter5_lock,
            R.id.filter7 to R.id.filter7_lock, R.id.filter8 to R.id.filter8_lock, R.id.filter9 to R.id.filter9_lock)
        for ((tile, lock) in locked) {
            assertTrue(visible(editor, lock))
            walker.click(tile); walker.run(750)
            val premium = walker.dialog
            assertNotNull("premium dialog for " + app.resources.getResourceEntryName(tile), premium?.findViewById<View>(R.id.restore_purchase))
            premium!!.dismiss()
            assertTrue(pixels(shown(editor)).contentEquals(original))
        }
    }

    @Test
    fun brightnessBarBrightensAndDarkensThePage() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        walker.click(R.id.filter_container)
        // The brightness bar is tested on the gray page from filter2, so the red channel stands
        // for all three.
        walker.click(R.id.filter2); walker.run(750)
        val bar = editor.findViewById<SeekBar>(R.id.seekbar_brightness)
        assertTrue(bar.isShown)
        val gray = pixels(shown(editor))
        val listener = shadowOf(bar).onSeekBarChangeListener
        // Progress is set to 255 plus or minus 40, so 255 is taken as no change, and each call
        // moves 40 either way from the gray page.
        listener.onProgressChanged(bar, 255 + 40, true)
        val brighter = pixels(shown(editor))
        listener.onProgressChanged(bar, 255 - 40, true)
        val darker = pixels(shown(editor))
        // Every 97th pixel is sampled. A pixel already at 255 cannot get brighter, and one at 0
        // cannot get darker, so those pass as they are.
        for (i in gray.indices step 97) {
            assertTrue(Color.red(brighter[i]) > Color.red(gray[i]) || Color.red(gray[i]) == 255)
            assertTrue(Color.red(darker[i]) < Color.red(gray[i]) || Color.red(gray[i]) == 0)
        }
    }

    @Test
    fun rotateTurnsThePageRightAndLeft() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent(120, 160))
        val original = editor.mainBitmap!!
        walker.click(R.id.rotate_container)
        assertTrue(visible(editor, R.id.rotate_panel))

        // Turning right swaps the sides: the 120x160 page becomes 160x120, and the turned bitmap
        // is the one main_image shows.
        walker.click(R.id.rotate_right)
        // (LEGACY graphics turns no pixels through a Matrix; the turn shows in the size)
        val right = editor.mainBitmap!!
        assertEquals(160, right.width); assertEquals(120, right.height)
        assertEquals(right, shown(editor))
        // Turning left afterwards restores the 120x160 size of the original page.
        walker.click(R.id.rotate_left)
        assertEquals(original.width, editor.mainBitmap!!.width); assertEquals(original.height, editor.mainBitmap!!.height)
        assertEquals(editor.mainBitmap, shown(editor))
    }

    @Test
    fun cropAgainCutsThePage() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent(120, 160))
        val original = editor.mainBitmap!!
        walker.click(R.id.crop_container)
        // While cropping, the crop overlay shows and the page view is hidden.
        assertTrue(visible(editor, R.id.iv_crop))
        assertFalse(visible(editor, R.id.main_image))
        // The corners are inclusive: width 69 - 10 + 1 = 60 and height 99 - 20 + 1 = 80. The
        // cropped top-left pixel must equal the original pixel at (10, 20).
        editor.findViewById<CropImage>(R.id.iv_crop).setCropPoints(arrayOf(Point(10, 20), Point(69, 20), Point(69, 99), Point(10, 99)))
        walker.click(R.id.apply); walker.run(750)

        val cropped = editor.mainBitmap!!
        assertEquals(60, cropped.width); assertEquals(80, cropped.height)
        assertEquals(original.getPixel(10, 20), cropped.getPixel(0, 0))
        // After apply, the page view is back and save is offered.
        assertTrue(visible(editor, R.id.main_image))
        assertTrue(visible(editor, R.id.save))
    }

    @Test
    fun signatureTextAndDateStickersGoOntoThePage() {
        val walker = ScreenWalker()
        val editor = open(walker, singleIntent())
        walker.click(R.id.signature_container)
        assertTrue(visible(editor, R.id.signature_panel))

        // layoutSignature opens the signature dialog. If its pad has not been laid out yet, it is
        // sized to 400x200 so the strokes land inside it.
        walker.click(R.id.layoutSignature); walker.run(500)
        val pad = walker.dialog!!.findViewById<SignaturePad>(R.id.signaturePad)
        if (pad.width == 0) { pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); pad.layout(0, 0, 400, 200) }
        // Four touch events 20 ms apart, all sharing down time t, draw one stroke along y = x / 2
        // from x 10 to 150.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 150f)
            .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, x, x / 2, 0)) }
        // btnSave turns the drawn stroke into the only sticker on stickerView, a DrawableSticker.
        walker.click(R.id.btnSave)
        assertTrue(editor.stickerView.stickers.single() is DrawableSticker)

        walker.click(R.id.layoutText); walker.run(250)
        // The text dialog's field is filled, then btn_save adds it as the second sticker.
        walker.dialog!!.findViewById<EditText>(R.id.editSignaturePad).setText("Hello")
        walker.click(R.id.btn_save)
        assertEquals(2, editor.stickerView.stickers.size)

        walker.click(R.id.layoutDate); walker.run(250)
        val picker = editor.datePickerDialog as DatePickerDialog
        assertTrue(picker.isShowing)
        // DatePickerDialog months are zero-based, so month index 2 shows as 3 in the sticker text,
        // which is written as day, month and year with spaced slashes.
        picker.updateDate(2024, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        walker.step()

        val stickers = editor.stickerView.stickers
        assertEquals(3, stickers.size)
        assertTrue(stickers[0] is DrawableSticker)
        // Stickers keep the order they were added in: the signature, then the text, then the date.
        assertEquals(listOf("Hello", "5 / 3 / 2024"), stickers.drop(1).map { (it as TextSticker).text })

        val signature = ((stickers[0] as DrawableSticker).drawable as BitmapDrawable).bitmap
        val before = shown(editor)
        // Apply empties stickerView, closes the signature panel and puts a new capture in
        // main_image.
        walker.click(R.id.apply); walker.run(750)
        assertTrue(editor.stickerView.stickers.isEmpty())
        assertFalse(visible(editor, R.id.signature_panel))
        // the page now shows the capture of the page with its stickers; LEGACY graphics keeps no
        // pixels but records what was drawn into it: the page picture, then the signature
        val capture = shown(editor)
        assertNotEquals(before, capture)
        val drawn = shadowOf(capture).description
        // In the capture's draw record, the page file's path must come before the signature
        // bitmap's description, so the page is drawn first and the signature over it. A missing
        // page gives indexOf -1 and a missing signature gives an empty range, so either one fails.
        assertTrue(drawn, drawn.indexOf("Single Image/single.png") in 0 until drawn.indexOf(shadowOf(signature).description))
    }
}
