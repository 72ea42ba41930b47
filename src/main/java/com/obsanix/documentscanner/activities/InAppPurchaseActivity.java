/*
 * Sells four subscription plans. Each plan has its own PurchaseProcessor, built with the same key
 * resource and with this activity as its PurchaseHandler; all four are initialized in onCreate and
 * released in onDestroy. After billing reports it is initialized, each processor loads its product
 * and owned purchases, and activity results are offered to every processor. When a purchase
 * arrives, each processor is checked against its own product code, and every plan found is stored
 * as a flag in AppPreferences and logged to Firebase Analytics. GroupsActivity reads these flags
 * to decide whether to show ads.
 */
package com.obsanix.documentscanner.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.obsanix.documentscanner.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

import billing.PurchaseProcessor;

import handlers.CustomersClickListener;
import handlers.GoldPlanClickListener;
import handlers.PremiumPlanClickListener;
import handlers.SilverPlanClickListener;
import handlers.VipClickListener;

import prefs.AppPreferences;

public final class InAppPurchaseActivity extends AppCompatActivity implements PurchaseProcessor.PurchaseHandler {

    /**
     * Same lazily filled id-to-view cache as in GroupsActivity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public FirebaseAnalytics firebaseAnalytics;
    public AppPreferences preferences;
    public PurchaseProcessor basicPlan;
    public PurchaseProcessor silverPlan;
    public PurchaseProcessor goldPlan;
    public PurchaseProcessor platinumPlan;
    /**
     * Static, so one value is shared by every instance in the process.
     */
    public static boolean purchaseInProgress = false;

