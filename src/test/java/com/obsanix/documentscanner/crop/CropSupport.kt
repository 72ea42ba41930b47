package com.obsanix.documentscanner.crop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.scanner.DocumentScannerFragment
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import kotlin.math.abs

const val RED = 0xffff0000.toInt()
const val BLUE = 0xff0000ff.toInt()
const val GREEN = 0xff00ff00.toInt()
const val WHITE = 0xffffffff.toInt()

object Crop {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * External storage mounted, as on a device (the app's files and FileProvider roots live there),
     * and FileProvider's static root cache emptied: Robolectric gives each test its own storage
     * folders, but the cache would keep the roots of the first test in this JVM.
     */
    fun device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    val pagesDir get() = File(app.getExternalFilesDir(null), "Multiple Images")
    fun page(i: Int) = File(pagesDir, "Multiple$i.png")
    val single get() = File(File(app.getExternalFilesDir(null), "Single Image"), "single.png")

    /** Writes a w x h PNG whose pixel (x, y) is color(x, y). */
    fun image(file: File, w: Int, h: Int, color: (Int, Int) -> Int): File {
        val pixels = IntArray(w * h) { color(it % w, it / w) }
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The written image (Robolectric answers a placeholder for a missing or empty file, so check first). */
    fun decode(file: File): Bitmap {
        assertTrue("$file written", file.length() > 0)
        return BitmapFactory.decodeFile(file.path)
    }

    /** Whether two colours (alpha included) match within a lossy (JPEG) tolerance. */
    fun near(expected: Int, actual: Int, tolerance: Int = 48) =
        (0..3).all { abs(((expected shr 8 * it) and 0xff) - ((actual shr 8 * it) and 0xff)) <= tolerance }

    /** The scanner screen (document scanner) as the main screen opens it, and its scan page. */
    fun scanner(walker: ScreenWalker): DocumentScannerFragment {
        val activity = walker.start(DocumentScannerActivity::class.java) as FragmentActivity
        walker.run(500)
        return activity.supportFragmentManager.fragments.first { it is DocumentScannerFragment } as DocumentScannerFragment
    }

    /**
     * Steps app time until done() holds: the app decodes and writes pictures on worker threads
     * (Dispatchers.IO, Glide), so a slow host may need more steps than a fast one.
     */
    fun await(walker: ScreenWalker, what: String, done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            walker.step(100)
        }
        assertTrue(what, done())
    }

    /** Hands the result `from` finished with to `to`, which started it for a result. */
    fun returnResult(from: Activity, to: Activity) {
        assertTrue(from.isFinishing)
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }
}
