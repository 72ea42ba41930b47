/*
 * Shows the user's favorite items in a list, can upload a file to Google Drive, and may show a
 * native ad above the list. onCreate reads which host screen it belongs to, onCreateView inflates
 * the layout, and onViewCreated builds a Drive client from the last signed-in Google account,
 * starts the refresh that matches the host, then attaches the adapter and the divider to the
 * RecyclerView. Each refresh clears mainItemList at once and reloads it 100 ms later; the adapter
 * is handed that same list. upload picks a MIME type from the file extension and, when a Drive
 * folder is saved, checks for a file with the same name before uploading. Views are looked up
 * through a per-view cache that is emptied in onDestroyView.
 */
package app.scanner

import android.annotation.SuppressLint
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.MainActivity
import com.obsanix.documentscanner.activities.NewSavedActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import app.saved.FavoritesAdapter
import app.ui.AppPreferences
import app.ui.MainActivityCompanion
import app.drive.upload.DriveHelper
import app.drive.upload.UploadManager
import app.drive.upload.DriveService
import com.obsanix.documentscanner.db.entities.Favorites
import app.callbacks.UploadCallback
import ads.AdmobNative
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections

/**
 * Serves as a MainActivityCompanion through refreshForParent and as an UploadCallback through
 * upload.
 */
class FavoritesFragment : Fragment(), MainActivityCompanion, UploadCallback {
    /**
     * Replaced by a new empty list each time the view is created, emptied by every refresh method,
     * and given to the adapter in onViewCreated.
     */
    lateinit var mainItemList: ArrayList<Any>
    lateinit var favoritesRecyclerView: RecyclerView
    lateinit var favoriteItems: List<Favorites>
    lateinit var noFavoritesSaved: ConstraintLayout
    private lateinit var preferences: AppPreferences
    private var nativeAdView: NativeAdView? = null
    lateinit var adapter: FavoritesAdapter
    lateinit var compatActivity: AppCompatActivity
    /**
     * Set in onCreate from the "Activity" argument. Selects the refresh that onViewCreated and
     * refreshForParent run. Any other value matches no branch, so nothing is reloaded.
     */
    private lateinit var parentActivity: String
    lateinit var driveMethods: UploadManager
    /**
     * Created on first use, and that only happens on a branch that loads an ad.
     */
    private val nat by lazy { AdmobNative() }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the view that was just destroyed. Clearing the cache makes
        // findCachedView search the next view instead of returning those old objects.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainItemList = arrayListOf()
        preferences = AppPreferences((requireActivity()))
        compatActivity = requireContext() as AppCompatActivity
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        val credential = GoogleAccountCredential.usingOAuth2(
            requireContext(), Collections.singleton(DriveScopes.DRIVE_FILE)
        )
        // With no signed-in account, account is null and the credential is left with no selected
        // account.
        credential.selectedAccount = account?.account

