package com.obsanix.documentscanner.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream

/** Test pages for the editor: pictures, the page files the cropper leaves, and the editor intents. */
object EditorPages {
    val app get() = RuntimeEnvironment.getApplication()

    /** An opaque picture whose pixels differ everywhere (so every filter visibly changes it). */
    fun picture(w: Int, h: Int, seed: Int): Bitmap {
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h)
            b.setPixel(x, y, Color.rgb((x * 7 + seed * 40) % 200 + 20, (y * 5 + seed * 20) % 200 + 30, (x + y + seed * 60) % 200 + 25))
        return b
    }

    fun write(file: File, bmp: Bitmap): File {
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun pageFile(i: Int) = File(app.getExternalFilesDir(null), "Multiple Images/Multiple$i.png")

    fun decode(file: File): Bitmap = BitmapFactory.decodeFile(file.path) ?: error("not an image: $file")

    /** Page i is (100 + 10 i) pixels wide, so a page is told by its width. */
    fun pageWidth(i: Int) = 100 + 10 * i

    /** Gallery pictures, as the photo picker hands them over (file Uris). */
    fun gallery(n: Int, from: Int = 0): ArrayList<Any> =
        ArrayList((from until from + n).map {
            Uri.fromFile(write(File(app.externalCacheDir, "gallery/g$it.png"), picture(pageWidth(it), 150, it)))
        })

    /**
     * The editor as the cropper's last Next opens it (LaunchEditorJob): the cropped pages are in
     * Multiple<i>.png and the batch list goes under "multiple_images".
     */
    fun pagesIntent(n: Int): Intent {
        val uris = gallery(n)
        for (i in 0 until n) write(pageFile(i), picture(pageWidth(i), 150, i))
        return Intent(app, EditorActivity::class.java)
            .putExtra("title", app.getString(R.string.document_scanner))
            .putExtra("multiple_images", uris)
    }

    /** The editor as the single-image cropper's Next opens it (CropperNextClickListener). */
    fun singleIntent(w: Int = 120, h: Int = 160): Intent {
        val file = write(File(app.getExternalFilesDir(null), "Single Image/single.png"), picture(w, h, 1))
        return Intent(app, EditorActivity::class.java)
            .putExtra("path", file.absolutePath)
            .putExtra("title", app.getString(R.string.document_scanner))
    }

    fun open(walker: ScreenWalker, intent: Intent): EditorActivity {
        val editor = walker.start(intent) as EditorActivity
        walker.run(500)
        return editor
    }

    fun shown(editor: EditorActivity): Bitmap =
        ((editor.findViewById<ImageView>(R.id.main_image).drawable) as BitmapDrawable).bitmap

    fun pixels(b: Bitmap): IntArray = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    /** Lets app time pass (and background threads work) until cond holds. */
    fun await(walker: ScreenWalker, what: String, cond: () -> Boolean) {
        repeat(300) {
            if (cond()) return
            walker.step(100)
        }
        if (!cond()) fail("timed out waiting for: $what")
    }

    /** (name, pages) of the rows of table that point at path. */
    fun rows(table: String, path: String): List<Pair<String, Int>> {
        val db = DocumentScannerDB.Provider.getInstance(app).openHelper.readableDatabase
        db.query("select name, pages from $table where pdfPath = ? or thumbnail1 = ?", arrayOf<Any?>(path, path)).use { c ->
            val out = mutableListOf<Pair<String, Int>>()
            while (c.moveToNext()) out += c.getString(0) to c.getInt(1)
            return out
        }
    }

    fun outputDir() = File(app.getExternalFilesDir(null), "Document Scanner")

    fun outputs(prefix: String): List<File> =
        outputDir().listFiles()?.filter { it.name.startsWith(prefix) }?.sortedBy { it.name } ?: emptyList()
}
