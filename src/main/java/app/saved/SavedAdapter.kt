/*
 * RecyclerView adapter for the saved-documents list, binding each DocumentModel to a row with a
 * thumbnail, name, page count, date and time, and favorite icon. Every path-based choice uses the
 * same order: thumbnail1, then thumbnail2, then pdfPath. The favorite state is read from the
 * second DAO on an IO coroutine and applied on the main thread, guarded by a view tag so that
 * recycled rows ignore stale results. The companion holds flags shared by all instances and the
 * static helpers that the listeners use to open the editor or the PDF viewer, while
 * deleteAndRestart removes one document and relaunches the hosting activity.
 */
package app.saved

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.PdfViewActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.db.entities.DocumentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.AppPreferences
import app.callbacks.UploadCallback
import app.util.ViewUtils
import java.io.File

/**
 * The context is cast to AppCompatActivity in checkFavorites, openEditor and deleteAndRestart, so
 * it must be one. The items are typed Any, but every entry is cast to DocumentModel when bound, so
 * any other type throws ClassCastException.
 */
class SavedAdapter(
    @JvmField val activity: Activity?,
    @JvmField val context: Context,
    var items: ArrayList<Any>,
    private val preferences: AppPreferences,
    @JvmField val uploadCallback: UploadCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val analytics = Firebase.analytics
    @JvmField val extras = Bundle()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder = holder as ViewHolder
        val item = items[position] as DocumentModel

        val filePath = item.pdfPath
        // The extension keeps its dot, so "/docs/scan.pdf" gives ".pdf", and it is null when
        // pdfPath is null.
        val extension = filePath?.substring(filePath.lastIndexOf(".")) // Extract file extension

        val url = item.thumbnail1
        val uri = item.thumbnail2
        val file = item.pdfPath
        // Only used for the log line below, and null parts appear as the text "null".
        val itemFile = "$url$uri$file"

        Log.d("Favorite", itemFile)


        // menu
        val moreMenuListener =
            SavedItemMenuListener(this@SavedAdapter, viewHolder, extension, item)
        viewHolder.moreButton.setOnClickListener(moreMenuListener)

        val context = this.context
        //thumnail & file type
        val thumbnail = viewHolder.thumbnail
        // The first non-null of thumbnail1, thumbnail2 and pdfPath wins. A PDF path gets the
        // static pdf_file icon rather than being handed to Glide.
        if (url != null) {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().transform(CenterCrop(), RoundedCorners(8)).into(thumbnail)
        } else if (uri != null) {
            Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().transform(CenterCrop(), RoundedCorners(8)).into(thumbnail)
        } else if (file != null) {
            Log.d("Extension", extension.toString() + "")
            if (extension == ".pdf") {
                thumbnail.setImageResource(R.drawable.pdf_file)
            } else {
                Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().transform(CenterCrop(), RoundedCorners(8)).into(thumbnail)
            }
        }


        // Clearing the tag makes any favorite lookup still pending from this holder's previous
        // binding fail the tag check in checkFavorites and drop its result.
        viewHolder.favoriteButton.setTag(R.id.favorite, null)
        // This chain tests isNullOrEmpty while the thumbnail chain tests != null, so an empty
        // thumbnail1 is still loaded above but is skipped here in favour of thumbnail2 or pdfPath.
        if (!url.isNullOrEmpty()) {
            checkFavorites(url, viewHolder)

        } else if (!uri.isNullOrEmpty()) {
            checkFavorites(uri, viewHolder)

        } else if (!file.isNullOrEmpty()) {
            checkFavorites(file, viewHolder)
        }


        // name
        val name = if (url != null) {
            ViewUtils.getFileName(url)
        } else if (uri != null) {
            ViewUtils.getFileName(uri)
        } else if (file != null) {
            ViewUtils.getFileName(file)
        } else
            null
        viewHolder.nameView.text = name


        // filePages
        val pages = "${context.getString(R.string.pages)}: ${item.pages.toString()}"
        viewHolder.pagesView.text = pages

        // time
        val time = "${item.date} ${item.time}"
        viewHolder.timeView.text = time

        // A row tap goes to SavedItemClickListener2 with the bound item and the extension computed
        // above.
        viewHolder.itemView.setOnClickListener(
            SavedItemClickListener2(
                this@SavedAdapter,
                item,
                extension
            )
        )

        val favoriteClickListener =
            FavoriteClickListener(item, this@SavedAdapter, viewHolder)
        viewHolder.favoriteButton.setOnClickListener(favoriteClickListener)
    }

    /**
     * The tag is set to path before the IO lookup starts, and the result is applied on the main
     * thread only if the tag still equals path.
     */
    private fun checkFavorites(path: String,viewHolder: ViewHolder) {
        var saved: Favorites? = null
        val activity = this.context as AppCompatActivity
        viewHolder.favoriteButton.setTag(R.id.favorite, path)
        CoroutineScope(Dispatchers.IO).launch {
            val dao = DocumentScannerDB.Provider.getInstance(context).getSecondDao()
            saved = dao.getFavoriteByPath(path)
            withContext(Dispatchers.Main) {
                // If the holder was rebound to another path, or cleared, while the query ran, the
                // icon is left as it is, so it never shows another row's state.
                if (viewHolder.favoriteButton.getTag(R.id.favorite) != path) return@withContext
                if (saved != null) {
                    viewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite)
                } else {
                    viewHolder.favoriteButton.setImageResource(R.drawable.ic_unfavorite)
                }
                Log.d("IsFavorite", saved.toString())
            }
        }
    }

    /**
     * onBindViewHolder writes the date and time together into timeView and never touches dateView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = itemView.findViewById(R.id.saved_thumbanail)
        val moreButton: ImageView = itemView.findViewById(R.id.more)
        val nameView: TextView = itemView.findViewById(R.id.name)
        private val dateView: TextView = itemView.findViewById(R.id.date)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val pagesView: TextView = itemView.findViewById(R.id.pages)
        val favoriteButton: ImageView = itemView.findViewById(R.id.favorite)
    }


    /**
     * These flags are static and shared by every adapter instance, and of them only
     * isDocumentDeleted is set in this class, from deleteAndRestart's IO coroutine.
     */
    companion object {
        @JvmField var isDirty = false
        @JvmField var isSelectionMode = false
        @JvmField var isDocumentDeleted = false

        /**
         * It prefers thumbnail1 and then thumbnail2, passing it as "edit" with request code 90.
         * With neither, it uses pdfPath: a ".pdf" extension opens the editor without a result,
         * carrying "file", "pdfEdit" and a title, and any other extension sets the png-edit
         * preference and also uses request code 90.
         */
        @JvmStatic
        fun openEditor(savedAdapter: SavedAdapter, item: DocumentModel, extension: String?) {
            val context = savedAdapter.context
            val uri = item.thumbnail1 ?: item.thumbnail2
            val intent: Intent
            if (uri == null) {
                // With no thumbnail and no pdfPath, nothing is launched.
                val path = item.pdfPath ?: return
                if (extension == ".pdf") {
                    intent = Intent(context, EditorActivity::class.java).apply {
                        putExtra("file", path)
                        putExtra("pdfEdit", "pdfEdit")
                        putExtra("title", context.getString(R.string.document_scanner))
                    }
                    context.startActivity(intent)
                } else {
                    savedAdapter.preferences.setPngEdit(true)
                    intent = Intent(context, EditorActivity::class.java).apply {
                        putExtra("edit", path)
                    }
                    (context as AppCompatActivity).startActivityForResult(intent, 90)
                }
            } else {
                intent = Intent(context, EditorActivity::class.java).apply {
                    putExtra("edit", uri)
                }
                (context as AppCompatActivity).startActivityForResult(intent, 90)
            }
        }

        @JvmStatic
        fun openPdfViewer(savedAdapter: SavedAdapter, imageName: String, pageCount: Int){
            val imageFile = File(imageName)
            val context = savedAdapter.context
            val intent = Intent(context, PdfViewActivity::class.java)
            intent.putExtra("file", imageFile.path)
            intent.putExtra("pages", pageCount)
            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.saved_item, parent, false)
        )
    }

    @SuppressLint("notifyDataSetChanged")
    fun deleteAndRestart(path: String, dialog: Dialog) {
        dialog.dismiss()
        val context = this.context
        val activity = context as AppCompatActivity
        CoroutineScope(Dispatchers.IO).launch {
            DocumentScannerDB.Provider.getInstance(activity).getFirstDao().getDocumentPageCount(path)
            DocumentScannerDB.Provider.getInstance(activity).getFirstDao().countDocumentsByPath(path)
            // It removes the favorite entry stored under the same path, so the relaunched list
            // shows no favorite for it.
            DocumentScannerDB.Provider.getInstance(activity).getSecondDao().deleteFavoriteByPath(
                path
            )
            isDocumentDeleted = true
            val file = File(path)
            try {
                // File.delete reports failure by returning false, which is ignored, so the catch
                // only logs thrown exceptions such as SecurityException.
                file.delete()
            } catch (e: Exception) {
                Log.d("Exception", e.message.toString())
            }
        }
        // It reuses the activity's own intent, so the relaunch keeps the extras it was first
        // started with, and FLAG_ACTIVITY_NO_ANIMATION hides the transition before finish closes
        // the current instance.
        val intent = activity.intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
        activity.finish()
    }

}
