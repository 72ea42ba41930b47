package app.listeners

import android.graphics.Bitmap
import app.ui.trimBitmap
import com.obsanix.documentscanner.activities.ImageEditingActivity
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveImageCoroutine(
    bitmap: Bitmap?,
    quality: Int,
    stream: FileOutputStream,
    activity: ImageEditingActivity,
) {
    // A null bitmap throws NullPointerException here.
    val trimmedBitmap: Bitmap? = trimBitmap(bitmap!!)
    // If trimming returns null, nothing is written, yet the stream is still closed.
    trimmedBitmap?.compress(Bitmap.CompressFormat.PNG, quality, stream)
    stream.flush()
    stream.close()
    // View updates and finishing run on the main thread.
    withContext(Dispatchers.Main) {
        activity.stickerView.invalidate()
        activity.stickerView.refresh()
        activity.finishWithResult()
    }
}
