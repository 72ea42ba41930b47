/*
 * Shows saved favorite documents as RecyclerView rows and handles their thumbnail, title, page
 * count, time and favorite icon. Each row takes its display path from the first usable of
 * thumbnail1, thumbnail2 and pdfPath. The favorite icon is looked up in the database on an IO
 * coroutine and applied on the main thread. A view tag on the button drops lookups that come back
 * after the row was rebound. The click listeners and companion helpers all receive this adapter,
 * and several casts require context to be an AppCompatActivity.
 */
package app.saved

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppPreferences
import app.callbacks.UploadCallback
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.PdfViewActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.db.entities.Vip
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

@Suppress("DEPRECATION")
class FavoritesAdapter(

    activity: FragmentActivity,
    @JvmField val context: Context,
    @JvmField var items: ArrayList<Any>,
    private val callback: AppPreferences,
    @JvmField val uploadCallback: UploadCallback

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Re-exposes the constructor's FragmentActivity as a plain Activity field for code that reads
     * the adapter from Java.
     */
    @JvmField val activity: Activity = activity

    @JvmField val analytics: FirebaseAnalytics = Firebase.analytics

    @JvmField val bundle = Bundle()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.saved_item, parent, false)

        return FavoriteViewHolder(view)
    }

    override fun getItemCount() = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Both casts assume every holder comes from onCreateViewHolder and every element of items
        // is a Favorites; anything else throws ClassCastException.
        val viewHolder = holder as FavoriteViewHolder

        // Clearing the tag first means a pending lookup from this holder's previous item no longer
        // matches, so its late result is dropped even when the new item has no path.
        viewHolder.favoriteButton.setTag(R.id.favorite, null)

        val item = items[position]

        val folder = item as Favorites

        val cachePath = folder.pdfPath
        // The extension keeps its dot, so "scan.pdf" gives ".pdf". A cachePath with no dot gives
        // an empty extension.
        val ext = cachePath?.substring(cachePath.lastIndexOf(".").let { if (it < 0) cachePath.length else it })

        val nameView = viewHolder.nameView

        // Selecting the TextView lets a marquee ellipsize scroll, if the layout sets one.
        nameView.isSelected = true

        val pdfPath = folder.thumbnail1
        val imgPath = folder.thumbnail2

        Log.d("Favorite", "$pdfPath$imgPath$cachePath")

        // The listener keeps the bind-time position, which is why deleteItem also notifies a range
        // change.
        val moreClick = FavoriteItemMenuListener(this, viewHolder, ext, folder, position)

        viewHolder.moreButton.setOnClickListener(moreClick)

        val context = context

        val thumbnail = viewHolder.thumbnail

        // Precedence is thumbnail1, then thumbnail2, then the file at pdfPath; empty strings count
        // as missing, and the icon lookup uses the same chosen path.
        if (!pdfPath.isNullOrEmpty()) {

            Glide.with(context).load(pdfPath).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(CenterCrop(), RoundedCorners(8)).into(thumbnail)

            checkFavorites(pdfPath, viewHolder)

        }
        else if (!imgPath.isNullOrEmpty()) {

            Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(CenterCrop(), RoundedCorners(8)).into(thumbnail)

            checkFavorites(imgPath, viewHolder)

        }
        else if (!cachePath.isNullOrEmpty()) {

            // A PDF file gets a fixed icon rather than a Glide-loaded preview; any other
            // extension, including an empty one, is loaded as an image.
            if (ext == ".pdf") {

                thumbnail.setImageResource(R.drawable.pdf_file)

            }
            else {

                Glide.with(context).load(cachePath).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(CenterCrop(), RoundedCorners(8)).into(thumbnail)

            }

            checkFavorites(cachePath, viewHolder)

        }

        var path: String? = null

        // Unlike the thumbnail choice, this checks only for null, so an empty but non-null
        // thumbnail1 still becomes the path whose file name is shown.
        when {

            pdfPath != null -> {

                path = pdfPath

            }

            imgPath != null -> {

                path = imgPath

            }

            cachePath != null -> {

                path = cachePath

            }

        }

        val name = path?.let { ViewUtils.getFileName(it) }

        nameView.text = name

        // For pages = 3 this gives the localized pages label followed by ": 3".
        val pages = context.getString(R.string.pages) + ": " + folder.pages

        val pagesView = viewHolder.pagesView
        pagesView.text = pages

        // Time comes before date, joined by one space, and both go into timeView.
        val date = "${folder.time} ${folder.date}"

        val timeView = viewHolder.timeView

        timeView.text = date

        viewHolder.itemView.setOnClickListener(SavedItemClickListener(this, folder, ext))

        val unfavoriteClick = UnfavoriteClickListener(this, folder, viewHolder, position)

        viewHolder.favoriteButton.setOnClickListener(unfavoriteClick)

    }

    // Shows whether the file at the given path is stored as a favorite
    private fun checkFavorites(path: String, holder: FavoriteViewHolder) {

        var favorite: Favorites? = null

        // This cast throws if context is not an AppCompatActivity.
        val appCompatActivity = context as AppCompatActivity

        holder.favoriteButton.setTag(R.id.favorite, path)

        CoroutineScope(Dispatchers.IO).launch {

            favorite = DocumentScannerDB.Provider.getInstance(context).getSecondDao().getFavoriteByPath(path)

            withContext(Dispatchers.Main) {

                // Runs on the main thread. If the row was rebound to a different path while the
                // query ran, the result no longer belongs to it and is ignored.
                if (holder.favoriteButton.getTag(R.id.favorite) != path) return@withContext

                // A null result means no favorite is stored for this path, so the unfavorite icon
                // is shown.
                when (favorite) {

                    null -> {

                        holder.favoriteButton.setImageResource(R.drawable.ic_unfavorite)

                    }

                    else -> {

                        holder.favoriteButton.setImageResource(R.drawable.ic_favorite)

                    }

                }

            }

        }

    }

    @SuppressLint("notifyDataSetChanged")
    fun deleteItem(position: Int, path: String) {

        val appCompatActivity = context as AppCompatActivity

        // The database delete is started on IO and not awaited, so the list and screen below
        // change before the row is gone from the database.
        CoroutineScope(Dispatchers.IO).launch {

            DocumentScannerDB.Provider.getInstance(appCompatActivity).getSecondDao().deleteFavoriteByPath(path)

        }

        // position must still be a valid index into items; an out-of-range position throws here.
        items.removeAt(position)

        notifyItemRemoved(position)

        // Rebinds the rows after the removed one so their listeners capture their new, shifted
        // positions.
        notifyItemRangeChanged(position, items.size)

        notifyDataSetChanged()

        // Reopen the screen without animation once the last favorite is gone
        if (items.size == 0) {

            // Reuses the current activity's own intent so the reopened screen gets the same
            // extras.
            val intent = appCompatActivity.intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            context.startActivity(intent)

            appCompatActivity.finish()

        }

    }

    private fun addToGroup(groupName: String) {

        var businessResult: Business? = null
        var familyResult: Family? = null
        var vipResult: Vip? = null
        var colleagueResult: Colleagues? = null
        var customerResult: Customers? = null

        CoroutineScope(Dispatchers.IO).launch {

            businessResult = DocumentScannerDB.Provider.getInstance(context).getThirdDao().findBusiness(groupName)
            familyResult = DocumentScannerDB.Provider.getInstance(context).getThirdDao().findFamily(groupName)
            vipResult = DocumentScannerDB.Provider.getInstance(context).getThirdDao().findVip(groupName)
            colleagueResult = DocumentScannerDB.Provider.getInstance(context).getThirdDao().findColleague(groupName)
            customerResult = DocumentScannerDB.Provider.getInstance(context).getThirdDao().findCustomer(groupName)

        }

    }

    class FavoriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val thumbnail: ImageView = itemView.findViewById(R.id.saved_thumbanail)
        val moreButton: ImageView = itemView.findViewById(R.id.more)
        val nameView: TextView = itemView.findViewById(R.id.name)
        val dateView: TextView = itemView.findViewById(R.id.date)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val pagesView: TextView = itemView.findViewById(R.id.pages)
        val favoriteButton: ImageView = itemView.findViewById(R.id.favorite)

    }

    /**
     * Delegates to the companion version using this adapter's context.
     */
    fun restartActivity() = restartActivity(this)

    companion object {

        @JvmField var lastPosition = 0

        @JvmField var hasPendingRefresh = false


        @JvmStatic
        fun openEditor(adapter: FavoritesAdapter, item: Favorites, ext: String?) {

            // Image edits start with request code 90 so the calling activity gets a result; the
            // PDF branch uses a plain startActivity.
            val context = adapter.context

            val pdfPath = item.thumbnail1
            val imgPath = item.thumbnail2
            val cachePath = item.pdfPath

            // Only null is checked here, so an empty thumbnail1 is still sent to the editor. If
            // all three paths are null, nothing is launched.
            val path = pdfPath ?: imgPath

            when {

                path != null -> {

                    val editorIntent = Intent(context, EditorActivity::class.java)
                    editorIntent.putExtra("edit", path)

                    (context as AppCompatActivity).startActivityForResult(editorIntent, 90)

                }

                cachePath != null ->  {

                    when (ext) {

                        ".pdf" -> {

                            val editorIntent = Intent(context, EditorActivity::class.java)
                            editorIntent.putExtra("file", cachePath)
                            editorIntent.putExtra("pdfEdit", "pdfEdit")
                            editorIntent.putExtra("title", context.getString(R.string.document_scanner))

                            context.startActivity(editorIntent)

                        }

                        else -> {

                            // The preference flag is set before the editor starts, so it is
                            // already stored when EditorActivity opens.
                            adapter.callback.setPngEdit(true)

                            val editorIntent = Intent(context, EditorActivity::class.java)
                            editorIntent.putExtra("edit", cachePath)

                            (context as AppCompatActivity).startActivityForResult(editorIntent, 90)

                        }

                    }

                }

            }

        }

        @JvmStatic
        fun openPdfViewer(adapter: FavoritesAdapter, path: String, position: Int) {

            // File(path).path passes the path in java.io.File's normalized form, for example
            // without a trailing separator.
            val file = File(path)

            val context = adapter.context

            val viewerIntent = Intent(context, PdfViewActivity::class.java)
            viewerIntent.putExtra("file", file.path)
            // The position argument is sent under the "pages" key.
            viewerIntent.putExtra("pages", position)

            context.startActivity(viewerIntent)

        }

        fun restartActivity(adapter: FavoritesAdapter) {

            val act = adapter.context

            // Throws ClassCastException if the adapter's context is not an AppCompatActivity.
            val activity = act as AppCompatActivity

            // Calling overridePendingTransition(0, 0) both before finish and after startActivity
            // suppresses the closing and opening animations, so the screen appears to refresh in
            // place.
            activity.overridePendingTransition(0, 0)
            activity.finish()
            activity.startActivity(activity.intent)
            activity.overridePendingTransition(0, 0)

        }

    }

}
