/*
 * Handles two click actions chosen by an int code: code 0 starts a crop on an EditorActivity
 * target, and any other code dismisses a Dialog target. A crop click logs an analytics event and
 * clears the filter-applied flag. If all four page lists are empty it switches the screen into
 * inline crop mode. Otherwise it hands off to EditorCropHandler, sometimes after showing an
 * interstitial ad. A shared static counter in AdState decides when the ad appears.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.croplib.CropImage;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import app.util.ViewUtils;
import app.util.flow.ToolbarHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EditorButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EditorButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                EditorActivity activity = (EditorActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The event key is written into the activity's shared bundle before logEvent, so
                // the bundle sent also carries any keys put there earlier.
                activity.analyticsBundle.putString("H025_editor_crop_button", "user click on crop button in editor");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H025_editor_crop_button", activity.analyticsBundle);
                // A crop resets the flag, so a filter applied before cropping is no longer marked
                // as applied.
                if (activity.isFilterApplied) {
                    activity.isFilterApplied = false;
                }
                ArrayList<Object> multiPage = activity.multiPage;
                if (multiPage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                    throw null;
                }
                // Inline crop is used only when multiPage, multiple_page, business and pdfPages
                // are all empty; a non-empty list at any level goes to the EditorCropHandler path
                // below.
                if (multiPage.size() <= 0) {
                    ArrayList<Object> multiplePage = activity.multiple_page;
                    if (multiplePage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("multiple_page");
                        throw null;
                    }
                    if (multiplePage.size() <= 0) {
                        ArrayList<Object> businessPages = activity.business;
                        if (businessPages == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("business");
                            throw null;
                        }
                        if (businessPages.size() <= 0) {
                            ArrayList<Object> pdfPages = activity.pdfPages;
                            if (pdfPages == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                                throw null;
                            }
                            if (pdfPages.size() <= 0) {
                                // Single page: switch the editor into inline crop mode
                                TextView discard = (TextView) activity.findViewCached(R.id.discard);
                                // The crop view receives the activity's mainBitmap, and the main
                                // image view is hidden so the crop view takes its place.
                                TextView cancelButton = (TextView) ToolbarHelper.setVisibleAndFind(discard, "discard",
                                        discard, false, activity, R.id.cancel_button);
                                CropImage cropImage = (CropImage) ToolbarHelper.setVisibleAndFind(cancelButton,
                                        "cancel_button", cancelButton, true, activity, R.id.iv_crop);
                                Intrinsics.checkNotNullExpressionValue(cropImage, "iv_crop");
                                ViewUtils.setVisible(cropImage, true);
                                ImageView imageView = (ImageView) activity.findViewCached(R.id.main_image);
                                Intrinsics.checkNotNullExpressionValue(imageView, "main_image");
                                ViewUtils.setVisible(imageView, false);
                                TextView apply = (TextView) activity.findViewCached(R.id.apply);
                                TextView save = (TextView) ToolbarHelper.setVisibleAndFind(apply, "apply", apply, true,
                                        activity, R.id.save);
                                TextView saveAgain = (TextView) ToolbarHelper.setVisibleAndFind(save, "save", save, false,
                                        activity, R.id.save);
                                ((CropImage) ToolbarHelper.setVisibleAndFind(saveAgain, "save", saveAgain, false, activity,
                                        R.id.iv_crop)).setImageToCrop(activity.mainBitmap);
                                // This return comes before the ad counter is incremented, so
                                // inline crops do not count toward the interstitial cadence.
                                return;
                            }
                        }
                    }
                }
                // The same handler either runs at once through onAdDismissed or is wrapped in the
                // ad's full-screen callback, so the crop follows whichever path is taken.
                EditorCropHandler cropLauncher = new EditorCropHandler(activity);
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // The interstitial is shown on every third crop request
                if (interstitialAd != null && AdState.showCount % 3 == 0) {
                    interstitialAd.show(activity);
                    // The static ad is read again after show, and the callback is attached only if
                    // it is still non-null at that point.
                    InterstitialAd shownAd = AdState.interstitialAd;
                    if (shownAd != null) {
                        shownAd.setFullScreenContentCallback(new InterstitialContentCallback(cropLauncher));
                    }
                } else {
                    cropLauncher.onAdDismissed();
                }
                if (kotlin.Unit.INSTANCE == null) {
                    cropLauncher.onAdDismissed();
                }
                // The counter advances once per crop request on this path, whether or not an ad
                // was shown.
                AdState.showCount++;
                return;
            }
            default: {
                // Any action other than 0 treats the target as a Dialog; a target of another type
                // throws ClassCastException.
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
        }
    }
}
