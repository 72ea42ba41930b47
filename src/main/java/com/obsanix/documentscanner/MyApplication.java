/*
 * Application entry point. attachBaseContext installs MultiDex before the base context is
 * attached. onCreate creates the app-open ad manager, triggers its first load or show through
 * onStart, then builds SmartCropper's image detector.
 */
package com.obsanix.documentscanner;

import android.content.Context;

import com.obsanix.documentscanner.ads.AppOpen;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import me.pqpo.smartcropperlib.SmartCropper;

public final class MyApplication extends MultiDexApplication {
    @Override
    public final void attachBaseContext(Context context) {
        MultiDex.install(this);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppOpen appOpen = new AppOpen(this);
        appOpen.onStart();
        SmartCropper.buildImageDetector(this);
    }
}
