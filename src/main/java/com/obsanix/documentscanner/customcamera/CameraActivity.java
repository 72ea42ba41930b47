/*
 * Hosts the business-card screen: a pager with three tabs (scan, saved documents, favorites), and
 * hands picked images to CropperActivity. Before any view exists, attachBaseContext applies the
 * language stored in shared preferences. onCreate builds the pager, chooses the opening tab from
 * static flags set by SavedAdapter and FavoritesAdapter, and styles the tab labels.
 * onActivityResult handles images returned under request code 99 or 1. It writes single images to
 * JPEG files in the external cache and starts CropperActivity with either a file path or a list of
 * URIs.
 */
package com.obsanix.documentscanner.customcamera;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleKt;
import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.language.LocaleHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import app.saved.SavedAdapter;
import app.saved.FavoritesAdapter;

import app.scanner.SavedDocumentsFragment;
import app.scanner.FavoritesFragment;
import app.scanner.BusinessCardNewFragment;

public class CameraActivity extends AppCompatActivity {
    /**
     * URIs from a multi-image pick. The list is created in onCreate, then cleared and refilled on
     * each multiple selection, and sent to CropperActivity under the "multiple" extra.
     */
    public ArrayList<Object> selectedUris;

    /**
     * Maps the "Language" value saved under "My Preferences" to a locale code and wraps the base
     * context with it, so strings this activity loads are localized. The match is exact and
     * case-sensitive: "CZech" must be stored with that spelling, and any other or missing value
     * falls back to "en".
     */
    @Override
    public final void attachBaseContext(Context context) {
        String language2 = context.getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getString("Language", "English");
        String language;
        switch (language2) {
            case "French":
                language = "fr";
                break;

            case "Afrikaans":
                language = "af";
                break;

            case "Arabic":
                language = "ar";
                break;

            case "CZech":
                language = "cs";
                break;

            case "Dutch":
                language = "nl";
                break;

            case "German":
                language = "de";
                break;

            case "Greek":
                language = "el";
                break;

            // Hebrew and, below, Indonesian use the older codes iw and in, which are the forms
            // Java's Locale uses for these languages.
            case "Hebrew":
                language = "iw";
                break;

            case "Hindi":
                language = "hi";
                break;

            case "Indonesian":
                language = "in";
                break;

            case "Italian":
                language = "it";
                break;

            case "Japanese":
                language = "ja";
                break;

            case "Korean":
                language = "ko";
                break;

            case "Malay":
                language = "ms";
                break;

            case "Norwegian":
                language = "no";
                break;

            case "Persian":
                language = "fa";
                break;

            case "Portuguese":
                language = "pt";
                break;

            case "Russian":
                language = "ru";
                break;

            case "Spanish":
                language = "es";
                break;

            case "Thai":
                language = "th";
                break;

            case "Turkish":
                language = "tr";
                break;

            case "Chinese":
                language = "zh";
                break;

            case "Vietnamese":
                language = "vi";
                break;

            default:
                language = "en";
        }
        super.attachBaseContext(LocaleHelper.setLocale(context, language));
    }

