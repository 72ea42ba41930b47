/*
 * Trims the given bitmap, then moves to the main thread to show the result in the editor. The
 * nested UI class stores the trimmed bitmap on the activity, swaps the visible controls and shows
 * the image. If trimming gives no bitmap, it only closes the progress dialog.
 */
package app.listeners

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.EditorActivity
import app.util.ViewUtils
import app.ui.ScannerUtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class EditorApplyDataCoroutine(public val bitmap: Bitmap, public val activity: EditorActivity) {
    public suspend fun run(): Unit {
        // Trimming runs before the switch to the main thread, so it runs on the dispatcher the
        // caller launched run() on.
        val trimmed = ScannerUtilsKt.trimBitmap(bitmap)
        // UI updates have to run on the main thread
        withContext(Dispatchers.Main) {
            ApplyDataUiCoroutine(trimmed, activity)?.run()
        }
        return
    }

    public class ApplyDataUiCoroutine(public val bitmap: Bitmap?, public val activity: EditorActivity) {
        public fun run(): Unit {
            if (bitmap != null) {
                // mainBitmap is set first because the image view below reads it back from the
                // activity rather than from bitmap.
                activity.mainBitmap = bitmap
                // Hide apply and show the save and editing controls
                val view = activity.findViewById<TextView>(R.id.apply)
                ViewUtils.setVisible(view, false)
                val save = activity.findViewById<TextView>(R.id.save)
                ViewUtils.setVisible(save, true)
                val view3 = activity.findViewById<LinearLayout>(R.id.features)
                ViewUtils.setVisible(view3, true)
                val view2 = activity.findViewById<TextView>(R.id.cancel_button)
                ViewUtils.setVisible(view2, false)
                val view4 = activity.findViewById<TextView>(R.id.discard)
                ViewUtils.setVisible(view4, true)
                activity.progressDialog?.dismiss()
                // Set image
                activity.findViewById<ImageView>(R.id.main_image).setImageBitmap(activity.mainBitmap)
            } else {
                // With a null bitmap the controls keep their visibility and the previous
                // mainBitmap stays in place; only the dialog is closed, so it is not left open.
                activity.progressDialog?.dismiss()
            }
        }

    }
}
