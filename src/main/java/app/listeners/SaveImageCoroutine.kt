/*
 * Saves the edited image. The bitmap is trimmed, written as PNG to the stream and the stream
 * closed, all on the caller's dispatcher. The main thread then redraws the sticker view and
 * finishes the activity. launchSaveImage starts this on the IO dispatcher within the activity's
 * lifecycle scope.
 */
package app.listeners

import android.graphics.Bitmap
import app.ui.ScannerUtilsKt
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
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
    // The bitmap must be non-null here; a null throws before anything is written.
    val trimmedBitmap: Bitmap? = ScannerUtilsKt.trimBitmap(bitmap!!)
    trimmedBitmap?.compress(Bitmap.CompressFormat.PNG, quality, stream)
    stream.flush()
    stream.close()
    // View and activity calls must run on the main thread, so the work switches here from the IO
    // dispatcher.
    withContext(Dispatchers.Main) {
        activity.stickerView.invalidate()
        activity.stickerView.invalidate()
        activity.finishWithResult()
    }
}

/** Runs saveImageCoroutine on the IO dispatcher in the activity's lifecycle scope (for Java callers). */
fun launchSaveImage(bitmap: Bitmap?, quality: Int, stream: FileOutputStream, activity: ImageEditingActivity) {
    activity.lifecycleScope.launch(Dispatchers.IO) { saveImageCoroutine(bitmap, quality, stream, activity) }
}
