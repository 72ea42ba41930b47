/*
 * Shows stored History records as rows in a RecyclerView, each with a title, date and time, page
 * count and thumbnail. For both the title and the thumbnail, the first non-null of thumbnail1,
 * thumbnail2 and pdfPath is used, and a path ending in ".pdf" gets a fixed PDF icon instead of an
 * image. Each row gets a click listener holding its item and this adapter, and openPdf starts
 * PdfViewActivity with a file path and page count.
 */
package app.saved

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.PdfViewActivity
import com.obsanix.documentscanner.db.entities.History
import java.io.File
import java.util.ArrayList

class SavedDocumentAdapter(private val context: Context, private val items: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume the holder came from onCreateViewHolder and every list item is a
        // History; any other item throws ClassCastException.
        val itemHolder = holder as SavedDocumentAdapter.ItemViewHolder
        val cur = items[position] as History
        // The extension keeps its dot: for "/docs/scan.pdf" lastIndexOf finds the last dot and
        // substring gives ".pdf". A path with no dot gives "", and a null pdfPath leaves ext null.
        val ext = cur.pdfPath?.let { p -> p.lastIndexOf('.').let { i -> if (i >= 0) p.substring(i) else "" } }
        // The overflow and favorite controls in the saved_item layout are hidden for every row of
        // this list.
        itemHolder.more.visibility = View.GONE
        itemHolder.name.isSelected = true
        itemHolder.favorite.visibility = View.GONE
        val parentPhotoUri = cur.thumbnail1
        val photoPath = cur.thumbnail2
        val pdfPath = cur.pdfPath
        // With all three paths null the title becomes null, which clears the name view.
        val titleName = if (parentPhotoUri != null) {
            ViewUtils.getFileName(parentPhotoUri)
        } else if (photoPath != null) {
            ViewUtils.getFileName(photoPath)
        } else if (pdfPath != null) {
            ViewUtils.getFileName(pdfPath)
        } else {
            null
        }
        itemHolder.name.text = titleName
        val createdDate = "${cur.date} ${cur.time}"
        itemHolder.time.text = createdDate
        val pages = "${context.getString(R.string.pages)}: ${cur.pages}"
        itemHolder.pages.text = pages
        // The disk cache keeps both the source and the transformed image, and RoundedCorners takes
        // its radius of 8 in pixels.
        if (parentPhotoUri != null) {
            Glide.with(context)
                .load(parentPhotoUri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(CenterCrop(), RoundedCorners(8))
                .into(itemHolder.imageView)
        } else if (photoPath != null) {
            Glide.with(context)
                .load(photoPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(CenterCrop(), RoundedCorners(8))
                .into(itemHolder.imageView)
        } else if (pdfPath != null) {
            // Only an exact, case-sensitive ".pdf" match gets the fixed icon. ".PDF" or any other
            // extension is handed to Glide as an image.
            if (ext == ".pdf") {
                itemHolder.imageView.setImageResource(R.drawable.pdf_file)
                itemHolder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                Glide.with(context)
                    .load(pdfPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(8))
                    .into(itemHolder.imageView)
            }
        }

        // A new listener is made on each bind so a recycled holder refers to this row's item and
        // not to the one it showed before.
        itemHolder.itemView.setOnClickListener(NonEmptyNameClickListener(cur, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.saved_item, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.saved_thumbanail)
        val time: TextView = itemView.findViewById(R.id.time)
        val more: ImageView = itemView.findViewById(R.id.more)
        val name: TextView = itemView.findViewById(R.id.name)

        init {
            // The date view is looked up but not kept
            itemView.findViewById<View>(R.id.date) as TextView
        }

        val pages: TextView = itemView.findViewById(R.id.pages)
        val favorite: ImageView = itemView.findViewById(R.id.favorite)
    }

    /**
     * The path goes through File so the "file" extra holds File.path. The "file" and "pages" keys
     * must match what the started activity reads.
     */
    fun openPdf(pageCount: Int, path: String) {
        val file = File(path)
        val intent = Intent(context, PdfViewActivity::class.java)
            .putExtra("file", file.path)
            .putExtra("pages", pageCount)
        context.startActivity(intent)
    }
}