    /**
     * Both request codes are checked independently, and a null result Intent is ignored for both.
     * Code 99 expects one image; code 1 accepts either one image or a multiple selection.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99&&null!= data) {
            Uri uri = data.getData();
            try {

                // The picked image is decoded and written out at JPEG quality 100 to the file from
                // getCropOutputFile, so CropperActivity receives a file path rather than a content
                // URI. On IOException the error is logged and no cropper is started.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                File file = getCropOutputFile();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                Intent intent = new Intent(CameraActivity.this,
                        CropperActivity.class);
                intent.putExtra("title", getString(R.string.business_card));

                intent.putExtra("file_path", file.getAbsolutePath());
                startActivity(intent);
                Log.d("CameraActivity","Ok");

            } catch (IOException e) {
                e.printStackTrace();
                Log.d("CameraActivity","exception");

            }
        }
        if (requestCode == 1&&data!=null) {

            Intent intent;
            // A single pick arrives in getData with no ClipData. Any ClipData sends the result to
            // the else branch, even when getData is also set.
            if ( data.getData()!=null && data.getClipData() == null) {

                Uri uri1 = data.getData();

                try {

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri1);
                    // Every single pick overwrites the same documentScanner.jpg in the external
                    // cache.
                    FileOutputStream stream = new FileOutputStream(new File(getExternalCacheDir(),"documentScanner.jpg"));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    // Returning here means CropperActivity is not started when reading or writing
                    // the image fails.
                    return;
                }
                intent = new Intent(this, CropperActivity.class);
                intent.putExtra("file_path", new File(getExternalCacheDir(),"documentScanner.jpg").getPath());
                intent.putExtra("title", getString(R.string.business_card));

            }
            else {
                // With neither a URI nor ClipData, nothing was picked, so nothing starts.
                if (data.getClipData() == null) {
                    return;
                }

                // Multiple selection: take the first two picked images
                ClipData imageClipData = data.getClipData();
                selectedUris.clear();
                // Math.min caps the loop at two: picking five images sends only the first two, and
                // picking one sends just that one.
                for (int i = 0; i < Math.min(2, imageClipData.getItemCount()); i++) {
                    Uri uri = imageClipData.getItemAt(i).getUri();
                    selectedUris.add(uri);
                }
                intent = new Intent(this, CropperActivity.class);
                intent.putExtra("title", getString(R.string.business_card));
                intent.putExtra("detail", "multiple");
                // Setting "detail" to "multiple" lets the receiver tell this case from the
                // single-image file_path case.
                intent.putStringArrayListExtra("multiple", (ArrayList) selectedUris);            }
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        selectedUris = new ArrayList<>();
        // The scan tab gets an empty Bundle, while the saved and favorites tabs share these args
        // carrying Activity=BusinessCard.
        Bundle   args= BundleKt.bundleOf(new kotlin.Pair<>("Activity", "BusinessCard"));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentPagerItems fragmentPagerItemAdapter = new FragmentPagerItems(CameraActivity.this);
        fragmentPagerItemAdapter.add(FragmentPagerItem.of(getString(R.string.scan), BusinessCardNewFragment.class, new Bundle())
        );
        fragmentPagerItemAdapter.add(FragmentPagerItem.of(getString(R.string.saved), SavedDocumentsFragment.class, args)
        );

        fragmentPagerItemAdapter.add(FragmentPagerItem.of(getString(R.string.favorites), FavoritesFragment.class, args)
        );
        CustomViewPager viewPager = findViewById(R.id.view_pager);

        FragmentPagerItemAdapter adp =new
                FragmentPagerItemAdapter(fragmentManager, fragmentPagerItemAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so with three tabs none of the
        // fragments is torn down when switching.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setAdapter(adp);

        // Static flags left by the adapters choose the opening tab, and each is reset once read.
        // SavedAdapter.isDirty is checked last, so when it and a favorites flag are both set, the
        // saved tab (1) wins over favorites (2).
        if (FavoritesAdapter.lastPosition==1){
            viewPager.setCurrentItem(2);
            FavoritesAdapter.lastPosition=0;
        }

        if (FavoritesAdapter.hasPendingRefresh) {
            viewPager.setCurrentItem(2);
            FavoritesAdapter.hasPendingRefresh=false;
        }
        if(SavedAdapter.isDirty){
            viewPager.setCurrentItem(1);
            SavedAdapter.isDirty=false;


        }


        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);

        viewPagerTab.setViewPager(viewPager);
        // color[0] stays 0, so in the loop only the first label (the scan tab) is yellow and the
        // rest are white.
        final int[] color = {0};
        LinearLayout viewPagerTabHost = (LinearLayout) viewPagerTab.getChildAt(0);
        Resources resource = getResources();
        AssetManager am = resource.getAssets();
        // Relies on SmartTabLayout holding its tabs in a LinearLayout at child 0 whose children
        // are TextViews. The font is loaded from assets once per tab.
        for (int i = 0, c = viewPagerTabHost.getChildCount(); i < c; i++) {
            TextView textView = (TextView) viewPagerTabHost.getChildAt(i);
            textView.setAllCaps(false);
            textView.setTypeface(Typeface.createFromAsset(am, "gilroy_semi_bold.ttf"));

            if (i == color[0]) {
                textView.setTextColor(getResources().getColor(R.color.yellow));


            } else {
                textView.setTextColor(getResources().getColor(R.color.white));

            }
        }
        // With swiping off, CustomViewPager ignores touches, so pages change only through tab
        // selection or setCurrentItem.
        viewPager.setSwipePagingEnabled(false);

    }
    /**
     * Returns crop.jpg in the external cache, or crop1.jpg when crop.jpg already exists. The
     * suffix is always 1, so later calls reuse crop1.jpg while crop.jpg is kept.
     */
    public final File getCropOutputFile() {
        File file = new File(getExternalCacheDir(), "crop.jpg");
        if (file.exists()) {
            file = new File(getExternalCacheDir(), "crop" + 1 + ".jpg");
        }
        return file;
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        }

    }
