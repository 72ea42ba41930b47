/*
 * Reads the ad and the activity from the AppOpen instance only when the body runs, so whatever
 * AppOpen holds at that moment is shown. The continuation given to the constructor is not kept. If
 * either value is null, nothing is shown and the body still finishes with Unit.
 */
package adtasks;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.obsanix.documentscanner.ads.AppOpen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body AppOpen launches on the main thread: shows the loaded app-open ad over the
 * current activity.
 */
public final class ShowAdTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppOpen appOpen;

    public ShowAdTask(AppOpen appOpen, Continuation<? super Unit> continuation) {
        this.appOpen = appOpen;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AppOpenAd ad = appOpen.appOpenAd;
        Activity activity = appOpen.currentActivity;
        if (ad != null && activity != null) {
            ad.show(activity);
        }
        return Unit.INSTANCE;
    }
}
