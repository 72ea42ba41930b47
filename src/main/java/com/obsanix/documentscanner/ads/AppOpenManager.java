/*
 * Shows a full-screen app-open ad when the whole app returns to the foreground, by combining
 * process-level lifecycle events with per-activity callbacks. Activity callbacks keep
 * currentActivity pointing at the most recently started or resumed activity, and onStart uses it
 * to host the ad. loadAd fills appOpenAd asynchronously and stamps loadTime, which isAdAvailable
 * uses to expire cached ads. The static isShowingAd and interstitialLoaded flags are shared across
 * instances and gate showing.
 */
package com.obsanix.documentscanner.ads;

import adcallbacks.AppOpenContentCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.obsanix.documentscanner.MyApplication;
import com.obsanix.documentscanner.activities.GoogleAuthActivity;
import com.obsanix.documentscanner.activities.SplashActivity;

import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import app.ui.AppPreferences;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public final MyApplication application;
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    public  static boolean isShowingAd = false;
    public static boolean interstitialLoaded=false;
    public final AppPreferences adChecker;
    /**
     * Registers for both activity callbacks and process lifecycle events, so it should be built
     * once, with the application.
     */
    public AppOpenManager(MyApplication application ) {

        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        adChecker = new AppPreferences(application);

    }
    public void loadAd() {
        // Returns early while a fresh ad is cached, so the reload from onStart issues no request
        // in that case.
        if (isAdAvailable()) return;
        AppOpenAd.AppOpenAdLoadCallback loadCallback =new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd o) {
                appOpenAd = (AppOpenAd) o;
                // This timestamp is what isAdAvailable measures the ad's age against.
                loadTime = (new Date()).getTime();
                Log.d("AppOpenManager","ad loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure appOpenAd keeps its old value, and the next foreground start calls
                // loadAd again.
                Log.d("AppOpenManager","filed to load");
            }
        };
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this.application, "ca-app-pub-3940256099942544/3419835294", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }




    public boolean isAdAvailable() {
        // An ad counts as stale after 14400000 ms, which is four hours: one loaded at time t is
        // still available at t + 14399999 ms but not at t + 14400000.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < (long) 14400000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if(!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager","Will show ad.");

            AppOpenContentCallback fullScreenContentCallback =new AppOpenContentCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The splash and sign-in screens never host the ad, even though the callback is
            // already attached.
            if(!(currentActivity instanceof SplashActivity) && !(currentActivity instanceof GoogleAuthActivity) ){
                Log.d("AppOpenManager","is interstital loaded :"+interstitialLoaded);
                    // Premium users get no ad, and neither does a start while an interstitial is
                    // flagged as loaded.
                    if(!adChecker.isPremium() && !interstitialLoaded){
                        appOpenAd.show(currentActivity);

                    }
            }
        }else {
            // Reached when an ad is already showing or none is fresh, and it tries to refresh the
            // cache.
            Log.d("AppOpenManager","Can not show ad.");
            this.loadAd();
        }
        Log.d("AppOpenManager","onStart");
    }
    public Activity currentActivity;
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, until the next start or resume sets it again.
        currentActivity = null;
    }
}
