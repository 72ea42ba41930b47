/*
 * Decodes the image at imagePath off the main thread and shrinks it when it exceeds 1080x1920. It
 * then passes the image, with a content Uri for the same file, to ImageSaver.prepare and loads the
 * result into the crop view with auto-scan on. A progress bar is shown while this runs. When
 * prepare gives null or the file cannot be decoded, the user is sent to MainActivity instead.
 */
package app.listeners

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.croplib.CropImage
import app.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import app.ui.ImageSaver

class CropImageLoader(private val activity: CropperActivity, private val imagePath: String) {
    suspend fun load() {
        val progressBar = activity.findViewById<ProgressBar>(R.id.progresBar)
        progressBar.visibility = View.VISIBLE
        try {
            val bitmap = withContext(Dispatchers.IO) {
                // decodeFile returns null for a missing or undecodable file; turning that into
                // FileNotFoundException routes both cases to the catch below.
                var bit = BitmapFactory.decodeFile(imagePath) ?: throw FileNotFoundException(imagePath)
                // Either side alone triggers scaling: a 1200x1600 image is scaled because its
                // width exceeds 1080.
                if (bit.width > 1080 || bit.height > 1920) {
                    bit = ViewUtils.scaleDown(bit)
                }
                val context = activity // Current context, activity
                val file =
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        File(imagePath)
                    )
                ImageSaver.prepare(bit, file, context)
            }
            bitmap?.let {
                progressBar.visibility = View.GONE
                activity.findViewById<CropImage>(R.id.iv_crop).setAutoScanEnable(true)
                activity.findViewById<CropImage>(R.id.iv_crop).setImageToCrop(it)
            } ?: run {
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
            }
        } catch (e: FileNotFoundException) {
            ViewUtils.showToast(activity, "File not found")
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
