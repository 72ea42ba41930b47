/*
 * Saves every selected image URI to a timestamped output file of the editor activity, then hands
 * each file to SaveMultiplePngJob in the activity's lifecycle scope. For each image it stamps the
 * activity's current date and time, loads the bitmap through the content resolver, halves its size
 * and writes it as PNG. A FileNotFoundException stops the loop and posts MultiActionTask with 1 to
 * the UI thread. UiTaskRunnable with 0 is posted at the end whether or not that exception
 * occurred.
 */
package app.listeners

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import com.obsanix.documentscanner.activities.EditorActivity
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.deferred.MultiActionTask

class SaveImagesTask(
    val selectedImages: ArrayList<Uri?>,
    val folderName: String,
    val editorActivity: EditorActivity,
    val imageQuality: Int,
) : Runnable {

    override fun run() {
        try {
            val size = selectedImages.size
            var i = 0
            while (i < size) {
                // The millisecond pattern gives 17 digits, so names differ unless two images fall
                // in the same millisecond.
                val timeStamp = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
                    .format(System.currentTimeMillis())
                // An empty folderName falls back to the "Document_Scanned_" prefix.
                val name = if (folderName.isEmpty()) {
                    "Document_Scanned_$timeStamp"
                } else {
                    folderName + "_" + timeStamp
                }
                val internalFile = editorActivity.getImageOutputFile(name)

                editorActivity.currentDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
                editorActivity.currentTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

                val sourceBitmap = MediaStore.Images.Media.getBitmap(editorActivity.contentResolver,
                        selectedImages[i] as Uri)

                // Integer halving: a 2001x3000 source becomes 1000x1500.
                val pdfBitmap = EditorActivity.scaleBitmap(sourceBitmap, sourceBitmap.width / 2, sourceBitmap.height / 2)

                // use closes the stream even if compress throws.
                FileOutputStream(internalFile).use { fos ->
                    pdfBitmap.compress(Bitmap.CompressFormat.PNG, imageQuality, fos)
                }

                // launch returns at once, so the loop moves on while the job runs, and the job is
                // cancelled if the activity's lifecycle is destroyed.
                editorActivity.lifecycleScope.launch { SaveMultiplePngJob(editorActivity, internalFile, name)() }
                i++
            }
        } catch (e: FileNotFoundException) {
            // Raised by getBitmap or by opening the output file; the remaining images are skipped.
            editorActivity.runOnUiThread(MultiActionTask(editorActivity, 1))
        }
        editorActivity.runOnUiThread(UiTaskRunnable(editorActivity, 0))
    }
}
