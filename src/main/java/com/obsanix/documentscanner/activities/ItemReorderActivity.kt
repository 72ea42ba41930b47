/*
 * Lets the user reorder pages in a three-column grid by drag and drop, then returns the reordered
 * list to the caller. The pages arrive in the "multiPage" intent extra, and ItemTouchCallback
 * reports moves and drags through the GroupsViewCallbacks methods. onItemMoved keeps the list, the
 * adapter and the files in step. Each move's file swaps are queued on a single-thread executor, so
 * they run in move order off the UI thread; onDestroy shuts it down. A native ad is requested for
 * non-premium users when a Wi-Fi, cellular or Ethernet network is active.
 */
package com.obsanix.documentscanner.activities

import ads.AdmobNative
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obsanix.documentscanner.R
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Collections
import app.language.LocaleHelper
import app.listeners.ImageFileSwapTask
import app.listeners.RotateLeftOrDoneListener
import app.saved.GroupsViewCallbacks
import app.saved.ItemTouchCallback
import app.saved.ReorderAdapter
import app.ui.AppPreferences

class ItemReorderActivity : AppCompatActivity(), GroupsViewCallbacks {

    // Properties
    private lateinit var preferences: AppPreferences
    /**
     * Shared by the adapter and onItemMoved; its order at back press is exactly what the caller
     * receives.
     */
    lateinit var result: ArrayList<Any>
    private lateinit var adapter: ReorderAdapter
    /**
     * One worker thread, so queued swap batches never overlap and run in the order they were
     * submitted.
     */
    private val fileSwaps = java.util.concurrent.Executors.newSingleThreadExecutor()
    private val adHelperLazy by lazy { AdmobNative() }


    /**
     * Same name-to-code mapping as HistoryActivity. For an unlisted name, the else branch attaches
     * the unchanged context and returns early, so super.attachBaseContext runs once either way.
     */
    override fun attachBaseContext(newBase: Context) {
        val pref = newBase.getSharedPreferences("My Preferences", MODE_PRIVATE)
        val langPref = pref.getString("Language", "English")
        Log.d("Language", langPref!!)
        super.attachBaseContext(
            LocaleHelper.setLocale(
                newBase, when (pref.getString("Language", "English")!!) {
                    "English" -> "en"
                    "German" -> "de"
                    "Spanish" -> "es"
                    "French" -> "fr"
                    "Italian" -> "it"
                    "Portuguese" -> "pt"
                    "Turkish" -> "tr"
                    "Russian" -> "ru"
                    "Hindi" -> "hi"
                    "Arabic" -> "ar"
                    "Dutch" -> "nl"
                    "Indonesian" -> "in"
                    "CZech" -> "cs"
                    "Japanese" -> "ja"
                    "Thai" -> "th"
                    "Korean" -> "ko"
                    "Malay" -> "ms"
                    "Norwegian" -> "no"
                    "Persian" -> "fa"
                    "Chinese" -> "zh"
                    "Vietnamese" -> "vi"
                    "Hebrew" -> "iw"
                    "Afrikaans" -> "af"
                    "Greek" -> "el"
                    else -> return super.attachBaseContext(newBase)
                }
            )
        )

    }

    /**
     * Moves an item by a chain of adjacent swaps, so the items in between shift by one instead of
     * trading places with the end item. For example, moving 1 to 4 swaps (1,2), (2,3), (3,4): the
     * item lands at 4 and the former items 2–4 move to 1–3. Moving 4 to 1 swaps (4,3), (3,2),
     * (2,1).
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i2 in fromPosition until toPosition) {
                Collections.swap(result, i2, i2 + 1)
            }
        } else {
            for (i2 in fromPosition downTo toPosition + 1) {
                Collections.swap(result, i2, i2 - 1)
            }
        }
        // Reporting a single move rather than a full data change lets the grid animate the drag in
        // place.
        adapter.notifyItemMoved(fromPosition, toPosition)
        // The matching file swaps run on one background thread to keep file work off the UI thread,
        // in move order, as the same adjacent swaps as the list.
        val step = if (fromPosition < toPosition) 1 else -1
        // The task captures the two positions as values, so later moves do not alter a batch
        // already queued. For example, 1→4 runs ImageFileSwapTask for (1,2), (2,3) and (3,4).
        fileSwaps.execute { var i = fromPosition; while (i != toPosition) { ImageFileSwapTask(i, i + step, this).run(); i += step } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_reorder)

        preferences = AppPreferences(this)
        // Initialize preferences and toolbar
        setSupportActionBar(findViewById(R.id.reoder_item_toolbar))
        supportActionBar?.apply {
            title = getString(R.string.reorder_pages)
            val isRTL = when (preferences.getLanguageCode()) {
                "ar", "iw", "fa" -> true
                else -> false
            }
            findViewById<androidx.appcompat.widget.Toolbar>(R.id.reoder_item_toolbar).apply {
                setNavigationIcon(
                    if (isRTL) R.drawable.ic_forward
                    else R.drawable.ic_back
                )
                setNavigationOnClickListener(RotateLeftOrDoneListener(this@ItemReorderActivity, 1))
            }

        }

        // Initialize list and adapter
        result = intent.getSerializableExtra("multiPage") as ArrayList<Any>
        // The adapter is given result itself, the same list that onItemMoved reorders.
        adapter = ReorderAdapter(this, result)

        // Set up RecyclerView
        findViewById<RecyclerView>(R.id.reoder_item_recyclerview).run {
            layoutManager = GridLayoutManager(this@ItemReorderActivity, 3)
        }

        // Set drag and drop helper
        val callback = ItemTouchCallback(this as GroupsViewCallbacks)
        val dragDropHelper = ItemTouchHelper(callback)
        dragDropHelper.attachToRecyclerView(findViewById(R.id.reoder_item_recyclerview))
        findViewById<RecyclerView>(R.id.reoder_item_recyclerview).adapter = adapter

        // Back press writes result into the launching intent as "multiple", sets RESULT_OK and
        // finishes, so leaving by back always reports success.
        onBackPressedDispatcher.addCallback {
            setResult(RESULT_OK, intent.apply { putExtra("multiple", result) })
            finish()
        }

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = network?.let { cm.getNetworkCapabilities(it) }

        val hasActiveNetwork = capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        if (hasActiveNetwork) {
            val adView: NativeAdView = findViewById(R.id.native_adView)

            // Unlike HistoryActivity, there is no delay and no loaded-ad count check: any online
            // non-premium user gets the container shown and an ad requested.
            if (!preferences.isPremium()) {
                findViewById<FrameLayout>(R.id.native_container).visibility = View.VISIBLE
                adHelperLazy.loadNativeAd(
                    this@ItemReorderActivity,
                    findViewById(R.id.native_container),
                    adView,
                    getString(R.string.main_native_advance),
                    preferences.isPremium(),
                    false
                )
            } else {
                findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE
            }
        } else {
            findViewById<FrameLayout>(R.id.native_container).visibility = View.GONE
        }
    }

    override fun onDragStarted(holder: ReorderAdapter.ReorderViewHolder?) {
        // Marks the dragged cell with a background colour; a null holder is ignored.
        holder?.itemView?.setBackgroundColor(Color.parseColor("#e9eff4"))

    }

    override fun onDragFinished(holder: ReorderAdapter.ReorderViewHolder?) {
        // Resets the cell background to white when the drag ends.
        holder?.itemView?.setBackgroundColor(Color.WHITE)
    }

    /**
     * Handle activity destruction
     */
    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets swaps already queued finish but accepts no new ones after the activity is
        // destroyed.
        fileSwaps.shutdown()
    }

}
