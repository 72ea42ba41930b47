package com.obsanix.documentscanner;

import android.content.Context;

import com.obsanix.documentscanner.ads.AppOpen;

import k2.a_2;
import k2.b_2;

import me.pqpo.smartcropperlib.SmartCropper;

public final class MyApplication extends b_2 {
    @Override
    public final void attachBaseContext(Context context) {
        // Runs before super.attachBaseContext, so keep this order.
        a_2.d(this);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // AppOpen registers its lifecycle hooks in its constructor. onStart is called here to
        // begin the first load.
        AppOpen appOpen = new AppOpen(this);
        appOpen.onStart();
        SmartCropper.buildImageDetector(this);
    }
}
