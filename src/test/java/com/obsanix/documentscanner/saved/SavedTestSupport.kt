package com.obsanix.documentscanner.saved

import android.Manifest
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.scanner.SavedDocumentsFragment
import com.obsanix.documentscanner.activities.NewSavedActivity
import app.ads.AdState
import app.saved.FavoritesAdapter
import app.saved.SavedAdapter
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.DocumentModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Shared setup of the saved-area tests: a fresh database and ad state, files, rows, waits. */
object SavedTestSupport {
    val app get() = RuntimeEnvironment.getApplication()
    val db get() = DocumentScannerDB.Provider.getInstance(app)

    /** The database singleton and the static flags outlive a test in Robolectric's class loader. */
    fun reset() {
        DocumentScannerDB.instance = null
        AdState.interstitialAd = null
        AdState.clickCount = 0
        AdState.adsCount = 0
        SavedAdapter.isDocumentDeleted = false
        SavedAdapter.isSelectionMode = false
        SavedAdapter.isDirty = false
        FavoritesAdapter.lastPosition = 0
        FavoritesAdapter.hasPendingRefresh = false
        MainActivity.appInstance = null
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The folder the app saves (and renames) into on API > 29. */
    fun savedDir() = File(app.getExternalFilesDir(null), "Document Scanner").apply { mkdirs() }

    fun file(name: String) = File(savedDir(), name).apply { writeText("content of $name") }

    /** Saves a document row the way the scanner does (the path in pdfPath for a PDF, thumbnail1 for an image). */
    fun saveDocument(file: File, date: String, time: String = "10:00:00", card: Boolean = false): DocumentModel {
        val pdf = file.name.endsWith(".pdf")
        val item = DocumentModel(if (pdf) null else file.path, if (pdf) file.path else null, file.nameWithoutExtension, date, time, 1, card)
        runBlocking { db.getFirstDao().saveDocument(item) }
        return item
    }

    /** Lets app time pass until [done] holds (background IO work runs in real time meanwhile). */
    fun waitFor(walker: ScreenWalker, what: String, stepMillis: Long = 100, done: () -> Boolean) {
        repeat(150) {
            if (done()) return
            walker.step(stepMillis)
        }
        assertTrue("timed out waiting for $what", done())
    }

    /** The names shown by the bound rows of a list (saved_item rows). */
    fun shownNames(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    fun row(list: RecyclerView, name: String): View {
        shownNames(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text.toString() == name }
    }

    /** Clicks the row's "more" button and then the popup menu item [itemId], as a user does. */
    fun menuClick(walker: ScreenWalker, row: View, itemId: Int) {
        row.findViewById<View>(R.id.more).performClick()
        walker.step()
        val popup = shadowOf(app).latestPopupWindow!!
        val list = findList(popup.contentView)!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }
        list.performItemClick(list, position, list.adapter.getItemId(position))
        walker.step()
    }

    private fun findList(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    fun savedFragment(activity: FragmentActivity, variant: String = "SavedDocumentScaned") =
        activity.supportFragmentManager.fragments.filterIsInstance<SavedDocumentsFragment>()
            .firstOrNull { it.parentActivity == variant }

    /** The saved screen as the main screen's "saved" button opens it, its documents tab loaded. */
    fun openSaved(walker: ScreenWalker, rows: Int): RecyclerView {
        walker.start(NewSavedActivity::class.java)
        walker.step()
        val list = currentList(walker)
        waitFor(walker, "$rows saved rows") { list.adapter!!.itemCount == rows }
        return list
    }

    fun currentList(walker: ScreenWalker) = savedFragment(walker.current as FragmentActivity)!!.savedRecyclerView

    /** Waits for the screen the row action relaunches, its list loaded with [rows] rows. */
    fun reloaded(walker: ScreenWalker, old: Any, rows: Int): RecyclerView {
        waitFor(walker, "the reloaded list") {
            val fragment = if (walker.current === old) null else savedFragment(walker.current as FragmentActivity)
            fragment != null && runCatching { fragment.mainItemList.size == rows && fragment.noSaved.isVisible == (rows == 0) }.getOrDefault(false)
        }
        return currentList(walker)
    }
}
