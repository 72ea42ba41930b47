package com.obsanix.documentscanner.activities

import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.n_2
import app.listeners.CodeHolder
import app.listeners.DeferredUiRunnable
import app.listeners.ResultHolder
import com.obsanix.documentscanner.R
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ads.AdmobNative
import i4.h_2
import i4.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class EditorActivity : AppCompatActivity() {

    private suspend fun addFiles(data: ClipData?, list: ArrayList<Any>) {
        showProgressDialog(getString(R.string.adding_files))
        withContext(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // data must be non-null here, or this throws.
                for (i in 0 until data!!.itemCount) {
                    val item = data.getItemAt(i)
                    list.add(item!!.uri)
                }
                saveImages(list)
            }
            progressDialog?.dismiss()
            multiPage.addAll(list)
            totalPages = multiPage.size
            // Shows the picker position over the total, e.g. "1/5".
            findViewById<TextView>(R.id.total_pages).text =
                "${findViewById<DiscreteScrollView>(R.id.picker).currentItem + 1}/${totalPages}"
            pageAdapter?.notifyDataSetChanged()
        }
    }

    private suspend fun updateMultiplePage(list: ArrayList<Any>) {
        withContext(Dispatchers.IO) {
            saveImages(list)
        }
        progressDialog?.dismiss()
        multiple_page.addAll(list)
        totalPages = multiple_page.size
        findViewById<TextView>(R.id.total_pages).text =
            "${findViewById<DiscreteScrollView>(R.id.picker).currentItem + 1}/${totalPages}"
        pageAdapter?.notifyDataSetChanged()
    }

    private suspend fun requestDocFile() {
        val title = getString(R.string.doc_file)
        val result = ResultHolder(this, 0)
        val requestOptions = CodeHolder(0)
        val callback = h_2(title, result, requestOptions)
        m_2.a(this).a(callback)
    }

    private suspend fun importPdf(file: File) {
        withContext(Dispatchers.IO) {
            exportPdfPages(file)
        }
        runOnUiThread(DeferredUiRunnable(this, 0))
    }

    // Renders every PDF page to a bitmap, stores the pages under "Multiple Images"
    // and collects the Uris of the stored page files.
    private fun exportPdfPages(file: File) {
        val pdfBitmaps = ArrayList<Bitmap>()
        try {
            val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = PdfRenderer(fileDescriptor)
            for (i in 0 until pdfRenderer.pageCount) {
                val currentPage = pdfRenderer.openPage(i)
                // Each page becomes an ARGB_8888 bitmap at the page's own width and height, 4
                // bytes per pixel. A 612x792 page takes about 1.9 MB, and every page stays in
                // memory until all of them are written.
                val bitmap = Bitmap.createBitmap(currentPage.width, currentPage.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The white fill keeps transparent PDF areas white in the rendered image.
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pdfBitmaps.add(bitmap)
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                currentPage.close()
            }
            pdfRenderer.close()
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }
        val dir = File(getExternalFilesDir(null), "Multiple Images")
        if (dir.exists() == false) dir.mkdirs()
        for (i in pdfBitmaps.indices) {
            // Page i is always written as "Multiple<i>.png", so a later import overwrites files
            // with the same index.
            val file1 = File(dir, "Multiple" + i + ".png")
            try {
                val out = FileOutputStream(file1)
                pdfBitmaps[i].compress(Bitmap.CompressFormat.JPEG, 70, out)
                out.flush()
                out.close()
            } catch (e: IOException) {
                Log.d("Exception", e.toString())
            }
        }
        val mImageDirectory = File(getExternalFilesDir(null), "Multiple Images")
        val imagesUriList = ArrayList<Any>()
        if (mImageDirectory.exists()) {
            val imageFiles = mImageDirectory.listFiles()
            if (!(imageFiles == null || imageFiles.isEmpty())) {
                for (i in 0 until imageFiles.size) {
                    // Uris are rebuilt by index, so list order follows page order, not listFiles
                    // order.
                    val myFile = File(mImageDirectory, "Multiple" + i + ".png")
                    imagesUriList.add(i, Uri.fromFile(myFile))
                }
            }
        }
        // This replaces the previous page list rather than appending to it.
        pdfPages = imagesUriList
    }

    object DefaultFactory : () -> AdmobNative {
        override fun invoke(): AdmobNative = AdmobNative()
    }

    class PathComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = n_2.c((o1 as File).path, (o2 as File).path)
    }
}
