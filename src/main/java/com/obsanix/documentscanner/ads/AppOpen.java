/*
 * Manages one app-open ad for the whole process by tracking the current activity and the process
 * lifecycle. On each process start, onStart either begins a load through loadAd or launches
 * ShowAdTask over the current activity. loadAd stores the loaded ad, its load time and an
 * AppOpenAdCallback. That callback clears the ad after dismissal and loads the next one. The
 * static flags isShowingAd and adsDisabled are shared with other classes and gate both activity
 * tracking and showing.
 */
package com.obsanix.documentscanner.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adtasks.ShowAdTask;

import app.ui.AppPreferences;


import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.OnboardingActivity;
import com.obsanix.documentscanner.activities.SplashActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppOpen implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so other code can turn showing off. While this is true, onStart skips launching
     * ShowAdTask, but loading still happens.
     */
    public static boolean adsDisabled = false;
    /**
     * Set by AppOpenAdCallback when an ad appears and cleared on dismissal. While it is true,
     * onActivityCreated does not record new activities.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    public final Application application;
    public final AppPreferences connectivityHelper;
    public Activity currentActivity;
    /**
     * Prevents overlapping requests: it is set before AppOpenAd.load and cleared in either load
     * callback.
     */
    public boolean isLoading;
    /**
     * Wall-clock milliseconds of the last successful load, which loadAd compares against now to
     * judge whether the held ad is still fresh.
     */
    public long lastLoadTime;

    public AppOpen(Application application) {
        Intrinsics.checkNotNullParameter(application, "myApplication");
        this.application = application;
        // Per-activity callbacks keep currentActivity current, and the process observer makes
        // onStart fire on each ON_START of the app.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.connectivityHelper = new AppPreferences(application);
    }

    public final void loadAd() {
        boolean isFresh;
        if (this.appOpenAd != null) {
            // a loaded ad is reused for up to four hours
            long time = new Date().getTime() - this.lastLoadTime;
            // For example, an ad loaded 3 hours ago gives 10,800,000 ms, which is below
            // 14,400,000, so the method returns. After 5 hours (18,000,000 ms) it falls through
            // and requests a replacement, keeping the old ad until the new one arrives.
            if (time < 14400000L) {
                isFresh = true;
            } else {
                isFresh = false;
            }
            if (isFresh) {
                return;
            }
        }
        if (!this.isLoading) {
            this.isLoading = true;
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("Ad", "AppOpen Ad is FailedToLoad " + loadAdError.getMessage());
                    // Clearing isLoading lets the next loadAd call retry the request.
                    AppOpen.this.isLoading = false;
                    AppOpen.this.appOpenAd = null;
                }

                @Override
                public final void onAdLoaded(AppOpenAd appOpenAd) {
                    Intrinsics.checkNotNullParameter(appOpenAd, "appOpen");
                    super.onAdLoaded(appOpenAd);
                    AppOpen.this.appOpenAd = appOpenAd;
                    AppOpen.this.isLoading = false;
                    Log.d("Ad", "AppOpen is loaded");
                    AppOpenAd loadedAd = AppOpen.this.appOpenAd;
                    if (loadedAd != null) {
                        // The callback makes a dismissal clear this ad and start the next load.
                        loadedAd.setFullScreenContentCallback(new AppOpenAdCallback(AppOpen.this));
                    }
                    AppOpen.this.lastLoadTime = new Date().getTime();
                }
            };
            // The request is sent only when isPremium() returns false.
            if (!this.connectivityHelper.isPremium()) {
                AppOpenAd.load(this.application, this.application.getString(R.string.app_open1),
                        new AdRequest.Builder().build(), loadCallback);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        try {
            // With no ad held, this only starts a load and shows nothing on this start event.
            if (this.appOpenAd == null) {
                loadAd();
            } else if (!(this.currentActivity instanceof SplashActivity) && !(this.currentActivity instanceof AdActivity) && !(this.currentActivity instanceof OnboardingActivity) && !adsDisabled) {
                MainCoroutineDispatcher dispatchers = Dispatchers.getMain();
                // ShowAdTask receives this instance and runs in a fresh scope on the main
                // dispatcher.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatchers), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdTask(this, null));
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // While an ad is on screen, newly created activities are not recorded, so currentActivity
        // keeps pointing at the app's own screen.
        if (!isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any destroyed activity resets the field, even if it was not the recorded one.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Pause, stop, start and resume all record their activity, so the field holds whichever
        // activity changed state last.
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }
}
