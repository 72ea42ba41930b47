/*
 * Trims the bitmap, writes it as PNG to the stream, closes the stream, then switches to the main
 * thread so the activity can finish with its result.
 */
package app.listeners

import android.graphics.Bitmap
import app.ui.ScannerUtilsKt
import com.obsanix.documentscanner.activities.ImageEditingActivity
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveDataCoroutine(
    bitmap: Bitmap,
    quality: Int,
    stream: FileOutputStream,
    activity: ImageEditingActivity,
) {
    val trimmedBitmap = ScannerUtilsKt.trimBitmap(bitmap)
    // If trimming returns null, nothing is written, but the stream is still flushed and closed.
    trimmedBitmap?.compress(Bitmap.CompressFormat.PNG, quality, stream)
    stream.flush()
    stream.close()
    withContext(Dispatchers.Main) {
        activity.finishWithResult()
    }
}
