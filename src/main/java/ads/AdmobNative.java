/*
 * Loads and shows one cached native ad inside a FrameLayout. loadNativeAd hides the container for
 * a purchased app or an empty unit id, shows an already cached ad at once, and otherwise starts a
 * coroutine on the IO dispatcher that builds the ad loader. The loader's handlers write the
 * nativeAd field and call back into displayNativeAd, which binds the ad's assets to the given
 * NativeAdView. The nativeAd field is the state these classes share: it is set when an ad arrives
 * and cleared on failure or impression.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsanix.documentscanner.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdmobNative {

    /**
     * Log tag, also read by NativeAdLoadListener so both classes log under the same tag.
     */
    public final String tag = "Ad";

    /**
     * Last ad stored by NativeAdLoadedHandler; null means nothing is cached, which makes
     * displayNativeAd do nothing and makes loadNativeAd request a new ad.
     */
    public NativeAd nativeAd;

    /**
     * Binds the cached ad to adView and makes adView the only child of fl; isUnifiedLayout decides
     * whether a media view is bound. Any exception inside is caught and logged, so a failure
     * leaves fl as far as the steps before it got.
     */
    public final void displayNativeAd(Activity activity, FrameLayout fl, NativeAdView adView, boolean isUnifiedLayout) {
        if (activity == null) return;
        try {
            NativeAd nAd = this.nativeAd;
            if (nAd != null) {
                // Clearing fl first keeps repeated calls, such as a cached display followed by a
                // fresh load, from stacking several ad views.
                fl.removeAllViews();
                fl.addView(adView);
                adView.setVisibility(View.VISIBLE);
                if (isUnifiedLayout) {
                    // Only the unified layout is expected to hold a media view; if R.id.ad_media
                    // is some other view type the cast throws and the catch below absorbs it.
                    View adMediaView = adView.findViewById(R.id.ad_media);
                    MediaView mediaView = (MediaView) adMediaView;
                    adView.setMediaView(mediaView);
                    // MediaView adds its image children later, so the listener sets
                    // adjustViewBounds on each one as it is added.
                    mediaView.setOnHierarchyChangeListener(new ChildAdjustListener());
                }
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_icon));
                View headlineView = adView.getHeadlineView();
                // Selecting the headline lets a marquee-ellipsized TextView scroll.
                if (headlineView != null) {
                    ((TextView) headlineView).setText(nAd.getHeadline());
                    ((TextView) headlineView).setSelected(true);
                }
                View bodyView = adView.getBodyView();
                if (bodyView != null) {
                    if (nAd.getBody() == null) {
                        // INVISIBLE rather than GONE keeps the slot's space, so the layout does
                        // not shift when an asset is missing.
                        bodyView.setVisibility(View.INVISIBLE);
                    } else {
                        bodyView.setVisibility(View.VISIBLE);
                        ((TextView) bodyView).setText(nAd.getBody());
                    }
                }
                View callToActionView = adView.getCallToActionView();
                if (callToActionView != null) {
                    if (nAd.getCallToAction() == null) {
                        callToActionView.setVisibility(View.INVISIBLE);
                    } else {
                        callToActionView.setVisibility(View.VISIBLE);
                        ((TextView) callToActionView).setText(nAd.getCallToAction());
                    }
                }
                View iconView = adView.getIconView();
                if (iconView != null) {
                    if (nAd.getIcon() == null) {
                        iconView.setVisibility(View.INVISIBLE);
                    } else {
                        NativeAd.Image icon = nAd.getIcon();
                        ((ImageView) iconView).setImageDrawable(icon != null ? icon.getDrawable() : null);
                        ((ImageView) iconView).setVisibility(View.VISIBLE);
                    }
                }
                // The advertiser view is not assigned in this method, so it is whatever adView
                // already had; its text is filled when present but the view is always hidden.
                View advertiserView = adView.getAdvertiserView();
                if (advertiserView != null) {
                    if (nAd.getAdvertiser() != null) {
                        ((TextView) advertiserView).setText(nAd.getAdvertiser());
                    }
                    advertiserView.setVisibility(View.GONE);
                }
                // Registering the ad is done last, after every asset view has been assigned and
                // filled.
                adView.setNativeAd(nAd);
                Unit unit = Unit.INSTANCE;
            }
        }
        catch (Exception e) {
            Log.d(tag, "displayNativeAd: " + e.getMessage());
        }
    }

    /**
     * Chooses between hiding the container, reusing the cached ad, or starting a background load;
     * a new ad arrives later through NativeAdLoadedHandler and NativeAdLoadListener, not before
     * this method returns.
     */
    public final void loadNativeAd(Activity activity, FrameLayout fl, NativeAdView adLayout, String adId, boolean isAppPurchased, boolean isUnifiedLayout) {
        // Exception handler that only logs; registered under CoroutineExceptionHandler.Key so the
        // launched coroutine hands uncaught throwables to it.
        final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            @Override
            public final void handleException(CoroutineContext context, Throwable throwable) {
                Log.d(tag, String.valueOf(throwable));
            }

            public LoggingExceptionHandler() {
                super(CoroutineExceptionHandler.Key);
            }
        }

        final LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler();
        if (activity == null) return;
        String string = tag;
        // A null adId throws at length() inside this try and ends in the catch, which hides the
        // container as well.
        try {
            // Purchased apps and empty ad unit ids show no native ad
            if (isAppPurchased || adId.length() <= 0) {
                fl.setVisibility(View.GONE);
                Log.d(string, "isAppPurchased = " + isAppPurchased);
                return;
            }
            fl.setVisibility(View.VISIBLE);
            // A cached ad is shown directly with no new request.
            if (this.nativeAd != null) {
                Log.d(string, "Native is already loaded");
                displayNativeAd(activity, fl, adLayout, isUnifiedLayout);
                Unit unit = Unit.INSTANCE;
                return;
            }
            // Each call creates a new scope that is not kept, so the launched load cannot be
            // cancelled from here; the continuation starts with a null completion because launch
            // supplies one through create.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(exceptionHandler)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadNativeAdsContinuation(activity, adId, this, fl, adLayout, isUnifiedLayout, null));
        }
        catch (Exception e) {
            fl.setVisibility(View.GONE);
            Log.d(string, String.valueOf(e));
        }
    }
}
