/*
 * Saves the cropped bitmap of every batch page as Multiple<i>.png in the app's external "Multiple
 * Images" folder, then opens the editor. It runs off the main thread and switches to
 * Dispatchers.Main only to reach each page's view holder inside the ViewPager2 and read its crop
 * view, since views must be touched on the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.saved.CropperAdapter
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.croplib.CropImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

suspend fun CropperActivity.CropPagesSaveJob() {
    val batchList = batchList!!
    val storageDir = File(getExternalFilesDir(null), "Multiple Images")
    if (!storageDir.exists()) storageDir.mkdirs()
    for (i in 0 until batchList.size) {
        val scanned = File(storageDir, "Multiple$i.png")
        val holder = withContext(Dispatchers.Main) {
            // The ViewPager2's first child is cast to its inner RecyclerView so page holders can
            // be found by adapter position.
            val index = findViewById<ViewPager2>(R.id.batch_cropping_viewpager)
                .getChildAt(0) as RecyclerView
            // The holder is null for a page the RecyclerView has not bound; then no bitmap is
            // compressed, though opening the stream still creates an empty file.
            index.findViewHolderForAdapterPosition(i) as CropperAdapter.CropViewHolder?
        }
        try {
            val bitmapImage = withContext(Dispatchers.Main) {
                holder?.itemView?.findViewById<CropImage>(R.id.iv_crop)?.getCroppedBitmap()
            }
            FileOutputStream(scanned).use { fos ->
                bitmapImage?.compress(Bitmap.CompressFormat.JPEG, 75, fos)
            }
        } catch (e: NullPointerException) {
            Log.d("Exception", (e.message.toString()))
        } catch (e: FileNotFoundException) {
            Log.d("Exception", (e.message.toString()))
        }
    }

    // LaunchEditorJob starts an activity, so it is called on the main dispatcher once every page
    // has been written.
    withContext(Dispatchers.Main) {
        LaunchEditorJob()
    }
}
