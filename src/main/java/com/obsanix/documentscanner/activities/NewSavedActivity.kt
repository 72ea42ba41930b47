/*
 * Shows the user's saved items in three swipeable tabs: two SavedDocumentsFragment pages, told
 * apart only by the "Activity" value in their argument bundle, and one FavoritesFragment page. The
 * UI locale is chosen in attachBaseContext from a stored language name, before onCreate runs.
 * onCreate builds the pager and picks the opening tab from static flags on FavoritesAdapter and
 * SavedAdapter, clearing the flag it used. Search and sort menu actions go to whichever fragment
 * sits on the current page. The menu and searchView fields exist only after onCreateOptionsMenu.
 * onResume may start loading an interstitial ad into the shared AdState.
 */
package com.obsanix.documentscanner.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.obsanix.documentscanner.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.ads.AdState
import ads.InterstitialLoadCallback
import app.ui.AppPreferences
import app.language.LocaleHelper
import androidx.core.content.ContextCompat
import app.listeners.EditorApplyNewSavedClickListener
import app.listeners.RotateOrPrivacyClickListener
import app.listeners.DismissAdOrRotateListener
import app.listeners.ApplyOrSaveClickListener
import app.listeners.BackOrNewSavedClickListener
import app.listeners.ImageEditClickListener
import app.saved.SavedAdapter
import app.saved.FavoritesAdapter
import app.scanner.SavedDocumentsFragment
import app.scanner.FavoritesFragment
import app.scanner.SearchTextListener
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import java.lang.reflect.Field