        // The root URL comes from preferences rather than the client's built-in default.
        val driveService = Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        ).setApplicationName(getString(R.string.app_name)).setRootUrl(preferences.driveRootUrl).build()

        driveMethods = UploadManager(DriveService(driveService), requireContext())
        // Each new view makes this instance the current appInstance, replacing whatever was stored
        // before.
        MainActivity.appInstance = this
        Log.d("Favorite", "setOnFavoriteItem")
        // The refresh only posts its reload 100 ms ahead. onViewCreated finishes on the main
        // thread before that post can run, so the adapter created below is already attached when
        // the reload starts.
        if (::compatActivity.isInitialized) {
            when (parentActivity) {
                "SavedActivity" -> refreshSaved()
                "BusinessCard" -> refreshBusinessCard()
                "DocumentScanner" -> refreshDocuments()
            }
        }

        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed during
        // the 500 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            var isConnected = false
            if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    // Only Wi-Fi, cellular or Ethernet transports count as connected. No active
                    // network, no capabilities, or any other transport leaves isConnected false.
                    isConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            }
            // The ad container is hidden on every path except two, both for non-premium users with
            // a nativeAdView present. One is a NewSavedActivity host. The other is any other host
            // whose list is non-empty. For example, a non-premium user on another host with 0
            // items has the container hidden.
            if (isConnected) {
                if (nativeAdView != null) {
                    if (activity is NewSavedActivity) {
                        if (preferences.isPremium()) {
                            (findCachedView(R.id.native_container) as FrameLayout).visibility =
                                View.GONE
                        } else {
                            if (!preferences.isPremium()) {
                                nat.loadNativeAd(
                                    requireActivity(),
                                    findCachedView(R.id.native_container) as FrameLayout,
                                    nativeAdView!!,
                                    getString(R.string.main_native_advance),
                                    preferences.isPremium(),
                                    false
                                )
                            } else {
                                (findCachedView(R.id.native_container) as FrameLayout).visibility =
                                    View.GONE
                            }

                        }
                    } else {
                        if (preferences.isPremium()) {
                            (findCachedView(R.id.native_container) as FrameLayout).visibility =
                                View.GONE
                        } else {
                            // The size is read once the 500 ms delay ends, so it counts whatever
                            // the reload has added by then.
                            if (mainItemList.size > 0) {
                                nat.loadNativeAd(
                                    requireActivity(),
                                    findCachedView(R.id.native_container) as FrameLayout,
                                    nativeAdView!!,
                                    getString(R.string.main_native_advance),
                                    preferences.isPremium(),
                                    false
                                )
                            } else {
                                (findCachedView(R.id.native_container) as FrameLayout).visibility =
                                    View.GONE
                            }
                        }
                    }
                } else {
                    (findCachedView(R.id.native_container) as FrameLayout).visibility =
                        View.GONE
                }
            } else {
                (findCachedView(R.id.native_container) as FrameLayout).visibility =
                    View.GONE
            }
        }
        // Each lookup below goes through findCachedView, so after the first call the same
        // RecyclerView comes from the cache.
        val favoriteRecyclerView = findCachedView(R.id.favorite_recyclerView) as RecyclerView
        favoriteRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = FavoritesAdapter(requireActivity(), requireContext(), mainItemList, preferences, this)
        (findCachedView(R.id.favorite_recyclerView) as RecyclerView).adapter = adapter
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Replaces the default divider drawable with the app's divider_layer resource.
        divider.setDrawable(resources.getDrawable(R.drawable.divider_layer, null))
        (findCachedView(R.id.favorite_recyclerView) as RecyclerView)
            .addItemDecoration(divider)
    }


    /**
     * Uses the same dispatch on parentActivity as onViewCreated, so other code can ask for a
     * reload without knowing the host.
     */
    override fun refreshForParent() {
        when (parentActivity) {
            "SavedActivity" -> refreshSaved()

            "BusinessCard" -> refreshBusinessCard()

            "DocumentScanner" -> refreshDocuments()
        }
    }
    /**
     * The flow has three branches. With no saved folder, the file is uploaded directly. Otherwise
     * newDoc picks the business-card folder (true) or the documents folder (false), and a Drive
     * check for the file name decides between uploading and showing a toast.
     */
    override fun upload(path: String, newDoc: Boolean) {
        // Takes everything from the last dot, so "scan.pdf" gives ".pdf"; a path with no dot makes
        // substring(-1) throw.
        val type = path.substring(path.lastIndexOf("."))
        Log.d("Path", "$path \n $type \n $newDoc")
        val file = File(path)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // No saved folder means no existence check is made. Only the MIME type choice is
                // done, and uploadFile runs on the main thread.
                if (preferences.getFolder() == null) {
                    withContext(Dispatchers.Main) {
                        if (type == ".pdf") {
                            driveMethods.uploadFile(newDoc, path, "application/pdf")
                        } else {
                            driveMethods.uploadFile(newDoc, path, "image/*")
                        }
                    }
                } else {
                    if (newDoc) {
                        driveMethods.findBusinessCardFolder()
                        val deferred = async {
                            // Waits 2000 ms after findBusinessCardFolder before calling fileExists
                            // with true for the business-card folder. The decision is then posted
                            // a further 3000 ms later. A new business card is therefore uploaded
                            // at least about 5 seconds after upload is called.
                            delay(2000)
                            val driveHelper = DriveHelper(requireContext(), preferences)
                            driveHelper.fileExists(
                                file.name.toString(), true
                            )
                        }
                        // Suspends on the IO context until fileExists returns its Boolean.
                        val res = deferred.await()
                        Log.d("Result", "is file exist : $res")
                        // This code runs on Dispatchers.IO, so the result is posted to the main
                        // looper. The toast is shown only while the fragment is still added,
                        // because requireContext throws once it is detached.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!res) {
                                // The third argument is the MIME type chosen from the extension.
                                driveMethods.uploadFile(newDoc, path, if (type == ".pdf") "application/pdf" else "image/*")

                            } else if (isAdded) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.file_already_uploaded),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }, 3000)
                    } else {
                        // Same steps as the branch above, but for the documents folder, with false
                        // passed to fileExists.
                        driveMethods.findDocumentsFolder()
                        val deferred = async {
                            delay(2000)
                            val driveHelper = DriveHelper(requireContext(), preferences)
                            driveHelper.fileExists(
                                file.name.toString(), false
                            )
                        }

                        val res = deferred.await()
                        Log.d("Result", "is file exist : $res")
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!res) {
                                driveMethods.uploadFile(newDoc, path, if (type == ".pdf") "application/pdf" else "image/*")

                            } else if (isAdded) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.file_already_uploaded),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }, 3000)
                    }
                }

            }
        }
    }
    /**
     * Returns the cached view when there is one. On a miss, the non-local return inside getOrPut
     * exits with null without storing anything, so a lookup made before the view exists, or for a
     * missing id, is tried again on the next call.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            view?.findViewById(viewId) ?: return null // Return null if findViewById fails
        }
    }
    /**
     * Maps view ids to found views. It is filled only by findCachedView and emptied only in
     * onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @SuppressLint("notifyDataSetChanged")
    fun refreshSaved() {
        // Empties the list now, then after 100 ms loads the favorites into it again.
        mainItemList.clear()
        Handler(Looper.getMainLooper()).postDelayed({
            // Uses the fragment's lifecycleScope, not the view's, so the load stays tied to the
            // fragment rather than to the current view.
            lifecycleScope.launch { loadAllFavorites() }

        }, 100)
    }

    @SuppressLint("notifyDataSetChanged")
    fun refreshBusinessCard() {
        mainItemList.clear()
        Handler(Looper.getMainLooper()).postDelayed({
            // Same clear-then-reload sequence as refreshSaved, with business-card favorites.
            lifecycleScope.launch { loadBusinessCardFavorites() }

        }, 100)
    }

    @SuppressLint("notifyDataSetChanged")
    fun refreshDocuments() {
        mainItemList.clear()
        Handler(Looper.getMainLooper()).postDelayed({
            // Same clear-then-reload sequence as refreshSaved, with document favorites.
            lifecycleScope.launch { loadDocumentFavorites() }

        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when arguments were supplied. If the "Activity" key is absent,
        // "DocumentScanner" is used.
        arguments?.let { parentActivity = requireArguments().getString("Activity", "DocumentScanner") }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        // These fields come straight from the inflated view, apart from the cache that
        // findCachedView uses.
        favoritesRecyclerView = view.findViewById(R.id.favorite_recyclerView)
        noFavoritesSaved = view.findViewById(R.id.no_favorite_item)
        // Null when the layout has no view with this id. onViewCreated then hides the ad
        // container.
        nativeAdView = view.findViewById(R.id.native_adView)
        return view
    }

    companion object {
        const val ZERO = 0
    }
}
