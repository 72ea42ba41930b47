/*
 * Shows the scanned items stored in one of five fixed groups (Business, Family, VIP, Colleagues,
 * Customers), chosen by the "title" intent extra. onCreate sets the localized toolbar title and
 * the empty-state text in detail, builds a Drive client for UploadManager, binds the RecyclerView
 * to a GroupsAdapter backed by listItem, and launches a group-specific loader behind the progress
 * dialog. Re-sorting goes through loadItemsForGroup, which clears listItem and picks a sorter by
 * title. Each sorter runs its DAO query on Dispatchers.IO, stores the result in a per-group field,
 * then appends it to listItem and either refreshes the adapter or shows the empty-state view. The
 * companion object finds a group folder on Drive by name and saves its id in preferences.
 */
package com.obsanix.documentscanner.activities

import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import app.util.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.drive.upload.DriveService
import app.drive.upload.UploadManager
import app.listeners.ActivityClickListener3
import app.listeners.GroupsSearchListener
import app.listeners.loadGroupsData
import app.listeners.groupsDetailGetDataCoroutine
import app.listeners.groupsDetailReloadCoroutine
import app.listeners.GroupsUpdateJob
import app.listeners.ItemsUpdateJob
import app.listeners.EditorDeleteOrGroupClickListener
import app.listeners.SignatureButtonClickListener
import app.listeners.SortClickListener
import app.listeners.SortDateAscClickListener
import app.listeners.SortDateClickListener
import app.listeners.SortNameDescClickListener
import app.saved.GroupsAdapter
import app.ui.AppPreferences
import app.language.LocaleHelper
import ads.AdmobNative
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.FileList
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Vip
import interfaces.GroupsInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.drive.DriveFile

