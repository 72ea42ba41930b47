/*
 * Hosts a fullscreen three-tab pager (scan, saved, favorites) and applies the language stored in
 * shared preferences before the activity's resources load. attachBaseContext runs first: it maps
 * the stored language name to a locale code and wraps the base context with it. onCreate then
 * builds the pager and picks the starting tab from static flags on SavedAdapter and
 * FavoritesAdapter, clearing each flag it reads so it takes effect once. The tab strip's first tab
 * is styled before the strip is bound to the pager.
 */
package com.obsanix.documentscanner.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.obsanix.documentscanner.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import app.language.LocaleHelper
import app.saved.FavoritesAdapter
import app.saved.SavedAdapter
import app.scanner.DocumentScannerFragment
import app.scanner.FavoritesFragment
import app.scanner.SavedDocumentsFragment
import app.util.ViewUtils

class DocumentScannerActivity : AppCompatActivity() {

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_document_scanner)

        // Only the saved and favorites fragments get this "Activity" argument; the scan fragment
        // is created without arguments.
        val bundle = Bundle()
        bundle.putString("Activity", "DocumentScanner")

        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager, FragmentPagerItems(
                this
            ).apply {
                add(FragmentPagerItem.of(getString(R.string.scan), DocumentScannerFragment::class.java))
                add(FragmentPagerItem.of(getString(R.string.saved), SavedDocumentsFragment::class.java,bundle))
                add(FragmentPagerItem.of(getString(R.string.favorites), FavoritesFragment::class.java,bundle))


            }
        )

        val pager = findViewById<ViewPager>(R.id.viewpager)
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created while swiping.
        pager.offscreenPageLimit=2
        pager.adapter = adapter

        // These four checks run in order, so a later match overrides an earlier tab choice; for
        // example, with isDocumentDeleted and hasPendingRefresh both set, the pager ends on tab 2.
        if(SavedAdapter.isDocumentDeleted){
            SavedAdapter.isDocumentDeleted =false
            pager.currentItem=1
        }

        if(FavoritesAdapter.lastPosition==1 ){
            pager.currentItem=2
            FavoritesAdapter.lastPosition =0
        }

        if(FavoritesAdapter.hasPendingRefresh){
            pager.currentItem = 2
            FavoritesAdapter.hasPendingRefresh = false
        }
        if(SavedAdapter.isSelectionMode){
            pager.currentItem=1
            SavedAdapter.isSelectionMode =false
        }

        val viewPagerTab = findViewById<SmartTabLayout>(R.id.viewPagertab)
        val layout = viewPagerTab.getChildAt(0) as LinearLayout
        // The first tab inside the strip's LinearLayout child is styled before setViewPager binds
        // the strip to the pager.
        ViewUtils.selectTab(layout, 0, resources)

        viewPagerTab.setViewPager(pager)
    }

    override fun attachBaseContext(base: Context?) {
        // The preferences file "My Preferences" supplies the language, and a missing "Language"
        // key defaults to "English", which maps to "en".
        val sharedPreferences = base!!.getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
        val value = sharedPreferences.getString("Language", "English")!!
        Log.d("Language", value)
        val language = sharedPreferences.getString("Language", "English")!!
        // Matching is exact and case-sensitive, so only the stored string "CZech" yields "cs".
        val localeCode = when (language) {
            "English" -> "en"
            "Hindi" -> "hi"
            "Arabic" -> "ar"
            "Afrikaans" -> "af"
            "Spanish" -> "es"
            "Italian" -> "it"
            "German" -> "de"
            "French" -> "fr"
            "Japanese" -> "ja"
            "Chinese" -> "zh"
            "Hebrew" -> "iw"
            "Norwegian" -> "no"
            "Portuguese" -> "pt"
            "Russian" -> "ru"
            "Turkish" -> "tr"
            "Dutch" -> "nl"
            "Greek" -> "el"
            "Korean" -> "ko"
            "Malay" -> "ms"
            "Thai" -> "th"
            "Vietnamese" -> "vi"
            "Indonesian" -> "in"
            "Persian" -> "fa"
            "CZech" -> "cs"


            else -> {
                // For an unlisted name, the unchanged base context is attached and the method
                // returns, so setLocale is skipped.
                super.attachBaseContext(base)
                return
            }

        }

        super.attachBaseContext(LocaleHelper.setLocale(base, localeCode))

    }
}