class NewSavedActivity : AppCompatActivity() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * One bundle is reused for every tab-selection analytics event instead of allocating a new one
     * each time.
     */
    val eventParams = Bundle()
    /**
     * Lazy, so the preferences object is built on first use in onCreate, once the activity has a
     * usable context.
     */
    private val appPreferences by lazy { AppPreferences(this) }
    lateinit var viewPager: ViewPager
    /**
     * Stays null until onCreateOptionsMenu runs, so onPageSelected reads it with a safe call and
     * skips the sort-visibility update until then.
     */
    var menu: Menu? = null
    /**
     * Also null until the menu is created; onOptionsItemSelected uses ?.let, so a search action
     * before that binds nothing.
     */
    var searchView: SearchView? = null
    lateinit var viewPagerTab: SmartTabLayout
    /**
     * Runs before onCreate, so every getString later in this activity resolves against the locale
     * set here.
     */
    override fun attachBaseContext(base: Context) {
        val sharedPreferences = base.getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
        Log.d("Language", sharedPreferences.getString("Language", "English")!!)
        val localeSet: String
        // The stored name must match a key exactly, including case; for example "German" gives
        // "de" and the stored "CZech" gives "cs". Any other name, such as "Polish", takes the else
        // branch, which attaches the unwrapped base context and keeps the system locale.
        when (sharedPreferences.getString("Language", "English")!!) {
            "French" -> localeSet = "fr"
            "German" -> localeSet = "de"
            "Italian" -> localeSet = "it"
            "Spanish" -> localeSet = "es"
            "Portuguese" -> localeSet = "pt"
            "Russian" -> localeSet = "ru"
            "Chinese" -> localeSet = "zh"
            "Japanese" -> localeSet = "ja"
            "Korean" -> localeSet = "ko"
            "Thai" -> localeSet = "th"
            "Vietnamese" -> localeSet = "vi"
            "Indonesian" -> localeSet = "in"
            "Malay" -> localeSet = "ms"
            "Turkish" -> localeSet = "tr"
            "Arabic" -> localeSet = "ar"
            "Persian" -> localeSet = "fa"
            "Hebrew" -> localeSet = "iw"
            "Afrikaans" -> localeSet = "af"
            "Dutch" -> localeSet = "nl"
            "Greek" -> localeSet = "el"
            "Norwegian" -> localeSet = "no"
            "CZech" -> localeSet = "cs"
            "Hindi" -> localeSet = "hi"
            "English" -> localeSet = "en"
            else -> return super.attachBaseContext(base)
        }
        super.attachBaseContext(LocaleHelper.setLocale(base, localeSet))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_saved)
        // After this call supportActionBar is backed by the toolbar, so the null check below
        // normally passes.
        setSupportActionBar(findViewById(R.id.new_saved_toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.saved))
            // Right-to-left languages get the mirrored navigation icon
            when (appPreferences.languageCode) {
                "ar", "fa", "iw" -> findViewById<Toolbar>(R.id.new_saved_toolbar)
                    .setNavigationIcon(R.drawable.ic_forward)

                else -> findViewById<Toolbar>(R.id.new_saved_toolbar)
                    .setNavigationIcon(R.drawable.ic_back)
            }
            findViewById<Toolbar>(R.id.new_saved_toolbar).setNavigationOnClickListener(
                EditorApplyNewSavedClickListener(
                    this,
                    1
                )
            )
            // Tint the toolbar's collapse icon white through its private field
            try {
                val toolbar = findViewById<Toolbar>(R.id.new_saved_toolbar)
                // Reflection on a private field of the toolbar class. Any failure lands in the
                // empty catch, which leaves the icon untinted instead of crashing. -0x1 is the
                // ARGB int with all bits set, which is opaque white.
                val f: Field = toolbar.javaClass.getDeclaredField("mCollapseIcon")
                f.isAccessible = true
                val navIcon = f.get(findViewById<Toolbar>(R.id.new_saved_toolbar)) as Drawable
                navIcon.setTint(-0x1)
            } catch (ignored: Exception) {
            }
        }
        firebaseAnalytics = Firebase.analytics
        // Counts every run of onCreate, including recreations such as a configuration change.
        MainActivity.launchCount++

        val activityData = Bundle()
        activityData.putString("Activity", "SavedActivity")
        val fbCardData = Bundle()
        fbCardData.putString("Activity", "SavedBusinessCard")
        val docActivityData = Bundle()
        docActivityData.putString("Activity", "SavedDocumentScaned")
        // The order of adding sets the page indices: 0 is docs, 1 is business cards, 2 is
        // favorites. The flag block, onPageSelected and onOptionsItemSelected all rely on these
        // indices.
        val pages = FragmentPagerItems(this)
        pages.add(
            FragmentPagerItem.of(
                getString(R.string.docs),
                SavedDocumentsFragment::class.java,
                docActivityData
            )
        )
        pages.add(
            FragmentPagerItem.of(
                getString(R.string.b_cards),
                SavedDocumentsFragment::class.java,
                fbCardData
            )
        )
        pages.add(
            FragmentPagerItem.of(
                getString(R.string.favorites),
                FavoritesFragment::class.java,
                activityData
            )
        )
        val adp = FragmentPagerItemAdapter(supportFragmentManager, pages)
        viewPager = findViewById(R.id.viewpager)
        // With three pages and a limit of 2, every page stays attached from any position. The
        // fragment lookups through instantiateItem therefore find live fragments.
        viewPager.setOffscreenPageLimit(2)
        viewPager.adapter = adp
        viewPagerTab = findViewById(R.id.viewPagertab)
        // Open the tab requested by the screen that started this one
        if (FavoritesAdapter.lastPosition == 1) {
            viewPager.currentItem = 2
            viewPagerTab.setViewPager(viewPager)
            FavoritesAdapter.lastPosition = 0
        } else if (FavoritesAdapter.hasPendingRefresh) {
            viewPager.currentItem = 2
            viewPagerTab.setViewPager(viewPager)
            FavoritesAdapter.hasPendingRefresh = false
        } else if (SavedAdapter.isSelectionMode) {
            viewPager.currentItem = 0
            viewPagerTab.setViewPager(viewPager)
            SavedAdapter.isSelectionMode = false
        } else if (SavedAdapter.isDirty) {
            viewPager.currentItem = 1
            viewPagerTab.setViewPager(viewPager)
            SavedAdapter.isDirty = false
        } else {
            viewPagerTab.setViewPager(viewPager)
        }

        // Each icon gets its own listener class, built with this activity and an integer argument
        // whose meaning is defined inside that class.
        findViewById<ImageView>(R.id.business_icon).setOnClickListener(
            RotateOrPrivacyClickListener(
                this,
                1
            )
        )
        findViewById<ImageView>(R.id.family_icon).setOnClickListener(DismissAdOrRotateListener(this, 2))
        findViewById<ImageView>(R.id.vip_icon).setOnClickListener(ApplyOrSaveClickListener(this, 1))
        findViewById<ImageView>(R.id.colleagues_icon).setOnClickListener(
            BackOrNewSavedClickListener(
                this,
                1
            )
        )
        findViewById<ImageView>(R.id.customers_icon).setOnClickListener(
            ImageEditClickListener(
                this,
                1
            )
        )


        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPx: Int
            ) {
                // Any swipe movement collapses an expanded search view. This matters because the
                // search listener was bound to the fragment of the page where search was opened.
                findViewById<Toolbar>(R.id.new_saved_toolbar).collapseActionView()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                val sortItem = menu?.findItem(R.id.sort)
                if (sortItem != null) {
                    // Sort is hidden on the favorites page, which matches the sort branch in
                    // onOptionsItemSelected having no case for position 2.
                    sortItem.isVisible = position != 2
                }
                eventParams.clear()
                when (position) {
                    0 -> {
                        // eventParams is shared across selections, so it is cleared before
                        // each event.
                        eventParams.putString(
                            "I001_saved_docs_button",
                            "user click on docs button in saved activity"
                        )
                        firebaseAnalytics.logEvent("I001_saved_docs_button", eventParams)
                    }

                    1 -> {
                        eventParams.putString(
                            "I002_saved_b_card_button",
                            "user click on business card from saved activity"
                        )
                        firebaseAnalytics.logEvent("I002_saved_b_card_button", eventParams)
                    }

                    2 -> {
                        eventParams.putString(
                            "I003_saved_favorites",
                            "user click on favorites button from saved activity"
                        )
                        firebaseAnalytics.logEvent("I003_saved_favorites", eventParams)
                    }
                }
            }
        })

        // Replaces the default back behaviour. FLAG_ACTIVITY_CLEAR_TOP clears the activities above
        // an existing MainActivity instance in the task, and finish removes this screen even if a
        // new MainActivity is created.
        onBackPressedDispatcher.addCallback {
            val intent = Intent(this@NewSavedActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    /**
     * Fetches the fragment of the current page through adapter.instantiateItem. The cast for each
     * position must agree with the page order set in onCreate, or it throws ClassCastException.
     * The method always returns the superclass result, so the selection is not marked as consumed
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.search) {
            when (viewPager.currentItem) {
                0 -> {
                    val doc =
                        viewPager.adapter!!
                            .instantiateItem(
                                viewPager,
                                viewPager.currentItem
                            ) as SavedDocumentsFragment
                    // The docs and business-card pages receive the SearchView and attach their own
                    // search handling through setupSearch.
                    searchView?.let { doc.setupSearch(it) }
                }

                1 -> {
                    val savplan =
                        viewPager.adapter!!
                            .instantiateItem(
                                viewPager,
                                viewPager.currentItem
                            ) as SavedDocumentsFragment
                    searchView?.let { savplan.setupSearch(it) }
                }

                2 -> {
                    val favoritesFragment =
                        viewPager.adapter!!
                            .instantiateItem(
                                viewPager,
                                viewPager.currentItem
                            ) as FavoritesFragment
                    // The favorites page is driven by a SearchTextListener wrapping that fragment,
                    // instead of a setup call on the fragment.
                    searchView?.setOnQueryTextListener(SearchTextListener(favoritesFragment))
                }
            }
        } else if (id == R.id.sort) {
            when (viewPager.currentItem) {
                0 -> {
                    val sortDocsFragment =
                        viewPager.adapter!!
                            .instantiateItem(
                                viewPager,
                                viewPager.currentItem
                            ) as SavedDocumentsFragment
                    // The same fragment class sorts different lists; the "Docs" and "BCard" keys
                    // tell it which one.
                    sortDocsFragment.showSortDialog("Docs")
                }

                1 -> {
                    val sortBusinessFragment =
                        viewPager.adapter!!
                            .instantiateItem(
                                viewPager,
                                viewPager.currentItem
                            ) as SavedDocumentsFragment
                    sortBusinessFragment.showSortDialog("BCard")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Loads only the first ad unit, at index INITIAL_STATE, and only for non-premium users when
     * AdState holds no ad and no load is running. isLoading is set before the request so a second
     * onResume in the meantime does not start a duplicate load.
     */
    public override fun onResume() {
        super.onResume()
        val interstitialArray = arrayOf(
            getString(R.string.main_interstitial1),
            getString(R.string.main_interstitial2),
            getString(R.string.main_interstitial3)
        )
        val interstitialList = listOf(*interstitialArray)
        val prefs = appPreferences
        if (!interstitialList.isEmpty() && !prefs.isPremium && AdState.interstitialAd == null && !AdState.isLoading) {
            AdState.isLoading = true
            InterstitialAd.load(
                this,
                interstitialList[INITIAL_STATE],
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
        }
    }

    /**
     * Keeps the menu for onPageSelected and keeps the search action view for
     * onOptionsItemSelected. It then styles the SearchView's inner text field and close button,
     * which it finds by the appcompat view ids.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu
        menuInflater.inflate(R.menu.groups_detail_menu, menu)
        val menuItem = menu.findItem(R.id.search)
        // The cast throws if the search item's action view is not an appcompat SearchView, so the
        // menu resource must declare that class.
        searchView = menuItem.actionView as SearchView
        val searchEditText: EditText = searchView!!.findViewById(R.id.search_src_text)
        searchEditText.setHintTextColor(Color.LTGRAY)
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.white))
        val closeButton: ImageView = searchView!!.findViewById(R.id.search_close_btn)
        closeButton.setImageResource(R.drawable.ic_baseline_close_24)
        searchView!!.queryHint = getString(R.string.search_here)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        /**
         * Used as the index into the interstitial ad unit list in onResume.
         */
        const val INITIAL_STATE = 0
        @JvmStatic
        fun openGroupsDetail(context: NewSavedActivity, name: String?) {
            val intent = Intent(context, GroupsDetailActivity::class.java)
            intent.putExtra("title", name)
            context.startActivity(intent)
        }
    }
}
