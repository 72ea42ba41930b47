/*
 * Handles two unrelated clicks, chosen by kind. For kind 0, with an EditorActivity target, it logs
 * an analytics event and checks four page lists in order. When all four are empty, it switches the
 * panels and toolbar into rotate mode right away. Otherwise it builds an EditorRotateHandler and
 * either shows the shared interstitial ad with the handler as its callback, or calls the handler
 * directly. For any other kind, with a Dialog target, it only dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.croplib.CropImage;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.InterstitialContentCallback;
import app.ads.AdState;
import app.scanner.SavedDocumentsFragment;
import app.util.ViewUtils;
import app.util.flow.ToolbarHelper;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the rotate button in [EditorActivity] (kind 0)
 * and for closing a dialog (any other kind).
 *
 * kind=0: Rotate button click. Opens the rotate panel when there are no pages,
 *         otherwise continues via an interstitial ad (every third time) or directly.
 * other:  Dismisses the provided dialog.
 */
public final class RotateButtonClickListener implements View.OnClickListener {

    /**
     * 0 casts target to EditorActivity, and any other value casts it to Dialog; a mismatched pair
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public RotateButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                EditorActivity activity = (EditorActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.analyticsBundle.putString("H022_editor_rotate_button", "user click on rotate button in editor");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("H022_editor_rotate_button", activity.analyticsBundle);
                // Lists are checked in the order multiple_page, multiPage, business, pdfPages. The
                // first non-empty one skips the rest, and any list reached while still null throws
                // UninitializedPropertyAccessException.
                ArrayList<Object> arrayList = activity.multiple_page;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("multiple_page");
                    throw null;
                }
                if (arrayList.size() <= 0) {
                    ArrayList<Object> arrayList2 = activity.multiPage;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                        throw null;
                    }
                    if (arrayList2.size() <= 0) {
                        ArrayList<Object> arrayList3 = activity.business;
                        if (arrayList3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("business");
                            throw null;
                        }
                        if (arrayList3.size() <= 0) {
                            ArrayList<Object> arrayList4 = activity.pdfPages;
                            if (arrayList4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                                throw null;
                            }
                            if (arrayList4.size() <= 0) {
                                LinearLayout features = (LinearLayout) activity.findViewCached(R.id.features);
                                Intrinsics.checkNotNullExpressionValue(features, "features");
                                ViewUtils.setVisible(features, false);
                                LinearLayout rotatePanel = (LinearLayout) activity.findViewCached(R.id.rotate_panel);
                                Intrinsics.checkNotNullExpressionValue(rotatePanel, "rotate_panel");
                                ViewUtils.setVisible(rotatePanel, true);
                                TextView save = (TextView) activity.findViewCached(R.id.save);
                                // Each call takes the previous view with a visibility flag and
                                // returns the view for the next id. The chain runs save, apply,
                                // discard, cancel_button to reach iv_crop, with the flags
                                // alternating false, true, false, true.
                                TextView apply = (TextView) ToolbarHelper.setVisibleAndFind(save, "save", save, false,
                                        activity, R.id.apply);
                                TextView discard = (TextView) ToolbarHelper.setVisibleAndFind(apply, "apply", apply, true,
                                        activity, R.id.discard);
                                TextView cancelButton = (TextView) ToolbarHelper.setVisibleAndFind(discard, "discard",
                                        discard, false, activity, R.id.cancel_button);
                                CropImage ivCrop = (CropImage) ToolbarHelper.setVisibleAndFind(cancelButton,
                                        "cancel_button", cancelButton, true, activity, R.id.iv_crop);
                                // The crop view is hidden only when it is shown.
                                if (ivCrop.getVisibility() == View.VISIBLE) {
                                    CropImage crop = (CropImage) activity.findViewCached(R.id.iv_crop);
                                    Intrinsics.checkNotNullExpressionValue(crop, "iv_crop");
                                    ViewUtils.setVisible(crop, false);
                                }
                                // main_image is made visible if it is not already. Both branches
                                // return, so rotate mode with no pages never reaches the ad logic
                                // or the counter.
                                ImageView mainImage = (ImageView) activity.findViewCached(R.id.main_image);
                                Intrinsics.checkNotNullExpressionValue(mainImage, "main_image");
                                if (!(mainImage.getVisibility() == View.VISIBLE)) {
                                    ImageView mainImageView = (ImageView) activity.findViewCached(R.id.main_image);
                                    Intrinsics.checkNotNullExpressionValue(mainImageView, "main_image");
                                    mainImageView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached when any of the four lists has pages. The same handler continues the
                // rotate whether or not an ad is shown.
                EditorRotateHandler editorRotateHandler = new EditorRotateHandler(activity);
                InterstitialAd interstitialAd = AdState.interstitialAd;
                // Worked example: with an ad loaded and showCount 0, 0 % 3 == 0, so the ad shows;
                // at counts 1 and 2 onAdDismissed is called directly; at 3 the ad shows again. A
                // null ad always takes the direct path.
                if (interstitialAd == null || AdState.showCount % 3 != 0) {
                    editorRotateHandler.onAdDismissed();
                } else {
                    interstitialAd.show(activity);
                    // This re-reads AdState.interstitialAd instead of using the local, so the
                    // callback is attached only while that shared field is still non-null.
                    InterstitialAd interstitialAd2 = AdState.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(editorRotateHandler));
                    }
                }
                if (Unit.INSTANCE == null) {
                    editorRotateHandler.onAdDismissed();
                }
                // Incremented on every click that reaches the ad step, whether the ad showed or
                // not.
                AdState.showCount++;
                break;
            default:
                // For any non-zero kind, the target must be the Dialog to close.
                Dialog mydialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(mydialog, "$mydialog");
                mydialog.dismiss();
                break;
        }
    }
}
