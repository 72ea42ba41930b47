package com.obsanix.documentscanner.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.DocumentScannerActivity
import com.obsanix.documentscanner.croplib.CropImage
import app.scanner.DocumentScannerFragment
import callbacks.CaptureResultCallback
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    val app = RuntimeEnvironment.getApplication()

    fun source(): File {
        val w = 100; val h = 60
        val px = IntArray(w * h) { i -> val x = i % w; val y = i / w; if (x in 20..79 && y in 10..49) 0xffff0000.toInt() else 0xffffffff.toInt() }
        val b = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)
        val f = File(app.filesDir, "src.png")
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f
    }

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        println("mounted before: " + Environment.getExternalStorageState() + " files=" + app.getExternalFilesDir(null) + " cache=" + app.externalCacheDir)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        println("mounted after: " + app.getExternalFilesDir(null) + " cache=" + app.externalCacheDir)
        val src = source()
        try { println("uri " + androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".provider", File(app.externalCacheDir, "documentScanner.jpg"))) } catch (e: Exception) { println("FP " + e) }
        println("dirs " + androidx.core.content.ContextCompat.getExternalCacheDirs(app).toList() + " " + app.packageManager.resolveContentProvider(app.packageName + ".provider", 0))
        val d = BitmapFactory.decodeFile(src.path)
        println("decoded ${d.width}x${d.height} ${Integer.toHexString(d.getPixel(50, 30))} ${Integer.toHexString(d.getPixel(5, 5))}")
        val walker = ScreenWalker(print = true)
        walker.start(DocumentScannerActivity::class.java)
        walker.run(1000)
        val frag = (walker.current as FragmentActivity).supportFragmentManager.fragments.first { it is DocumentScannerFragment } as DocumentScannerFragment
        CaptureResultCallback(frag).onActivityResult(Uri.fromFile(src))
        walker.run(2000)
        println("opened " + walker.opened)
        val c = walker.current as CropperActivity
        val iv = c.findViewById<CropImage>(R.id.iv_crop)
        println("points " + iv.cropPoints?.toList())
        iv.setCropPoints(arrayOf(Point(20, 10), Point(79, 10), Point(79, 49), Point(20, 49)))
        walker.click(R.id.next_container)
        walker.run(1000)
        println("opened " + walker.opened)
        val out = File(File(app.getExternalFilesDir(null), "Single Image"), "single.png")
        val o = BitmapFactory.decodeFile(out.path)
        println("out ${o?.width}x${o?.height} ${o?.let { Integer.toHexString(it.getPixel(30, 20)) }} ${o?.let { Integer.toHexString(it.getPixel(0, 0)) }}")
    }
}
