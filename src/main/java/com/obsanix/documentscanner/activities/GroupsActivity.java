/*
 * Shows the groups screen: it applies the stored language to the base context, sets up a toolbar
 * with back navigation, and shows an inline adaptive banner and loads an interstitial only when
 * none of the four plan flags in AppPreferences is set. Group loading is started as a
 * LoadGroupsCoroutine task in onCreate and again in every onResume, so the content is reloaded
 * whenever the screen comes back to the foreground. Back, from either the toolbar icon or the
 * system button, leads to MainActivity. View lookups go through findCachedView, which memoizes
 * them by resource id.
 */
package com.obsanix.documentscanner.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o_2;

import com.obsanix.documentscanner.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.AdLoadRequest;
import ads.BannerAdSize;
import ads.BannerAdView;

import handlers.BackNavigationListener;
import handlers.BusinessClickListener;
import handlers.ColleaguesClickListener;
import handlers.CustomersClickListener;
import handlers.FamilyClickListener;
import handlers.InterstitialCallback;
import handlers.LoadGroupsCoroutine;
import handlers.VipClickListener;

import prefs.AppPreferences;

import scopes.LifecycleScopes;

public final class GroupsActivity extends AppCompatActivity {

    /**
     * Holds view lookups keyed by resource id. findCachedView fills it lazily, and its entries
     * keep insertion order.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int DEFAULT_FLAG = 0;
    public int groupsFlag = DEFAULT_FLAG;
    public int groupsCounter= 0;

    public int groupsResultCode;
    public int groupsRequestCode;
    public Intent detailIntent;
    public int groupsIndex;

    public FirebaseAnalytics firebaseAnalytics;
    public BannerAdView adView;
    public interstitial.InterstitialAdUnit interstitialAd;
    public final Bundle extras = new Bundle();
    public AppPreferences preferences;

    /**
     * Returns the cached view for id i, or looks it up through the AppCompat delegate and stores
     * it. A missing view returns null and is not stored, so a later call repeats the lookup.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View e = getDelegate().findViewById(i);
        if (e == null) {
            return null;
        }
        map.put(Integer.valueOf(i), e);
        return e;
    }

    @Override
    public void attachBaseContext(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "My Preferences", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("Language", "English");
        Log.d("Language", language);
        switch (language) {
            case "English":
                language = "en";
                break;
            case "German":
                language = "de";
                break;
            case "French":
                language = "fr";
                break;
            case "Arabic":
                language = "ar";
                break;
            case "Afrikaans":
                language = "af";
                break;
            case "Persian":
                language = "fa";
                break;
            case "Turkish":
                language = "tr";
                break;
            case "Malay":
                language = "ms";
                break;
            case "Hindi":
                language = "hi";
                break;
            case "Greek":
                language = "el";
                break;
            case "Dutch":
                language = "nl";
                break;
            case "CZech":
                language = "cs";
                break;
            case "Thai":
                language = "th";
                break;
            case "Spanish":
                language = "es";
                break;
            case "Italian":
                language = "it";
                break;
            case "Japanese":
                language = "ja";
                break;
            case "Russian":
                language = "ru";
                break;
            case "Portuguese":
                language = "pt";
                break;
            case "Indonesian":
                language = "in";
                break;
            case "Norwegian":
                language = "no";
                break;
            case "Vietnamese":
                language = "vi";
                break;
            case "Chinese":
                language = "zh";
                break;
            case "Korean":
                language = "ko";
                break;
            case "Hebrew":
                language = "iw";
                break;
            default:
                // A name missing from the list attaches the unwrapped context and returns, so the
                // wrapped attach below is skipped.
                super.attachBaseContext(context);
                return;
        }

        super.attachBaseContext(locale.LocaleContextWrapper.wrap(context, language));
    }

    @Override
    public void onBackPressed() {
        Intent startIntent = new Intent(this, MainActivity.class);
        startActivity(startIntent);
        finish();
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);

        // Must be created before the plan checks below read the subscription flags.
        preferences = new AppPreferences(this);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = analyticsktx.AnalyticsAccess.getAnalytics(firebasektx.FirebaseEntryPoint.INSTANCE);

        detailIntent = new Intent(this, GroupsDetailActivity.class);

        Toolbar mToolbar;
        mToolbar = (Toolbar) findCachedView(R.id.groups_toolbar);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        // Title and navigation are set only when an action bar was installed from the toolbar. The
        // back icon's listener receives this activity.
        if (supportActionBar != null) {
            supportActionBar.s(getString(R.string.groups));
            supportActionBar.m(true);

            ((Toolbar) findCachedView(R.id.groups_toolbar)).setNavigationIcon(R.drawable.ic_back);
            ((Toolbar) findCachedView(R.id.groups_toolbar)).setNavigationOnClickListener(new BackNavigationListener(this));
        }

        //banner ad for groups activity
        adView = new BannerAdView(this);
        ((FrameLayout) findCachedView(R.id.inline_adaptive)).addView(adView);
        // Here when app is not subscribed yet
        if (!preferences.isBasicPlanPurchased() && !preferences.isSilverPlanPurchased() && !preferences.isGoldPlanPurchased() && !preferences.isPlatinumPlanPurchased()) {
            // Reached only for users with no plan. A subscriber still gets the empty BannerAdView
            // added to the layout above, but it never loads.
            String adUnitId = getString(R.string.inline_adaptive);
            adView.setAdUnitId(adUnitId);
            //here fetching screen Width
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            //here setting up banner add
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts pixel width to dp. For example, 1080 px at density 2.75 gives 392.7, which
            // rounds to 393. The size is built with height 0, then capped by maxHeight 250 and
            // marked inline adaptive.
            float adWidthDp = widthPixels / density;
            // A zero width over a zero density gives NaN, and Math.round would silently return 0
            // for it; this throws instead.
            if (Float.isNaN(adWidthDp)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            int adWidth = Math.round(adWidthDp);
            BannerAdSize adSize = new BannerAdSize(adWidth,0);
            adSize.maxHeight = 250;
            adSize.inlineAdaptive = true;
            adView.setAdSize(adSize);
            //here loading the ad
            AdLoadRequest adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
            // The listener is attached before loadAd so it observes the outcome of this load.
            adView.setAdListener(new adlisteners.BannerAdListener());
            adView.loadAd(adRequest);
        }

        // Here when app is not subscribed yet
        if (!preferences.isBasicPlanPurchased() && !preferences.isSilverPlanPurchased() && !preferences.isGoldPlanPurchased() && !preferences.isPlatinumPlanPurchased()) {
            // Uses the same four-flag condition as the banner. The interstitial uses the
            // saved_interstitial unit id and reports to an InterstitialCallback that holds this
            // activity.
            AdLoadRequest adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
            interstitial.InterstitialAdUnit.load(this, getString(R.string.saved_interstitial), adRequest, new InterstitialCallback(this));
        }

        // Starts group loading on the scope returned for this activity. Because onResume also
        // starts it, a first open runs the load twice: once here and once from onResume.
        o_2.b(LifecycleScopes.getLifecycleScope(this), null, 0, new LoadGroupsCoroutine(this, null), 3, null);

        //to set the events on layouts
        ((RelativeLayout) findCachedView(R.id.business)).setOnClickListener(new BusinessClickListener(this));
        ((RelativeLayout) findCachedView(R.id.family)).setOnClickListener(new FamilyClickListener(this));
        ((RelativeLayout) findCachedView(R.id.vip)).setOnClickListener(new VipClickListener(this));
        ((RelativeLayout) findCachedView(R.id.colleagues)).setOnClickListener(new ColleaguesClickListener(this));
        ((RelativeLayout) findCachedView(R.id.customers)).setOnClickListener(new CustomersClickListener(this));
    }

    @Override
    public void onResume() {
        // Reloads groups every time the activity resumes, including after returning from another
        // screen, before the superclass onResume runs.
        o_2.b(LifecycleScopes.getLifecycleScope(this), null, 0, new LoadGroupsCoroutine(this, null), 3, null);
        super.onResume();
    }
}
