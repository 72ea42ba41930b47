package com.obsanix.documentscanner.groups

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.saved.GroupsAdapter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.ScreenWalker
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 10: the five groups (NewSavedActivity's icons, GroupsDetailActivity, GroupsAdapter's rows). */
@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir by lazy { File(app.filesDir, "docs").apply { mkdirs() } }
    private val groups = listOf("Business", "Family", "VIP", "Colleagues", "Customers")

    @Before
    fun freshDatabase() {
        DocumentScannerDB.instance?.close()
        DocumentScannerDB.instance = null
        AdState.interstitialAd = null
    }

    @After
    fun closeDatabase() = freshDatabase()

    // ---- the app's data and screens ----

    private val dao get() = DocumentScannerDB.Provider.getInstance(app).thirdDao

    /** A row of group [group] for the PDF docs/[name].pdf, saved at [time]. */
    private fun row(group: String, name: String, time: String = "10:00:00"): Any {
        val path = File(dir, "$name.pdf").apply { writeText("%PDF") }.path
        return when (group) {
            "Business" -> Business(null, null, path, name, "2024/05/01", time, 1, false)
            "Family" -> Family(null, null, path, name, "2024/05/01", time, 1, false)
            "VIP" -> Vip(null, null, path, name, "2024/05/01", time, 1, false)
            "Colleagues" -> Colleagues(null, null, path, name, "2024/05/01", time, 1, false)
            else -> Customers(null, null, path, name, "2024/05/01", time, 1, false)
        }
    }

    private fun insert(vararg rows: Any) = runBlocking {
        for (r in rows) when (r) {
            is Business -> dao.insertBusiness(r)
            is Family -> dao.insertFamily(r)
            is Vip -> dao.insertVip(r)
            is Colleagues -> dao.insertColleague(r)
            is Customers -> dao.insertCustomer(r)
        }
    }

    /** The file names stored in a group's table. */
    private fun stored(group: String): List<String> = runBlocking {
        when (group) {
            "Business" -> dao.getAllBusiness().map { it.pdfPath ?: it.thumbnail1 }
            "Family" -> dao.getAllFamily().map { it.pdfPath ?: it.thumbnail1 }
            "VIP" -> dao.getAllVip().map { it.pdfPath ?: it.thumbnail1 }
            "Colleagues" -> dao.getAllColleagues().map { it.pdfPath ?: it.thumbnail1 }
            else -> dao.getAllCustomers().map { it.pdfPath ?: it.thumbnail1 }
        }.map { File(it!!).nameWithoutExtension }.sorted()
    }

    /** Lets app time pass until [done] holds (the loaders wait 500 ms, then query on IO). */
    private fun ScreenWalker.until(done: () -> Boolean) {
        repeat(80) { if (done()) return; step() }
        assertTrue("timed out", done())
    }

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.groups_detail_recyclerView)

    /** The names the list shows, top to bottom. */
    private fun shown(a: Activity): List<String> {
        val rv = list(a)
        if (rv.visibility != View.VISIBLE) return emptyList()
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
    }

    /** Opens a group the way NewSavedActivity.openGroupsDetail does, and waits for its rows. */
    private fun ScreenWalker.openGroup(title: String): GroupsDetailActivity {
        val a = start(GroupsDetailActivity::class.java, Intent().putExtra("title", title))
        until { a.progressDialog?.isShowing == false }
        run(500)
        return a
    }

    private fun ScreenWalker.rowView(a: Activity, name: String): View {
        val rv = list(a)
        val pos = shown(a).indexOf(name)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Picks [item] in the popup menu of the row [name] (its "more" button). */
    private fun ScreenWalker.rowMenu(a: Activity, name: String, item: Int) {
        rowView(a, name).findViewById<View>(R.id.more).performClick()
        step()
        val popup = shadowOf(app).latestPopupWindow
        val listView = popup.contentView as? ListView ?: (popup.contentView as android.view.ViewGroup).getChildAt(0) as ListView
        val pos = (0 until listView.adapter.count).first { (listView.adapter.getItem(it) as android.view.MenuItem).itemId == item }
        listView.performItemClick(listView.adapter.getView(pos, null, listView), pos, listView.adapter.getItemId(pos))
        step()
    }

    private fun ScreenWalker.pickMenu(a: Activity, id: Int) {
        a.findViewById<Toolbar>(R.id.groups_detail_toolbar).menu.performIdentifierAction(id, 0)
        step()
    }

    // ---- the jobs ----

    @Test
    fun theSavedEntryAndEachGroupIconOpenThatGroupOnItsRows() {
        for (g in groups) insert(row(g, "${g.lowercase()}_card"))
        val t0 = System.nanoTime(); fun t(m: String) = println("TIME $m " + (System.nanoTime() - t0) / 1_000_000)
        val walker = ScreenWalker()
        t("walker")
        val main = walker.start(MainActivity::class.java)
        walker.run(1_000)
        main.findViewById<View>(R.id.saved).performClick()
        walker.run(1_000)
        val saved = walker.current as NewSavedActivity
        t("saved")

        val icons = listOf(R.id.business_icon, R.id.family_icon, R.id.vip_icon, R.id.colleagues_icon, R.id.customers_icon)
        for ((icon, g) in icons.zip(groups)) {
            // Five taps take the every-third-tap gate through a turn; the ad never fills, so each opens.
            saved.findViewById<View>(icon).performClick()
            walker.step()
            val detail = walker.current as GroupsDetailActivity
            assertEquals(g, detail.intent.getStringExtra("title"))
            walker.until { detail.progressDialog?.isShowing == false }
            walker.run(500)
            assertEquals(g, detail.supportActionBar!!.title)
            assertEquals(listOf("${g.lowercase()}_card"), shown(detail))
            t(g)
        }
    }
}
