/*
 * Maps each item, whatever its entity class, onto one Row through rowAt, so binding, menus and
 * dialogs read the same eight columns. The entity class still picks the click, favorite and menu
 * listeners in onBindViewHolder. Database work runs in new coroutine scopes on the IO dispatcher
 * and switches to Main to touch views. Each row's menu listener is given the adapter and the
 * position from binding time, so deleteItem rebinds the rows after the removed one to keep those
 * positions current. Opening a VIP row counts against the shared AdState.clickCount gate.
 */
package app.saved

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.InterstitialContentCallback
import app.ads.AdState
import app.listeners.ActivityClickListener2
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.activities.PdfViewActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.db.entities.Vip
import interfaces.GroupsInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The rows of one group (groupType: "Business", "Family", "VIP", "Colleagues" or "Customers"),
 * whose items are that group's entities. A row opens its file (behind the every-third-tap
 * interstitial), toggles its favorite, and its menu edits, renames, moves, deletes, shares,
 * saves as contact or uploads it.
 */
@SuppressLint("NotifyDataSetChanged")
class GroupsAdapter(
    @JvmField val activity: Activity?,
    @JvmField val context: Context,
    var items: ArrayList<Any?>,
    @JvmField val groupType: String,
    @JvmField val groupsInterface: GroupsInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One analytics instance serves every event this adapter logs.
     */
    @JvmField val analytics: FirebaseAnalytics = Firebase.analytics
    /**
     * A single Bundle is reused for every event, so any key put into it stays there for every
     * later event logged with it.
     */
    @JvmField val extras = Bundle()

    /** The columns every group table has. */
    private class Row(
        val thumbnail1: String?, val thumbnail2: String?, val pdfPath: String?,
        val name: String, val date: String, val time: String, val pages: Int, val isBusinessCard: Boolean
    ) {
        /** The file of the row: the first path that is neither null nor empty. */
        val path: String? get() = listOf(thumbnail1, thumbnail2, pdfPath).firstOrNull { !it.isNullOrEmpty() }
    }

    /**
     * Throws for any item that is not one of the five group entities, null included, so items must
     * hold only those.
     */
    private fun rowAt(position: Int): Row = when (val item = items[position]) {
        is Business -> Row(item.thumbnail1, item.thumbnail2, item.pdfPath, item.name, item.date, item.time, item.pages, item.isBusinessCard)
        is Family -> Row(item.thumbnail1, item.thumbnail2, item.pdfPath, item.name, item.date, item.time, item.pages, item.isBusinessCard)
        is Vip -> Row(item.thumbnail1, item.thumbnail2, item.pdfPath, item.name, item.date, item.time, item.pages, item.isBusinessCard)
        is Colleagues -> Row(item.thumbnail1, item.thumbnail2, item.pdfPath, item.name, item.date, item.time, item.pages, item.isBusinessCard)
        is Customers -> Row(item.thumbnail1, item.thumbnail2, item.pdfPath, item.name, item.date, item.time, item.pages, item.isBusinessCard)
        else -> throw IllegalStateException("Not a group row: $item")
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every group uses the same row layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.groups_item, parent, false))
    }

    /**
     * The item is read twice: once through rowAt for the shared columns, and once by class to pick
     * the listeners. An item of any other class fails in rowAt before any listener is set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder = holder as ViewHolder
        val row = rowAt(position)
        val path = row.path
        // With its dot, as the menu listeners compare it: "/cards/a.pdf" gives ".pdf".
        val extension = path?.let { "." + File(it).extension }

        // A row whose three paths are all null or empty shows no image, no name and no favorite
        // lookup, but it still gets its listeners.
        if (path == null) {
            viewHolder.thumbnail.setImageDrawable(null)
        } else if (extension == ".pdf") {
            // A PDF gets a fixed icon instead of a rendered preview.
            viewHolder.thumbnail.setImageResource(R.drawable.pdf_file)
        } else {
            // Images are loaded through Glide, cropped to the thumbnail and cached on disk.
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(viewHolder.thumbnail)
        }
        path?.let { checkFavorites(it, viewHolder) }
        viewHolder.nameView.text = path?.let { ViewUtils.getFileName(it) }
        // For a row of 3 pages this shows the pages label, a colon and 3.
        viewHolder.pagesView.text = "${context.getString(R.string.pages)}: ${row.pages}"
        // Date and time are joined with one space.
        viewHolder.timeView.text = "${row.date} ${row.time}"

        // Each group has its own set of three listener classes. A new group type needs a branch
        // here, and also in rowAt, deleteItem and moveItem.
        when (val item = items[position]) {
            is Business -> {
                viewHolder.itemView.setOnClickListener(GroupDetailClickListener2(this, item))
                viewHolder.favoriteButton.setOnClickListener(GroupItemClickListener3(item, this, viewHolder))
                viewHolder.moreButton.setOnClickListener(GroupItemMenuListener3(this, viewHolder, extension, position, item))
            }
            is Family -> {
                viewHolder.itemView.setOnClickListener(ActivityClickListener2(1, this, item))
                viewHolder.favoriteButton.setOnClickListener(GroupDocItemClickListener(item, this, viewHolder))
                viewHolder.moreButton.setOnClickListener(GroupDocMenuListener(this, viewHolder, extension, position, item))
            }
            is Vip -> {
                // VIP rows open through openVip below rather than through a listener class.
                viewHolder.itemView.setOnClickListener { openVip(item) }
                viewHolder.favoriteButton.setOnClickListener(GroupItemClickListener(item, this, viewHolder))
                viewHolder.moreButton.setOnClickListener(GroupItemMenuListener(this, viewHolder, extension, position, item))
            }
            is Colleagues -> {
                viewHolder.itemView.setOnClickListener(GroupDetailClickListener(this, item))
                viewHolder.favoriteButton.setOnClickListener(GroupItemClickListener2(item, this, viewHolder))
                viewHolder.moreButton.setOnClickListener(GroupItemMenuListener2(this, viewHolder, extension, position, item))
            }
            is Customers -> {
                viewHolder.itemView.setOnClickListener(InterstitialItemClickListener(this, item))
                viewHolder.favoriteButton.setOnClickListener(GroupNameClickListener(item, this, viewHolder))
                viewHolder.moreButton.setOnClickListener(ReorderItemMenuListener(this, viewHolder, extension, position, item))
            }
        }
    }

    /** Opens a VIP row's file, behind the interstitial on every third tap, as the other groups do. */
    private fun openVip(item: Vip) {
        // The same key names both the event and its single parameter.
        extras.putString("J013_groups_vip_item", "user click on groups vip item from group detail activity")
        analytics.logEvent("J013_groups_vip_item", extras)
        // The callback's onAdDismissed is the one continuation either way: the ad callback calls
        // it after the ad, or it is called at once when no ad is shown.
        val callback = FirstNonEmptyCallback(this, item)
        val interstitialAd = AdState.interstitialAd
        // The ad shows when the shared counter is 0, 3, 6 and so on. With clickCount at 4 the else
        // branch runs at once and the counter becomes 5. Other gates that use clickCount move the
        // same count.
        if (activity != null && interstitialAd != null && AdState.clickCount % 3 == 0) {
            interstitialAd.show(activity)
            interstitialAd.fullScreenContentCallback = InterstitialContentCallback(callback)
        } else {
            callback.onAdDismissed()
        }
        // The tap is counted whether or not the ad showed, including when the activity or the ad
        // is missing.
        AdState.clickCount++
    }

    /** Shows the filled or the empty star, as the favorites table holds path or not. */
    private fun checkFavorites(path: String, holder: ViewHolder) {
        // The tag records which path this holder was last bound for. A recycled holder is tagged
        // with its new path before the old lookup comes back.
        holder.itemView.setTag(R.id.favorite, path)
        // Each bind starts its own IO lookup, which is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val favorite = DocumentScannerDB.Provider.getInstance(context).getSecondDao().getFavoriteByPath(path)
            withContext(Dispatchers.Main) {
                // A result for a path the holder no longer shows is dropped, so a slow lookup
                // cannot set the wrong star on a recycled row. The != here compares the strings by
                // content.
                if (holder.itemView.getTag(R.id.favorite) != path) return@withContext
                holder.favoriteButton.setImageResource(if (favorite != null) R.drawable.ic_favorite else R.drawable.ic_unfavorite)
            }
        }
    }

    /** Adds favorite when path is not a favorite yet, else removes path from the favorites. */
    fun toggleFavorite(path: String, favorite: Favorites, holder: ViewHolder) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = DocumentScannerDB.Provider.getInstance(context).getSecondDao()
            // The lookup decides whether to add or remove. The favorite passed in is used only
            // when adding.
            if (dao.getFavoriteByPath(path) == null) {
                dao.insertFavorite(favorite)
                withContext(Dispatchers.Main) {
                    holder.favoriteButton.setImageResource(R.drawable.ic_favorite)
                    ViewUtils.showToast(context, context.getString(R.string.added_to_favorites))
                }
            } else {
                // Removal goes by path, so the favorite object the caller built is not needed
                // here.
                dao.deleteFavoriteByPath(path)
                withContext(Dispatchers.Main) {
                    holder.favoriteButton.setImageResource(R.drawable.ic_unfavorite)
                    ViewUtils.showToast(context, context.getString(R.string.remove_from_favorites))
                }
            }
        }
    }

    /**
     * Removes the row at position from this group's table (the file stays: a moved row still
     * names it) and from the list; the screen reloads once the group is empty.
     */
    fun deleteItem(position: Int, path: String) {
        // The table delete is launched and not awaited, so the list below changes at once.
        CoroutineScope(Dispatchers.IO).launch {
            val dao = DocumentScannerDB.Provider.getInstance(context).getThirdDao()
            // A groupType outside the five names deletes nothing from the database, yet the row
            // still leaves the list.
            when (groupType) {
                "Business" -> dao.deleteBusiness(path)
                "Family" -> dao.deleteFamily(path)
                "VIP" -> dao.deleteVip(path)
                "Colleagues" -> dao.deleteColleague(path)
                "Customers" -> dao.deleteCustomer(path)
            }
        }
        // position must still be valid in items, or removeAt throws.
        val removed = items.removeAt(position)
        // During a search the list shown is a copy: the row leaves the group's full list too.
        (activity as? GroupsDetailActivity)?.listItem?.remove(removed)
        notifyItemRemoved(position)
        // Rebinding from position to the end gives the later rows' listeners their new, lower
        // positions. Without this they would keep the old ones and act on the wrong row.
        notifyItemRangeChanged(position, items.size)
        // An empty group reloads the whole screen, which needs context to be an Activity or the
        // cast throws.
        if (items.isEmpty()) {
            ViewUtils.reloadActivity(context as Activity)
        }
    }

    /** The delete confirmation; yes deletes the row (SelectFieldClickListener). */
    fun showDeleteDialog(position: Int) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.delete_item)
        // The dialog cannot be cancelled, so only yes or cancel closes it.
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.findViewById<View>(R.id.yes).setOnClickListener(SelectFieldClickListener(this, position, dialog))
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // The cast needs context to be an AppCompatActivity. An activity that is finishing gets no
        // dialog, though the window layout below is still set.
        if (!(context as AppCompatActivity).isFinishing) dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The rename dialog for the file in the first non-empty of the three path columns; kind is
     * the group (1 Business, 2 Family, 3 VIP, 4 Colleagues, 5 Customers). Each column that holds
     * that file is passed on as the old value the rename replaces; the others go as null.
     */
    fun showRenameDialog(first: String?, second: String?, third: String?, kind: Int) {
        // With all three paths null or empty, no dialog opens. Example: first empty, second
        // "/a.jpg", third "/a.pdf" picks "/a.jpg".
        val path = listOf(first, second, third).firstOrNull { !it.isNullOrEmpty() } ?: return
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.rename_item)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val newName = dialog.findViewById<EditText>(R.id.new_name)
        newName.setText(ViewUtils.getFileName(path))
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // In that example RenameFileClickListener receives null, "/a.jpg", null as the three old
        // values.
        dialog.findViewById<View>(R.id.yes).setOnClickListener(
            RenameFileClickListener(
                path, this, newName, dialog, kind,
                first.takeIf { it == path }, second.takeIf { it == path }, third.takeIf { it == path }
            )
        )
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** The move dialog: the row goes to the group picked (its own group is not offered). */
    fun moveItem(position: Int) {
        // rowAt throws for an item that is not a group row, before any dialog is built.
        val row = rowAt(position)
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.add_group)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val t1 = row.thumbnail1
        val t2 = row.thumbnail2
        val pdf = row.pdfPath
        // Each of the five targets receives the same eight column values, the dialog and the
        // position. Only the listener class differs.
        dialog.findViewById<View>(R.id.business).setOnClickListener(
            SaveBusinessClickListener(this, t1, t2, pdf, row.name, row.date, row.time, row.pages, row.isBusinessCard, dialog, position))
        dialog.findViewById<View>(R.id.family).setOnClickListener(
            SaveFamilyClickListener(this, t1, t2, pdf, row.name, row.date, row.time, row.pages, row.isBusinessCard, dialog, position))
        dialog.findViewById<View>(R.id.vip).setOnClickListener(
            SaveRecordClickListener(this, t1, t2, pdf, row.name, row.date, row.time, row.pages, row.isBusinessCard, dialog, position))
        dialog.findViewById<View>(R.id.colleagues).setOnClickListener(
            SaveDialogClickListener(this, t1, t2, pdf, row.name, row.date, row.time, row.pages, row.isBusinessCard, dialog, position))
        dialog.findViewById<View>(R.id.customers).setOnClickListener(
            SaveDialogClickListener2(this, t1, t2, pdf, row.name, row.date, row.time, row.pages, row.isBusinessCard, dialog, position))
        // The row's own group button is hidden, so a move offers only the other groups. An unknown
        // groupType gives NO_ID, for which findViewById returns null, so no button is hidden.
        val ownGroup = when (groupType) {
            "Business" -> R.id.business
            "Family" -> R.id.family
            "VIP" -> R.id.vip
            "Colleagues" -> R.id.colleagues
            "Customers" -> R.id.customers
            else -> View.NO_ID
        }
        dialog.findViewById<View>(ownGroup)?.visibility = View.GONE
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // As in showDeleteDialog, context must be an AppCompatActivity, and a finishing activity
        // gets no dialog.
        if (!(context as AppCompatActivity).isFinishing) dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Shares the row's file. */
    fun shareItem(position: Int) {
        // A row with no usable path shares nothing.
        rowAt(position).path?.let { ViewUtils.shareFile(context, it) }
    }

    /** The "contact" action: a new contact with the row's name and card image. */
    fun openItemExternally(position: Int) {
        val row = rowAt(position)
        // The contact takes the row's name column, not the file name shown on the row.
        row.path?.let { ContactHelper.saveAsContact(context, it, row.name) }
    }

    /**
     * The six views are looked up once per holder, so binding does not search the view tree.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val thumbnail: ImageView = view.findViewById(R.id.saved_thumbanail)
        @JvmField val moreButton: ImageView = view.findViewById(R.id.more)
        @JvmField val nameView: TextView = view.findViewById(R.id.name)
        @JvmField val timeView: TextView = view.findViewById(R.id.time)
        @JvmField val pagesView: TextView = view.findViewById(R.id.pages)
        @JvmField val favoriteButton: ImageView = view.findViewById(R.id.favorite)
    }

    companion object {
        /** Opens the file at path in the viewer. */
        @JvmStatic
        fun openPdfViewer(adapter: GroupsAdapter, path: String, pages: Int) {
            val context = adapter.context
            val intent = Intent(context, PdfViewActivity::class.java)
            // File(path).path collapses repeated and trailing separators, so "/cards//a.pdf" is
            // sent as "/cards/a.pdf".
            intent.putExtra("file", File(path).path)
            intent.putExtra("pages", pages)
            context.startActivity(intent)
        }

        /**
         * Opens the row's file in the editor: a PDF page by page, an image as a group image, which
         * the editor saves back into the group (groupTitle).
         */
        @JvmStatic
        fun openDocument(adapter: GroupsAdapter, position: Int) {
            val context = adapter.context
            // A row with no usable path opens nothing.
            val path = adapter.rowAt(position).path ?: return
            val intent = Intent(context, EditorActivity::class.java)
            // Only a lowercase ".pdf" ending counts as a PDF here, so "a.PDF" takes the image
            // route, just as the thumbnail check in onBindViewHolder treats it.
            if (path.endsWith(".pdf")) {
                intent.putExtra("file", path)
                // The PDF route marks itself with pdfEdit, whose value equals its key, and sends a
                // title. The image route sends the path under edit instead.
                intent.putExtra("pdfEdit", "pdfEdit")
                intent.putExtra("title", context.getString(R.string.document_scanner))
            } else {
                intent.putExtra("edit", path)
                intent.putExtra("isGroup", true)
                // groupTitle is the raw groupType string, for example "VIP".
                intent.putExtra("groupTitle", adapter.groupType)
            }
            context.startActivity(intent)
        }
    }
}
