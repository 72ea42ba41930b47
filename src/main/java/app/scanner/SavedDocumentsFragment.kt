/*
 * Shows the saved documents or business cards in a RecyclerView whose adapter shares the mutable
 * mainItemList, and uploads files to Google Drive when the adapter calls back through
 * UploadCallback. onCreate reads the parent name from the arguments, onCreateView keeps the list
 * and empty-state views, and onViewCreated builds the Drive client, schedules a delayed list
 * reload chosen by that name, wires the adapter and, after half a second, decides whether to show
 * a native ad. Later, sorting and searching refill or replace what the adapter shows. Views are
 * looked up through a per-view cache that is emptied in onDestroyView.
 */
package app.scanner

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UploadCallback
import app.drive.upload.DriveHelper
import app.drive.upload.DriveService
import app.drive.upload.UploadManager
import app.listeners.RotateButtonClickListener
import com.obsanix.documentscanner.db.entities.DocumentModel
import app.saved.SavedAdapter
import app.saved.SavedItemClickListener
import app.ui.AppPreferences
import ads.AdmobNative
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref

class SavedDocumentsFragment : Fragment(),UploadCallback{

    /**
     * Set only in onCreate from the "Activity" argument and read by onViewCreated to choose which
     * reload runs.
     */
    lateinit var parentActivity:String
    lateinit var driveMethods: UploadManager
    lateinit var adapter: SavedAdapter
    lateinit var noSaved:ConstraintLayout
    lateinit var savedRecyclerView: RecyclerView
    private var activity: AppCompatActivity? = null
    lateinit var preferences: AppPreferences
    /**
     * The same instance is handed to SavedAdapter, so reloads and sorts clear and refill it in
     * place rather than replacing it, then notify the adapter.
     */
    lateinit var mainItemList: ArrayList<Any>
    var sortedItems: List<DocumentModel>? = null
    /**
     * Read by the ad check in onViewCreated: outside NewSavedActivity the ad container is shown
     * only when one of these counts is above zero.
     */
    var savedDocCount = 0
    var savedCardCount = 0
    /**
     * Maps view ids to views found by findCachedViewById; cleared in onDestroyView so a recreated
     * view never gets references from the old hierarchy.
     */
    val viewCache:LinkedHashMap<Int, View> = LinkedHashMap()
    val admobNative by lazy { AdmobNative() }
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mainItemList = ArrayList()
     val progressDialog = Dialog(requireActivity())
    preferences = AppPreferences(requireActivity())
    // The host context must be an AppCompatActivity here, or this cast throws a
    // ClassCastException.
    activity = requireContext() as AppCompatActivity
    val account = GoogleSignIn.getLastSignedInAccount(requireContext())
    // The credential asks only for the DRIVE_FILE scope; when nobody is signed in, account is null
    // and so is the selected account.
    val credential = GoogleAccountCredential.usingOAuth2(
        requireContext(), Collections.singleton(DriveScopes.DRIVE_FILE))
    credential.selectedAccount = account?.account
    val transport = AndroidHttp.newCompatibleTransport()
    val jsonFactory = GsonFactory()
    // The root URL comes from preferences; the client is wrapped in DriveService and
    // UploadManager, which upload() uses later.
    val driveService = Drive.Builder(transport, jsonFactory, credential)
        .setApplicationName(getString(R.string.app_name))
        .setRootUrl(preferences.driveRootUrl)
        .build()
    driveMethods = UploadManager(DriveService(driveService),requireContext())
    Log.d("In","parentActivitiy:"+parentActivity)
    if (activity != null) {
        // Both document names post the reload with flag 1 and both business card names with flag
        // 2; any other value schedules no reload, so the list stays empty.
        when(parentActivity){
            "SavedDocumentScaned"-> reloadListWithDelayAlt()
            "BusinessCard"-> reloadListWithDelay()
            "DocumentScanner"->  reloadListWithDelayAlt()
            "SavedBusinessCard"-> reloadListWithDelay()
        }
    }
    // Tied to the view lifecycle, so leaving the screen during the 500 ms wait cancels it; the
    // wait is longer than the 100 ms reload post.
    viewLifecycleOwner.lifecycleScope.launch {
        delay(500)
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Online when the active network uses Wi-Fi, cellular or ethernet
        val isInternetAvailable = capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        // Offline, the ad container is left as the layout declares it.
        if (isInternetAvailable) {
            Log.d("List", "size :$savedDocCount $savedCardCount")
            // The ad view is looked up in the host activity's layout, not in this fragment's view.
            val nativeView = getActivity()?.findViewById<View>(R.id.native_adView) as NativeAdView
            // In NewSavedActivity a non-premium user gets the ad whatever the counts, and
            // return@launch skips the count check below; premium users fall through to it and have
            // the container hidden.
            if(getActivity() is NewSavedActivity) {
                if(!preferences.isPremium) {
                    if (!preferences.isPremium) {
                        (findCachedViewById(R.id.native_container) as FrameLayout).visibility =
                            View.VISIBLE
                        (findCachedViewById(R.id.native_container) as FrameLayout)
                            .removeAllViews()
                        // removeAllViews first, so the container holds only the newly loaded ad.
                        admobNative.loadNativeAd(
                            requireActivity(),
                            findCachedViewById(R.id.native_container) as FrameLayout,
                            nativeView,
                            getString(R.string.main_native_advance),
                            preferences.isPremium,
                            false
                        )
                    } else {
                        (findCachedViewById(R.id.native_container) as FrameLayout).visibility =
                            View.GONE
                    }
                    return@launch
                }
            }
            // Example: not premium with savedDocCount 0 and savedCardCount 3 loads the ad; with
            // both counts 0 the container is set to GONE.
            if (!preferences.isPremium && (savedDocCount > 0 || savedCardCount > 0)) {
                (findCachedViewById(R.id.native_container) as FrameLayout).visibility =
                    View.VISIBLE
                (findCachedViewById(R.id.native_container) as FrameLayout)
                    .removeAllViews()
                admobNative.loadNativeAd(
                    requireActivity(),
                    findCachedViewById(R.id.native_container) as FrameLayout,
                    nativeView,
                    getString(R.string.main_native_advance),
                    preferences.isPremium,
                    false
                )
            } else {
                (findCachedViewById(R.id.native_container) as FrameLayout).visibility =
                    View.GONE
            }
        }
    }
    (findCachedViewById(R.id.saved_recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(requireActivity())
    // The adapter receives mainItemList itself, so later clear and addAll calls change what it
    // shows once it is notified.
    adapter = SavedAdapter(getActivity(),requireContext(), mainItemList,preferences,this@SavedDocumentsFragment)
    (findCachedViewById(R.id.saved_recyclerView) as RecyclerView).adapter = adapter
    val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // The divider_layer drawable replaces the decoration's default divider.
    resources.getDrawable(R.drawable.divider_layer,null).let { decoration.setDrawable(it) }
    (findCachedViewById(R.id.saved_recyclerView) as RecyclerView).addItemDecoration(decoration)

}
    override fun upload(path: String, isBusinessCard: Boolean) {
        val ext = path.substring(path.lastIndexOf("."))
        val file= File(path)
        Log.d("Path","$path \n $ext \n "+file.getName())
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
            // With no folder set in preferences, the file is uploaded at once on the main thread,
            // with no existence check.
            if(preferences.folder==null){
                withContext(Dispatchers.Main) {
                    driveMethods.uploadFile(isBusinessCard, path, if(ext == ".pdf") "application/pdf" else "image/*")
                }
            }
            else {
                // The folder lookup depends on the card type, and the same flag is passed to the
                // existence check.
                if(isBusinessCard){
                    driveMethods.findBusinessCardFolder()
                }else{
                    driveMethods.findDocumentsFolder()
                }
               // The async block is awaited at once, so it acts as one sequential step: wait 2 s,
               // then ask DriveHelper whether a file with this name exists.
               val result = async {
                    delay(2000)
                   DriveHelper(requireContext(), preferences).fileExists(file.getName().toString(),isBusinessCard)
                }.await()
                Log.d("Result","is file exist : "+result)
                // The existence result is handed to UploadRunnable, which runs on the main thread
                // 3 s later.
                val handler = android.os.Handler(Looper.getMainLooper())
                val runnable = UploadRunnable(result,this@SavedDocumentsFragment,ext,path,isBusinessCard)
                handler.postDelayed(runnable, 3000)
            }
        }
    }
    }

    // Looks the view up under the fragment's root view and caches it by id
    fun findCachedViewById(id: Int): View? {
        // A miss is not cached, so a later call retries the lookup. The result is null when the
        // fragment has no view or the id is not found.
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /**
     * Empties the list at once but posts ReloadListRunnable with flag 2 after 100 ms; the adapter
     * is not notified here.
     */
    @SuppressLint("notifyDataSetChanged")
    fun reloadListWithDelay() {
        mainItemList.clear()
        val handler = android.os.Handler(Looper.getMainLooper())
        val runnable = ReloadListRunnable(this, 2)
        handler.postDelayed(runnable, 100)
    }



    /**
     * Same as reloadListWithDelay, but passes flag 1 to ReloadListRunnable.
     */
    @SuppressLint("notifyDataSetChanged")
    fun reloadListWithDelayAlt() {
        mainItemList.clear()
        val handler = android.os.Handler(Looper.getMainLooper())
        val runnable = ReloadListRunnable(this,1)
        handler.postDelayed(runnable, 100)
    }
    /**
     * Filtering runs on every text change: the text is lowercased with Locale.ENGLISH and passed
     * in an ObjectRef, with a fresh empty result list, to savedSearchJob. Submitting does nothing
     * further, and both callbacks return true to mark the event handled.
     */
    fun setupSearch(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                val filteredList = ArrayList<Any>()
                var query: String = newText.toString().lowercase(Locale.ENGLISH)
                lifecycleScope.launch {
                    savedSearchJob(this@SavedDocumentsFragment, Ref.ObjectRef<String>().apply { element = query }, filteredList)
                }
                return true
            }
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        })
    }
    /**
     * The dialog cannot be cancelled, so it closes only through its back or sort listeners, which
     * receive this fragment, type and the dialog.
     */
    fun showSortDialog(type: String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.sort_groups_detail)
        dialog.setCancelable(false)

        // A transparent window background lets the layout's own background show through.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

       val nameAsc: RelativeLayout? = dialog.findViewById(R.id.sort_name_asc)
       val nameDesc: RelativeLayout? = dialog.findViewById(R.id.sort_name_desc)
       val dateAsc: RelativeLayout? = dialog.findViewById(R.id.sort_date_asc)
       val dateDesc: RelativeLayout? = dialog.findViewById(R.id.sort_date_desc)
       val back: View = dialog.findViewById(R.id.back)

        // Set click listeners for each option
        back.setOnClickListener(RotateButtonClickListener(dialog,1))
        // Each sort row may be absent from the layout, so it gets a listener only when found.
        nameAsc?.setOnClickListener(SavedItemClickListener(this,type, dialog))
        nameDesc?.setOnClickListener(SortNameDescListener(this,type,dialog))
        dateAsc?.setOnClickListener(SortDateAscListener(this,type,dialog))
        dateDesc?.setOnClickListener(SortDateDescListener(this,type,dialog))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, // Full width
            ViewGroup.LayoutParams.WRAP_CONTENT // Height based on content
        )
    }

    /**
     * Queries the database on the IO dispatcher, then resumes on lifecycleScope's main thread to
     * change the list and views. type "Docs" picks one DAO query and any other value the other; an
     * unknown sortId leaves itemList null, which empties the list and shows the empty state.
     */
    @SuppressLint("notifyDataSetChanged")
    fun sortList(sortId: Int, type: String) {
        // The list is cleared and refilled once the query ends, and the adapter is notified then.
        var itemList: List<DocumentModel>? = null

        lifecycleScope.launch {
            withContext(Dispatchers.IO){
            when(sortId) {
                R.id.sort_date_asc -> {
                    itemList = if (type == "Docs") {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getDocumentsForBackup()
                    } else {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getDocumentsWithPages()
                    }
                }
                R.id.sort_date_desc -> {
                    itemList = if (type == "Docs") {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getDocumentsByName()
                    } else {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getDocumentsOrdered()
                    }
                }
               R.id.sort_name_asc -> {
                    itemList = if (type == "Docs") {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getDocumentNames()
                    } else {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getDocumentsByTime()
                    }
                }
                R.id.sort_name_desc -> {
                    itemList = if (type == "Docs") {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getRecentDocuments()
                    } else {
                        DocumentScannerDB.Provider.getInstance(requireContext()).getFirstDao().getOldestDocuments()
                    }
                }
            }
            }
            // Runs on the main thread once the query has finished, so the list and adapter are
            // never changed from the IO thread.
            mainItemList.clear()
            itemList?.let { mainItemList.addAll(it) }
            // A search may have pointed the adapter at its own list of matches.
            adapter.items = mainItemList
            adapter.notifyDataSetChanged()
            // Example: a query with 0 rows hides the RecyclerView and shows no_saved; one or more
            // rows do the reverse.
            if (mainItemList.isNotEmpty()) {
                savedRecyclerView.isVisible = true
                noSaved.isVisible = false
            } else {
                savedRecyclerView.isVisible = false
                noSaved.isVisible = true
            }
        }
    }


    /**
     * When arguments exist but lack the "Activity" key, parentActivity falls back to
     * "DocumentScanner".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            parentActivity =it.getString("Activity","DocumentScanner")
            Log.d("Activity",parentActivity)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view : View = inflater.inflate(R.layout.fragment_saved, container, false)
        // Kept as fields so sortList can switch between the list and the empty state without a
        // lookup.
        noSaved = view.findViewById(R.id.no_saved)
        savedRecyclerView = view.findViewById(R.id.saved_recyclerView)
        return view
    }
    companion object {
        const val defaultFlag: Int =0
    }
}
