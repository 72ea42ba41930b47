/*
 * Builds one image for a business card from the pictures the editor activity holds and writes it
 * as a PNG to the scanner output file for fileName. One picture is saved as is, two are trimmed
 * and stacked front over back, and any other count decodes the editor's temporary photo instead. A
 * failed open reports an error on the UI thread, while a successful write hands the file to
 * EditorFileSaveRunnable on the main looper one second later.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import app.ui.ScannerUtilsKt
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.EditorActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.ArrayList

class BusinessCardSaveRunnable(
    private val activity: EditorActivity,
    private val fileName: String
) : Runnable {
    override fun run() {
        val scannedFile = activity.getScannerOutputFile(fileName)
        val uris = activity.business
        Log.d("Save", uris.size.toString())

        // The count of picture Uris picks the source: one is loaded directly, two are merged, and
        // zero or three or more fall back to the temporary photo path.
        val bitmapImage = when (uris.size) {
            1 -> {
                Log.d("Save", "1")
                MediaStore.Images.Media.getBitmap(activity.contentResolver, uris[0] as Uri)
            }

            2 -> {

                val bp1 = MediaStore.Images.Media.getBitmap(activity.contentResolver, uris[0] as Uri)
                val bp2 = MediaStore.Images.Media.getBitmap(activity.contentResolver, uris[1] as Uri)

                val bpTrim1 = ScannerUtilsKt.trimBitmap(bp1)

                val bpTrim2 = ScannerUtilsKt.trimBitmap(bp2)
                val imageList = ArrayList<Bitmap>()
                imageList.add(bpTrim1)
                imageList.add(bpTrim2)
                Log.d("Dimension", "front: ${bpTrim1.width} ${bpTrim1.height}")
                Log.d("Dimension", "back: ${bpTrim2.width} ${bpTrim2.height}")

                // Front on top, back below it with a 20px gap
                val width = if (bpTrim1.width > bpTrim2.width) bpTrim1.width else bpTrim2.width
                // The canvas is as wide as the wider trimmed image and as tall as both heights
                // plus the gap; a 600x350 front and a 580x340 back give 600 by 710, and the back
                // is drawn at y = 370.
                val height = bpTrim1.height + bpTrim2.height + 20
                val mergedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(mergedImage)
                canvas.drawBitmap(bpTrim1, Matrix(), null)
                canvas.drawBitmap(bpTrim2, 0f, (bpTrim1.height.toFloat() + 20), null)
                mergedImage
            }

            else -> {
                Log.d("Save", "else")
                BitmapFactory.decodeFile(activity.tempPhotoPath)
            }
        }

        Log.d("SavePath", activity.tempPhotoPath.toString())
        Log.d("SavePath", scannedFile.toString())
        Log.d("SavePath", bitmapImage.toString())

        try {
            val fos = FileOutputStream(scannedFile)

            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmapImage?.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            Log.d("Exception", e.toString())
            e.printStackTrace()
            activity.runOnUiThread {
                activity.progressDialog?.dismiss()
                ViewUtils.showToast(activity, activity.getString(R.string.error_occur))
            }
            // Returning here keeps the editor step from being scheduled when the output file could
            // not be opened.
            return
        }

        // A Handler on the main looper runs the next step on the UI thread, one second later, with
        // the saved file.
        Handler(activity.mainLooper).postDelayed(
            EditorFileSaveRunnable(
                activity,
                scannedFile!!,
                fileName
            ), 1000
        )
    }


}
