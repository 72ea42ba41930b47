package com.obsanix.documentscanner.start

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.start.MainSupport.app
import com.obsanix.documentscanner.start.MainSupport.open
import com.obsanix.documentscanner.start.MainSupport.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The screens as they are drawn (real text measuring and image decoding). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
    @Before
    fun setUp() = MainSupport.reset()

    /** The distinct colours in the middle of a picture: a word drawn on a plain shape gives more than one. */
    private fun middleColours(b: Bitmap): Int {
        val w = b.width / 3; val h = b.height / 3
        val px = IntArray(w * h).also { b.getPixels(it, 0, w, w, h, w, h) }
        return px.toSet().size
    }

    /** With no documents and no ad, "Scan now" sits at the bottom, and the main buttons break their labels only between words. */
    @Test
    fun mainScreenKeepsScanNowAtTheBottomAndWholeWordsOnItsButtons() {
        val walker = ScreenWalker()
        val main = open(walker)
        val scan = main.findViewById<View>(R.id.scan)
        until(walker, "the empty state") { scan.isShown }
        val parent = scan.parent as View
        assertEquals(View.GONE, main.findViewById<View>(R.id.native_container).visibility)
        assertTrue(scan.top > main.findViewById<View>(R.id.main_buttons).bottom)
        assertTrue(parent.height - scan.bottom < parent.height / 10)

        for (id in listOf(R.id.doc_scanner, R.id.business_card, R.id.import_gallery, R.id.history, R.id.saved, R.id.settings)) {
            val button = main.findViewById<Button>(id)
            val text = button.layout.text
            for (line in 0 until button.lineCount - 1) {
                val end = button.layout.getLineEnd(line)
                assertTrue("${button.text} breaks inside a word", text[end - 1].isWhitespace())
            }
        }
    }

    /** Image-only buttons carry a word: the back, more, favorite, clear, close and add-page art, and the premium icon. */
    @Test
    fun imageOnlyButtonsShowAWord() {
        for (art in listOf(R.drawable.ic_back, R.drawable.ic_forward, R.drawable.ic_more_f, R.drawable.ic_favorite,
            R.drawable.ic_unfavorite, R.drawable.ic_delete_all_f, R.drawable.ic_baseline_close_24, R.drawable.ic_image_d)) {
            val bitmap = BitmapFactory.decodeResource(app.resources, art)
            assertTrue(app.resources.getResourceEntryName(art), middleColours(bitmap) > 1)
        }
        val walker = ScreenWalker()
        val premium = open(walker).findViewById<ImageView>(R.id.premium)
        until(walker, "the premium icon") { premium.drawable != null }
        val drawn = Bitmap.createBitmap(premium.width, premium.height, Bitmap.Config.ARGB_8888)
        premium.draw(Canvas(drawn))
        assertTrue(middleColours(drawn) > 1)
    }
}
