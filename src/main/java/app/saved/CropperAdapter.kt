/*
 * Binds each image URI to a cropping view in a RecyclerView list. Binding decodes the image in two
 * passes: the first reads only its size, and calculateInSampleSize turns that size into a
 * power-of-two downscale factor. The second pass decodes the downscaled bitmap, runs it through
 * ImageSaver.prepare and hands it to the CropImage view, with starting corner points from
 * SmartCropper.scan.
 */
package app.saved

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.croplib.CropImage
import me.pqpo.smartcropperlib.SmartCropper
import app.ui.ImageSaver
import java.io.InputStream
import java.util.ArrayList

/**
 * Every element of imageUris is cast to Uri when bound, so a non-Uri element throws
 * ClassCastException, which the catch in onBindViewHolder absorbs.
 */
class CropperAdapter(private val context: CropperActivity, private val imageUris: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.batch_cropping_item, parent, false)
        return CropViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cropImage = (holder as CropViewHolder).cropImage
        val contentResolver = context.contentResolver
        try {
            val imageOptions = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // allocates no pixels, so the real size can be checked before a full decode.
            imageOptions.inJustDecodeBounds = true
            contentResolver.openInputStream(imageUris[position] as Uri).use {
                BitmapFactory.decodeStream(
                    it,
                    Rect(),
                    imageOptions
                )
            }
            imageOptions.inJustDecodeBounds = false
            imageOptions.inSampleSize = calculateInSampleSize(imageOptions)
            val op = imageOptions
            // The first stream was consumed and closed by use, so the URI is opened again for the
            // full decode.
            var inputStream: InputStream? =
                contentResolver.openInputStream(imageUris[position] as Uri)
            var pictureBitmap = inputStream.use { BitmapFactory.decodeStream(it, Rect(), op) }
            val rotateUri = imageUris[position] as Uri
            pictureBitmap = ImageSaver.prepare(pictureBitmap, rotateUri, context)
            Log.d("Options", "rotated = width:" + pictureBitmap.width + " height:" + pictureBitmap.height)

            cropImage.setImageToCrop(pictureBitmap)
            cropImage.setCropPoints(SmartCropper.scan(pictureBitmap))
        } catch (e: Exception) {
            // Any failure while opening, decoding or scanning is logged, and the item keeps
            // whatever image its view already had.
            Log.d("Exception", "error while loading")
        }
    }

    override fun getItemCount(): Int {
        return imageUris.size
    }

    class CropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cropImage: CropImage = itemView.findViewById(R.id.iv_crop)
    }

    companion object {
        /**
         * Example: a 4000x3000 image gives halves of 2000 and 1500; at a factor of 1 both are at
         * least 1024, so it doubles to 2, and 750 then stops the loop, so the image decodes at
         * 2000x1500. A 1200x800 image passes the outer check, but its halves 600 and 400 fail the
         * loop at once, so it returns 1.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options): Int {
            Log.d("Options", "width:" + options.outWidth + " height:" + options.outHeight)
            var inSampleSize = 1
            val height = options.outHeight
            val width = options.outWidth
            if (height > 1024 || width > 1024) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // half height and half width at least 1024.
                while (halfHeight / inSampleSize >= 1024 && halfWidth / inSampleSize >= 1024) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }
}