/**
 * Use this class to display the items that have been scanned inside groups.
 */
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class GroupsDetailActivity : AppCompatActivity(), GroupsInterface {

    /**
     * Created first in onCreate; the companion lookup reads the parent folder id, the Drive root
     * URL and the per-group keys from it.
     */
    lateinit var preferences : AppPreferences
    @JvmField var progressDialog : Dialog? = null
    /**
     * Raw "title" intent extra; every switch in this class compares it with the English group
     * names, never with the localized toolbar text.
     */
    private var title: String? = null
    /**
     * Empty-state text: starts as the no_item_in string, and onCreate appends a space plus the
     * lowercased localized group name. The sorters write it to no_item followed by a space and the
     * raw title.
     */
    lateinit var detail: String
    lateinit var adapter: GroupsAdapter
    /**
     * The same list instance is passed to the adapter and assigned to adapter.items. Loaders
     * append to it in place, so it has to be cleared before each reload or rows would appear
     * twice.
     */
    lateinit var listItem: ArrayList<Any?>
    /**
     * Checked 700 ms after onCreate; a native ad is requested only when this is above zero.
     */
    var count: Int = 0
    lateinit var driveSync: UploadManager
    /**
     * Holds the last query result for its group. It stays null until a query for that group has
     * run, and it keeps its old value when a later call matches no sort id.
     */
    var businessList: List<Business>? = null
    var familyList: List<Family>? = null
    var vipList: List<Vip>? = null
    var colleaguesList: List<Colleagues>? = null
    var customersList: List<Customers>? = null
    /**
     * Public read-only access to title, used by the Colleagues and Customers updaters when they
     * write the empty-state text.
     */
    val groupTitle : String? get() = title
    /**
     * Filled by AltSortQueryLoader, as sortedColleagues is by SortQueryLoader; their updaters then
     * copy the list into listItem.
     */
    var sortedCustomers : List<Customers>? = null
    var sortedColleagues : List<Colleagues>? = null
    /**
     * Memo for getCachedView, keyed by view id. Only ids that resolved to a view are stored, and
     * entries last as long as the activity.
     */
    val viewCache = mutableMapOf<Int, View>()
    lateinit var analytics: FirebaseAnalytics
    /**
     * Taken from the search item's action view in onCreateOptionsMenu. It is null until the menu
     * exists, which the ?.let in onOptionsItemSelected allows for.
     */
    var searchView: SearchView? = null
    val pendingItems = mutableListOf<DriveFile>()
    /**
     * lazy defers building AdmobNative until an ad is actually requested. The property holds the
     * Lazy object itself rather than delegating with by, so callers read it through .value.
     */
    private val nativeAdManager = lazy { AdmobNative() }
    val extras = Bundle()

    companion object {
        // Pages through the non-trashed child folders of the folder id stored in preferences,
        // building a new Drive client on each page, until one is named exactly name. On a match
        // with one of the five group names, the folder's id is saved under that group's preference
        // key and true is returned. A match with any other name also returns true but saves
        // nothing. It returns false once no further page exists. Each execute() is a blocking
        // network call, so the caller must run this off the main thread. With no signed-in
        // account, driveService stays null and the !! throws.
        @JvmStatic
        fun findFolderIdByName(context: GroupsDetailActivity, name: String): Boolean {
            var pageToken: String? = null
            // Selects folders whose parent is the stored folder id and that are not in the trash.
            val query = "'${context.preferences.getFolder()}' in parents and mimeType = 'application/vnd.google-apps.folder' and trashed = false"
            do {
                val signInAccount = GoogleSignIn.getLastSignedInAccount(context)
                var driveService: Drive? = null
                if (signInAccount != null) {
                    val credential = GoogleAccountCredential.usingOAuth2(
                        context,
                        listOf("https://www.googleapis.com/auth/drive.file")
                    )
                    credential.selectedAccount = signInAccount.account!!
                    driveService = Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        JacksonFactory.getDefaultInstance(),
                        credential
                    )
                        .setApplicationName(context.getString(R.string.app_name))
                        .setRootUrl(context.preferences.driveRootUrl)
                        .build()
                }
                // setFields limits each response to the next page token plus the id and name of
                // each folder. On the first pass pageToken is null, which requests the first page.
                val result: FileList = driveService!!.files().list()
                    .setQ(query)
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name)")
                    .setPageToken(pageToken)
                    .execute()

                // Example: with name "VIP" and a folder named "VIP" on the second page, the first
                // page finds no match and pageToken moves on. The second pass stores that folder's
                // id under vipKey and returns true.
                for (folder in result.files) {
                    Log.d("Directories", "Found file name: ${folder.name} id : ${folder.id} ")
                    if (folder.name == name) {
                        when (name) {
                            "Business" -> {
                                val businessFolderId = folder.id
                                // apply() writes to disk asynchronously, but later reads through
                                // the same SharedPreferences see the new id at once.
                                context.preferences.preferences.edit().putString(context.preferences.businessKey, businessFolderId).apply()
                            }
                            "Family" -> {
                                val familyFolderId = folder.id
                                context.preferences.preferences.edit().putString(context.preferences.familyKey, familyFolderId).apply()
                            }
                            "VIP" -> {
                                val vipFolderId = folder.id
                                context.preferences.preferences.edit().putString(context.preferences.vipKey, vipFolderId).apply()
                            }
                            "Colleagues" -> {
                                val colleaguesFolderId = folder.id
                                context.preferences.preferences.edit().putString(context.preferences.colleaguesKey, colleaguesFolderId).apply()
                            }
                            "Customers" -> {
                                val customersFolderId = folder.id
                                context.preferences.preferences.edit().putString(context.preferences.customersKey, customersFolderId).apply()
                            }
                        }
                        return true
                    }
                }
                // A null token means the last page has been read, which ends the loop.
                pageToken = result.nextPageToken
            } while (pageToken != null)
            return false
        }
    }

    /**
     * Reads the saved language name before any resource is loaded and wraps the base context in
     * that locale through LocaleHelper, so strings fetched in onCreate already use it. Names must
     * match the stored value exactly, including case. Any name not in the table falls through to
     * the unwrapped context. Indonesian and Hebrew use the legacy Java codes "in" and "iw".
     */
    override fun attachBaseContext(newBase: Context?) {
        val prefs = newBase!!.getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
        Log.d("Language", prefs.getString("Language", "English")!!)
        val languageCode = when (prefs.getString("Language", "English")!!) {
            "English" -> "en"
            "German" -> "de"
            "Chinese" -> "zh"
            "Spanish" -> "es"
            "Portuguese" -> "pt"
            "Russian" -> "ru"
            "French" -> "fr"
            "Japanese" -> "ja"
            "Italian" -> "it"
            "Arabic" -> "ar"
            "Turkish" -> "tr"
            "Korean" -> "ko"
            "Persian" -> "fa"
            "CZech" -> "cs"
            "Greek" -> "el"
            "Norwegian" -> "no"
            "Malay" -> "ms"
            "Indonesian" -> "in"
            "Thai" -> "th"
            "Hebrew" -> "iw"
            "Vietnamese" -> "vi"
            "Hindi" -> "hi"
            "Afrikaans" -> "af"
            "Dutch" -> "nl"

            else -> return super.attachBaseContext(newBase)
        }
        val localeContext = LocaleHelper.setLocale(newBase, languageCode)
        super.attachBaseContext(localeContext)
    }

    /**
     * Order matters here. preferences and detail must exist before the toolbar block reads and
     * extends them, and adapter must be built before the loader coroutine that fills listItem is
     * launched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_groups_detail)

        preferences = AppPreferences(this)
        progressDialog = Dialog(this)

        // Example: if no_item_in is "No item in" and the vip string is "VIP", a "VIP" title leaves
        // detail as "No item in vip".
        detail = getString(R.string.no_item_in)

        title = intent.getStringExtra("title")

        Log.d("Title", title.toString())

        listItem = ArrayList()

        // getCachedView returns View?, so this cast throws if the layout has no toolbar with this
        // id.
        val toolbar = getCachedView(R.id.groups_detail_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            title?.let { detailTitle ->
                when (detailTitle) {
                    "Business" -> {
                        supportActionBar!!.title = getString(R.string.business)
                        detail += " " + getString(R.string.business).lowercase(Locale.getDefault())
                    }
                    "Customers" -> {
                        supportActionBar!!.title = getString(R.string.customers)
                        detail += " " + getString(R.string.customers).lowercase(Locale.getDefault())
                    }
                    "VIP" -> {
                        supportActionBar!!.title = getString(R.string.vip)
                        detail += " " + getString(R.string.vip).lowercase(Locale.getDefault())
                    }
                    "Colleagues" -> {
                        supportActionBar!!.title = getString(R.string.colleagues)
                        detail += " " + getString(R.string.colleagues).lowercase(Locale.getDefault())
                    }
                    "Family" -> {
                        supportActionBar!!.title = getString(R.string.family)
                        detail += " " + getString(R.string.family).lowercase(Locale.getDefault())
                    }
                }
            }
            val sharedLanguageCode = preferences.getLanguageCode()
            // Arabic, Hebrew and Persian use right-to-left layouts, so they get the forward arrow
            // as their navigation icon in place of the back arrow.
            val drawable = if (sharedLanguageCode == "ar" || sharedLanguageCode == "iw" || sharedLanguageCode=="fa") {
                R.drawable.ic_forward
            }else{
                R.drawable.ic_back
            }
            toolbar.setNavigationIcon(drawable)
            toolbar.setNavigationOnClickListener(EditorDeleteOrGroupClickListener(this, 1))
            try {
                // Reflection reads the Toolbar's private mCollapseIcon drawable and tints it
                // white. The cast to a non-null Drawable also throws when the field holds null,
                // and that case lands in the same catch.
                val f = toolbar.javaClass.getDeclaredField("mCollapseIcon")
                f.isAccessible = true
                val navIcon = f.get(toolbar) as Drawable
                navIcon.setTint(Color.WHITE)
            } catch (e: Exception) {
                // Keep the default collapse icon when the field cannot be read
            }

        }

        // Initialize Firebase Analytics
        analytics = Firebase.analytics

        // This client uses GsonFactory and the DRIVE_FILE scope constant. selectedAccount may be
        // null when nobody is signed in; the client is still built, because the credential only
        // needs an account when a request fetches a token.
        val signInAccount = GoogleSignIn.getLastSignedInAccount(this)
        val credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE))
        credential.selectedAccount = signInAccount?.account
        val googleDriveService = Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(), credential
        )
            .setApplicationName(getString(R.string.app_name))
            .setRootUrl(preferences.driveRootUrl)
            .build()
        val driveService = DriveService(googleDriveService)
        driveSync = UploadManager(driveService, this@GroupsDetailActivity)

        // Runs on the main thread through lifecycleScope and is cancelled if the activity is
        // destroyed during the 700 ms delay. After the delay, an ad is requested only when the
        // device is online, the user is not premium and count is above zero.
        lifecycleScope.launch {
            delay(700)
            Log.d("List", "count:$count")
            // Check network status
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            // No active network, or one with none of Wi-Fi, cellular or Ethernet transport (for
            // example Bluetooth only), counts as offline, and no ad is requested.
            val isNetworkAvailable = activeNetwork?.let { network ->
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            } ?: false

            if (isNetworkAvailable) {
                val nativeAdView = findViewById<NativeAdView>(R.id.native_adView)
                if (!preferences.isPremium() && count > 0) {
                    val createAds = nativeAdManager.value
                    createAds.loadNativeAd(
                        this@GroupsDetailActivity,
                        getCachedView(R.id.native_container) as FrameLayout,
                        nativeAdView,
                        getString(R.string.main_native_advance),
                        preferences.isPremium(),
                        false
                    )
                }
            }
        }

        (getCachedView(R.id.groups_detail_recyclerView) as RecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // title!! throws if the activity was started without a "title" extra. The adapter keeps
        // the listItem instance itself, so later in-place appends show up after
        // notifyDataSetChanged.
        adapter = GroupsAdapter(this, this, listItem, title!!, this)
        (getCachedView(R.id.groups_detail_recyclerView) as RecyclerView).adapter = adapter
        val decorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decorator.setDrawable(resources.getDrawable(R.drawable.divider_layer, null))
        (getCachedView(R.id.groups_detail_recyclerView) as RecyclerView).addItemDecoration(decorator)

        // Each group has its own loader, launched after the progress dialog is shown. An unknown
        // title shows no dialog and loads nothing, which leaves the list empty.
        when (title) {
            "Business" -> {
                showProgressDialog()
                lifecycleScope.launch { loadGroupsData(this@GroupsDetailActivity) }
            }
            "Customers" -> {
                showProgressDialog()
                lifecycleScope.launch { groupsDetailReloadCoroutine(this@GroupsDetailActivity) }
            }
            "VIP" -> {
                showProgressDialog()
                lifecycleScope.launch { ItemsUpdateJob(this@GroupsDetailActivity)() }
            }
            "Colleagues" -> {
                showProgressDialog()
                lifecycleScope.launch { groupsDetailGetDataCoroutine(this@GroupsDetailActivity) }
            }
            "Family" -> {
                showProgressDialog()
                lifecycleScope.launch { GroupsUpdateJob(this@GroupsDetailActivity)() }
            }
        }
        val download = getCachedView(R.id.download) as TextView
        download.setOnClickListener(ActivityClickListener3(this, 1))
    }

    /**
     * Search attaches a GroupsSearchListener to the SearchView when the item is selected. Sort
     * opens a dialog that cannot be cancelled, and each of its four rows gets a listener bound to
     * that dialog and this activity. In every case the item is still passed to super, which
     * supplies the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                searchView?.let {
                    it.setOnQueryTextListener(GroupsSearchListener(this))
                }
            }

            R.id.sort -> {
                val dialog = Dialog(this)
                dialog.setContentView(R.layout.sort_groups_detail)
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // setLayout is called after show() so that the full-width size is applied to the
                // window that is actually displayed.
                dialog.show()
                val ascName = dialog.findViewById<RelativeLayout>(R.id.sort_name_asc)
                val descName = dialog.findViewById<RelativeLayout>(R.id.sort_name_desc)
                val ascDate = dialog.findViewById<RelativeLayout>(R.id.sort_date_asc)
                val descDate = dialog.findViewById<RelativeLayout>(R.id.sort_date_desc)
                dialog.findViewById<View>(R.id.back).setOnClickListener(SignatureButtonClickListener(dialog, 0))
                // The four rows use ?. because the dialog's findViewById returns null for an id
                // missing from the layout. The back view is dereferenced directly and would throw
                // in that case.
                ascName?.setOnClickListener(SortClickListener(dialog, this))
                descName?.setOnClickListener(SortNameDescClickListener(dialog, this))
                ascDate?.setOnClickListener(SortDateAscClickListener(dialog, this))
                descDate?.setOnClickListener(SortDateClickListener(dialog, this))
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * position is forwarded as the sort id, which each sorter matches against the R.id.sort_*
     * values. An id that matches none of them runs no query, and the sorter then re-adds whatever
     * its group field still holds from an earlier query.
     */
    fun loadItemsForGroup(position: Int) {
        // The list is cleared before the sort task starts. If the title matches none of the
        // group keys below, the method returns with the list left empty.
        listItem.clear()
        // Assigns the same instance again, so the adapter and the activity keep sharing one list.
        adapter.items = listItem

        // Determine which sort task to use based on title and launch it
        val sortTask: suspend CoroutineScope.() -> Unit = when {
            // Matches against the raw English title extra, as onCreate does.
            title == "Business" -> {
                { sortFirstList(position) }
            }
            title == "Family" -> {
                { sortSecondList(position) }
            }
            title == "VIP" -> {
                { sortThirdList(position) }
            }
            // Colleagues and Customers use helper classes instead of member sorters, but they end
            // the same way: append to listItem, then refresh the adapter or show the empty state.
            title == "Colleagues" -> {
                { SortListUpdater(this@GroupsDetailActivity, position).update() }
            }
            title == "Customers" -> {
                { AltSortListUpdater(this@GroupsDetailActivity, position).update() }
            }
            else -> return
        }

        // The chosen block starts on the main dispatcher. The sorters switch to IO only for the
        // query and return to the main thread before touching listItem and the views.
        lifecycleScope.launch(block = sortTask)
    }

    /**
     * type is the extension including its dot: "/x/scan.pdf" gives ".pdf". A path with no dot
     * makes lastIndexOf return -1, and substring then throws. The upload runs in
     * itemUploadCoroutine on Dispatchers.IO and is cancelled along with the activity.
     */
    override fun uploadFile(path: String, folderId: String) {

        val type = path.substring(path.lastIndexOf("."))
        Log.d("Path", "$path $type $folderId")

        val file = File(path)
        lifecycleScope.launch {
            withContext(
                Dispatchers.IO,
                { itemUploadCoroutine(this@GroupsDetailActivity, folderId, file, type, path) }
            )
        }
    }

    /**
     * Styles the SearchView with a light grey hint, white text, a custom close icon and a
     * localized hint. If the menu has no search item, the cast to SearchView throws because null
     * cannot be cast to a non-null type.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.groups_detail_menu, menu)
        val searchItem = menu?.findItem(R.id.search)
        searchView = searchItem?.actionView as SearchView
        val searchEditText = searchView!!.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        searchEditText.setHintTextColor(Color.LTGRAY)
        searchEditText.setTextColor(ContextCompat.getColor(this,R.color.white))
        val x =searchView!!.findViewById<View>(androidx.appcompat.R.id.search_close_btn) as ImageView
        x.setImageResource(R.drawable.ic_baseline_close_24)
        searchView!!.queryHint = getString(R.string.search_here)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Stamps the key/value pair with the current local date (yyyy/MM/dd) and time (HH:mm:ss). Both
     * are formatted on the calling thread before the coroutine starts, then all four values go to
     * saveBackupDataCoroutine on Dispatchers.IO.
     */
    fun saveBackupDataInDb(key: String, value: String) {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val date = Date()
        val formattedDate = dateFormat.format(date)

        val dateFormat1 = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val date1 = Date()
        val formattedTime = dateFormat1.format(date1)
        lifecycleScope.launch {
            withContext(
                Dispatchers.IO,
                { saveBackupDataCoroutine(
                    this@GroupsDetailActivity,
                    key,
                    value,
                    formattedDate,
                    formattedTime,
                ) }
            )
        }
    }

    /**
     * Dismissing here keeps a showing dialog from staying attached to the window of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
    }

    /**
     * Sets the dialog's content again on every call, shows it, then sizes it to wrap its content;
     * setLayout follows show() so the size applies to the displayed window. Calls made before
     * onCreate assigns progressDialog do nothing, because of the ?. calls.
     */
    fun showProgressDialog() {
        progressDialog?.setContentView(R.layout.progress_dialog)
        progressDialog?.setCancelable(false)
        progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog?.findViewById<TextView>(R.id.message)?.text =
            getString(R.string.loading_message)
        progressDialog?.show()
        progressDialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * getOrPut stores only views that were found. When findViewById returns null, the inner return
     * leaves getCachedView with null before anything is stored, so a missing id is looked up again
     * next time. Example: onCreate casts the RecyclerView lookup three times; the first call runs
     * findViewById and caches the view, and the next two are served from the map.
     */
    fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

/**
 * Runs the Business query selected by sortType on Dispatchers.IO and stores it in businessList.
 * Back on the caller's dispatcher, it appends the result to listItem and either refreshes the
 * adapter or hides the list and shows no_saved with "$detail $title". An unmatched sortType runs
 * no query and reuses the previous businessList; if that is null, nothing is added and the empty
 * state is shown.
 */
suspend fun sortFirstList(sortType: Int) {
    withContext(Dispatchers.IO) {
        when (sortType) {
            R.id.sort_name_asc -> businessList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getBusinessByDate()

            R.id.sort_name_desc-> businessList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getBusinessByTime()

            R.id.sort_date_asc -> businessList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getAllBusiness()

            R.id.sort_date_desc -> businessList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getBusinessByName()
        }
    }
    Log.d("Group", "$businessList")
    businessList?.let { listItem.addAll(it) }
    // Comparing with true treats both a null list and an empty list as empty.
    if (businessList?.isNotEmpty() == true) {
        adapter.notifyDataSetChanged()
    } else{
        findViewById<RecyclerView>(R.id.groups_detail_recyclerView).setVisible(false)
        findViewById<ConstraintLayout>(R.id.no_saved).setVisible(true)
        findViewById<TextView>(R.id.no_item).text = "$detail $title"
    }
}

/**
 * Same flow as sortFirstList, for the Family group, with the query result stored in familyList.
 */
suspend fun sortSecondList(sortType: Int) {
    withContext(Dispatchers.IO) {
        when (sortType) {
            R.id.sort_name_asc -> familyList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getFamilyByDate()

            R.id.sort_name_desc-> familyList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getFamilyByTime()

            R.id.sort_date_asc -> familyList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getAllFamily()

            R.id.sort_date_desc -> familyList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getFamilyByName()
        }
    }
    familyList?.let { listItem.addAll(it) }
    if (familyList?.isNotEmpty() == true) {
        adapter.notifyDataSetChanged()
    } else{
        findViewById<RecyclerView>(R.id.groups_detail_recyclerView).setVisible(false)
        findViewById<ConstraintLayout>(R.id.no_saved).setVisible(true)
        findViewById<TextView>(R.id.no_item).text = "$detail $title"
    }
}

/**
 * Same flow as sortFirstList, for the VIP group, with the query result stored in vipList.
 */
suspend fun sortThirdList(sortType: Int) {
    withContext(Dispatchers.IO) {
        when (sortType) {
            R.id.sort_name_asc -> vipList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getVipByDate()

            R.id.sort_name_desc-> vipList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getVipByName()

            R.id.sort_date_asc -> vipList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getVipByTime()

            R.id.sort_date_desc -> vipList = DocumentScannerDB
                .Provider.getInstance(this@GroupsDetailActivity).getThirdDao().getAllVip()
        }
    }
    vipList?.let { listItem.addAll(it) }
    if (vipList?.isNotEmpty() == true) {
        adapter.notifyDataSetChanged()
    } else{
        findViewById<RecyclerView>(R.id.groups_detail_recyclerView).setVisible(false)
        findViewById<ConstraintLayout>(R.id.no_saved).setVisible(true)
        findViewById<TextView>(R.id.no_item).text = "$detail $title"
    }
}

    /**
     * Use this class if Colleagues entity is used.
     */
    class SortQueryLoader(
        private val sortId: Int,
        private val activity: GroupsDetailActivity
    ) {

        /**
         * Picks the Colleagues query for sortId and stores the result in the activity's
         * sortedColleagues; an unmatched id leaves the previous value in place. It does not switch
         * dispatchers itself, so SortListUpdater runs it inside Dispatchers.IO.
         */
        suspend fun load() {
            when (sortId) {
                R.id.sort_date_asc ->
                    activity.sortedColleagues = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getColleaguesByName()

                R.id.sort_date_desc ->
                    activity.sortedColleagues = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getAllColleagues()

                R.id.sort_name_asc ->
                    activity.sortedColleagues = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getColleaguesByDate()

                R.id.sort_name_desc ->
                    activity.sortedColleagues =
                        DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                            .getColleaguesByTime()
            }
        }
    }

    /**
     * Loads Colleagues off the main thread through SortQueryLoader. Then, on the caller's
     * dispatcher, it appends sortedColleagues to listItem and refreshes the adapter, or shows the
     * empty state when the result is null or empty. It expects listItem to be cleared beforehand,
     * as loadItemsForGroup does.
     */
    class SortListUpdater(
        private val activity: GroupsDetailActivity,
        private val sortId: Int
    ) {
        suspend fun update() {
            withContext(Dispatchers.IO) {
                SortQueryLoader(sortId, activity).load()
            }

            activity.sortedColleagues?.let { activity.listItem.addAll(it) }
            /*Display text message and hide recyclerView if
            the snapped documents have not been saved / created yet.*/
            if (activity.sortedColleagues?.isNotEmpty() == true)
                activity.adapter.notifyDataSetChanged()
            else
                activity.apply {
                    findViewById<RecyclerView>(
                        R.id.groups_detail_recyclerView
                    ).setVisible(false)
                    findViewById<ConstraintLayout>(
                        R.id.no_saved
                    ).setVisible(true)
                    // Inside apply, detail refers to the activity's field. If the strings are "No
                    // item in" and "Colleagues", the text reads "No item in colleagues
                    // Colleagues".
                    findViewById<TextView>(
                        R.id.no_item
                    ).text = "$detail ${activity.groupTitle}"
                }
        }

    }

    /**
     * This class can be used if Customers entity is needed.
     */
    class AltSortQueryLoader(
        private val sortId: Int,
        private val activity: GroupsDetailActivity
    ) {

        /**
         * Customers counterpart of SortQueryLoader: it writes the chosen query's result to
         * sortedCustomers and leaves it unchanged for an unmatched id.
         */
        suspend fun load() {
            when (sortId) {
                R.id.sort_date_asc ->
                    activity.sortedCustomers =
                        DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                            .getCustomersByTime()

                R.id.sort_date_desc ->
                    activity.sortedCustomers = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getCustomersByDate()

                R.id.sort_name_asc ->
                    activity.sortedCustomers = DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                        .getAllCustomers()

                R.id.sort_name_desc ->
                    activity.sortedCustomers =
                        DocumentScannerDB.Provider.getInstance(activity).getThirdDao()
                            .getCustomersByName()
            }
        }
    }

    /**
     * Same steps as SortListUpdater, using AltSortQueryLoader on Dispatchers.IO and then
     * sortedCustomers for the list update or the empty-state text.
     */
    class AltSortListUpdater(
        private val activity: GroupsDetailActivity,
        private val sortId: Int
    ) {
        suspend fun update() {
            withContext(Dispatchers.IO) {
                AltSortQueryLoader(sortId, activity).load()
            }

            activity.sortedCustomers?.let { activity.listItem.addAll(it) }
            /*Display text message and hide recyclerView if
            the snapped documents have not been saved / created yet.*/
            if (activity.sortedCustomers?.isNotEmpty() == true)
                activity.adapter.notifyDataSetChanged()
            else
                activity.apply {
                    findViewById<RecyclerView>(
                        R.id.groups_detail_recyclerView
                    ).setVisible(false)
                    findViewById<ConstraintLayout>(
                        R.id.no_saved
                    ).setVisible(true)
                    findViewById<TextView>(
                        R.id.no_item
                    ).text = "$detail ${activity.groupTitle}"
                }
        }
    }
}