    /**
     * A null lookup result is not cached, so a missing view is searched for again on the next
     * call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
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
                super.attachBaseContext(context);
                return;
        }

        super.attachBaseContext(locale.LocaleContextWrapper.wrap(context, language));
    }

    @Override
    public void onBackPressed() {
        // Back always returns to a fresh MainActivity and finishes this screen, then calls
        // BackPressHandler.handle().
        Intent startIntent = new Intent(this, MainActivity.class);
        startActivity(startIntent);
        finish();
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);
        Toolbar mToolbar;
        mToolbar = (Toolbar) findCachedView(R.id.inapp_toolbar);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        // The toolbar's navigation click goes to a VipClickListener that holds this activity, and
        // the back icon is set after it.
        if (supportActionBar != null) {
            supportActionBar.s(getString(R.string.inapp_purchase));
            supportActionBar.m(true);

            ((androidx.appcompat.widget.Toolbar) findCachedView(R.id.inapp_toolbar)).setNavigationOnClickListener(new VipClickListener(this));
            ((androidx.appcompat.widget.Toolbar) findCachedView(R.id.inapp_toolbar)).setNavigationIcon(R.drawable.ic_back);
        }

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = analyticsktx.AnalyticsAccess.getAnalytics(firebasektx.FirebaseEntryPoint.INSTANCE);
        // Created before the processors are initialized, so it exists when purchase callbacks
        // write plan flags to it.
        preferences = new AppPreferences(this);

        // The four processors share one key resource and this same handler. Their callbacks
        // therefore arrive on the same methods below, and onBillingInitialized carries no sign of
        // which processor called it.
        basicPlan = new PurchaseProcessor(this,getResources().getString(R.string.key),this);
        basicPlan.initialize();
        silverPlan = new PurchaseProcessor(this, getResources().getString(R.string.key), this);
        silverPlan.initialize();
        goldPlan = new PurchaseProcessor(this, getResources().getString(R.string.key), this);
        goldPlan.initialize();
        platinumPlan = new PurchaseProcessor(this, getResources().getString(R.string.key), this);
        platinumPlan.initialize();

        // Started on a separate thread that receives this activity, and runs concurrently with the
        // button wiring below.
        Thread thread = new Thread(new androidx.emoji2.text.l_2(this));
        thread.start();

        ((Button) findCachedView(R.id.purchase_basic_plan)).setOnClickListener(new CustomersClickListener(this));
        ((Button) findCachedView(R.id.purchase_silver_plan)).setOnClickListener(new SilverPlanClickListener(this));
        ((Button) findCachedView(R.id.purchase_gold_plan)).setOnClickListener(new GoldPlanClickListener(this));
        ((Button) findCachedView(R.id.purchase_premium_plan)).setOnClickListener(new PremiumPlanClickListener(this));

    }

    @Override
    public void onBillingInitialized() {
        // Every initialization callback loads products and owned purchases for all four
        // processors, not just the one that reported. With four processors, these loads can repeat
        // once per callback.
        Log.d("InApp", "onBillingInitialized: ");

        String basic = getResources().getString(R.string.basic);
        String silver = getResources().getString(R.string.silver);
        String gold = getResources().getString(R.string.gold);
        // The platinum product id comes from the resource named platinium.
        String platinum = getResources().getString(R.string.platinium);

        basicPlan.loadProduct(basic, basicPlan.cachedProducts);
        basicPlan.loadOwnedPurchases();
        silverPlan.loadProduct(silver, silverPlan.cachedProducts);
        silverPlan.loadOwnedPurchases();
        goldPlan.loadProduct(gold, goldPlan.cachedProducts);
        goldPlan.loadOwnedPurchases();
        platinumPlan.loadProduct(platinum, platinumPlan.cachedProducts);
        platinumPlan.loadOwnedPurchases();
    }

    @Override
    public void onProductRestored() {
        // Only logs; nothing on this screen changes when purchases are restored.
        Log.d("InApp", "onProductRestored: ");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("InApp", "onBillingError: ");
        if (errorCode == 1){
            Log.d ("InApp", "cancel by user");
            Bundle extras = new Bundle();
            extras.putString("C015_inapp_purchase_cancel", "user cancel the purchase from inapp activity");
            firebaseAnalytics.logEvent("C015_inapp_purchase_cancel", extras);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each processor that returns false triggers its own super call. A result no processor
        // handles reaches super four times, and one handled by a single processor still reaches
        // super three times.
        if (!basicPlan.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (!silverPlan.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (!goldPlan.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (!platinumPlan.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // All four processors are released before the superclass tears down the activity.
        basicPlan.release();
        silverPlan.release();
        goldPlan.release();
        platinumPlan.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // productId is only logged. Each processor is queried for its own code: the 1, 3, 6 and 12
        // month codes set the basic, silver, gold and platinum flags, so one call can set several
        // flags. These flags are only ever set to true here. Because extras is shared, later
        // events carry earlier keys; for example, with basic and gold both owned, the gold event's
        // bundle holds both the C011 and C013 keys.
        Log.d("InApp", "onproduct purchase " + productId + " " + details);
        Bundle extras = new Bundle();
        if(basicPlan.isPurchased(getString(R.string.card_1month_code))){
            preferences.setBasicPlanPurchased(true);
            extras.putString("C011_inapp_basic_plan_purchased", "user purchased basic plan from inapp activity");
            firebaseAnalytics.logEvent("C011_inapp_basic_plan_purchased", extras);
        }
        if(silverPlan.isPurchased(getString(R.string.card_3month_code))){
            preferences.setSilverPlanPurchased(true);
            extras.putString("C012_inapp_silver_plan_purchased", "user purchased silver plan from inapp activity");
            firebaseAnalytics.logEvent("C012_inapp_silver_plan_purchased", extras);
        }
        if(goldPlan.isPurchased(getString(R.string.card_6month_code))) {
            extras.putString("C013_inapp_gold_plan_purchased", "user purchase gold plan");
            firebaseAnalytics.logEvent("C013_inapp_gold_plan_purchased", extras);
            preferences.setGoldPlanPurchased(true);
        }
        if(platinumPlan.isPurchased(getString(R.string.card_12month_code))) {
            extras.putString("C014_inapp_platinum_plan_purchased", "user purchase platinum plan");
            firebaseAnalytics.logEvent("C014_inapp_platinum_plan_purchased", extras);
            preferences.setPlatinumPlanPurchased(true);
        }
    }
}
