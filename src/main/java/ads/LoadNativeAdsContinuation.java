/*
 * Coroutine body that runs a native ad request off the main thread. It holds the arguments of
 * loadNativeAd, and invoke copies them into a fresh instance through create before running
 * invokeSuspend, so each run has its own state. invokeSuspend has no suspension point: it builds
 * an AdLoader wired to NativeAdLoadedHandler and NativeAdLoadListener, starts the request and
 * returns at once.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.ResultKt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.obsanix.documentscanner.ads.admob.AdmobNative$loadNativeAds$1$1", f = "AdmobNative.kt", l = {}, m = "invokeSuspend")
public final class LoadNativeAdsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Activity activity;
    public final String adUnitId;
    public final AdmobNative admobNative;
    public final FrameLayout layout;
    public final NativeAdView view;
    // Carries the isUnifiedLayout argument unchanged, deciding later whether displayNativeAd binds
    // a media view.
    public final boolean showMedia;

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((LoadNativeAdsContinuation) (Continuation) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadNativeAdsContinuation(this.activity, this.adUnitId, this.admobNative, this.layout, this.view, this.showMedia, (Continuation) continuation);
    }

    public LoadNativeAdsContinuation(Activity activity, String adUnitId, AdmobNative admobNative, FrameLayout layout, NativeAdView adLayout, boolean isUnifiedLayout, Continuation<? super LoadNativeAdsContinuation> continuation) {
        // Arity 2 matches Function2: the scope plus the completion continuation.
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.admobNative = admobNative;
        this.layout = layout;
        this.view = adLayout;
        this.showMedia = isUnifiedLayout;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure; invoke starts it with Unit, so
        // this passes.
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        // The ad itself goes to NativeAdLoadedHandler, which stores it; the AdListener below
        // receives lifecycle events and does the displaying.
        AdLoader.Builder builder = new AdLoader.Builder(activity, this.adUnitId).forNativeAd(new NativeAdLoadedHandler(activity, this.admobNative));
        Activity activity2 = this.activity;
        AdmobNative admobNative = this.admobNative;
        FrameLayout frameLayout = this.layout;
        NativeAdView nativeAdView = this.view;
        AdListener adListener = new NativeAdLoadListener(admobNative, frameLayout, activity2, nativeAdView, this.showMedia);
        // Sets where the AdChoices overlay is placed on the native ad.
        NativeAdOptions build = new NativeAdOptions.Builder().setAdChoicesPlacement(1).build();
        AdLoader build2 = builder.withAdListener(adListener).withNativeAdOptions(build).build();
        AdRequest build3 = new AdRequest.Builder().build();
        // loadAd only starts the request; results arrive through the two listeners after this
        // method has returned Unit.
        build2.loadAd(build3);
        return Unit.INSTANCE;
    }
}
