/*
 * Routes one click to one of three screens, picked by the caseId given at construction. Case 0
 * restarts a filter in an ImageEditingActivity, case 1 records a PNG choice in SettingsActivity,
 * and any other value flips a BusinessCardNewFragment between vertical and horizontal layout. The
 * target is held as Object and cast inside onClick, so a caseId that does not match the target's
 * type fails with ClassCastException only when the view is clicked. Every branch reads and writes
 * fields of its target directly, so it shares state with that screen rather than keeping its own.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.scanner.BusinessCardNewFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 and 1 are matched exactly; every other value falls to
     * the business-card branch.
     */
    public final int caseId;
    /**
     * Must be an ImageEditingActivity for caseId 0, a SettingsActivity for 1, and a
     * BusinessCardNewFragment for anything else.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.caseId;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ImageEditingActivity imageEditingActivity = (ImageEditingActivity) obj;
                // Throws NullPointerException for a null target before any screen state is
                // touched.
                Intrinsics.checkNotNullParameter(imageEditingActivity, "this$0");
                imageEditingActivity.toggleSeekBars(false);
                // Resets the editor to the activity's stored bitmap, so the work posted below
                // starts from that image and not from an earlier filtered result.
                imageEditingActivity.setEditorImage(imageEditingActivity.bitmap);
                String string = imageEditingActivity.getString(R.string.applying_fiter);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.applying_fiter)");
                imageEditingActivity.showProgressDialog(string);
                // The runnable goes to the main looper and runs no sooner than 500 ms later. The
                // clicked view is highlighted right away, before it runs.
                new Handler(imageEditingActivity.getMainLooper()).postDelayed(new DismissOrRotateRunnable(imageEditingActivity, 1), 500);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                imageEditingActivity.highlightSelectedFilter(view);
                return;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Bundle bundle = settingsActivity.extras;
                // The entry is put into the shared extras bundle before the analytics check, so
                // the bundle keeps it even when that check fails.
                bundle.putString("H004_setting_single_png_selection", "user click on png from setting");
                FirebaseAnalytics firebaseAnalytics = settingsActivity.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("H004_setting_single_png_selection", bundle);
                    Log.d("Tag", String.valueOf(view.getId()));
                    // The clicked view's id, not caseId, tells SettingsActivity which option was
                    // chosen, so the same listener can serve several views.
                    settingsActivity.onOptionSelected(view.getId());
                    return;
                }
                // Throws UninitializedPropertyAccessException while analytics is still null, so
                // the throw null after it is not reached.
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            default:
                BusinessCardNewFragment businessCardNewFragment = (BusinessCardNewFragment) obj;
                Intrinsics.checkNotNullParameter(businessCardNewFragment, "this$0");
                Bundle bundle2 = businessCardNewFragment.eventBundle;
                bundle2.putString("G004_business_card_horizontal_vertical", "user click on vertical button in business card");
                FirebaseAnalytics firebaseAnalytics2 = businessCardNewFragment.firebaseAnalytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent("G004_business_card_horizontal_vertical", bundle2);
                    // Acts as a toggle. In landscape it switches to vertical with white text, the
                    // selected background and the portrait image. Otherwise it switches to
                    // horizontal with small-colour text, the tab background and the landscape
                    // image. Each branch shows a custom toast naming the new orientation.
                    if (businessCardNewFragment.isLandscape) {
                        ((TextView) businessCardNewFragment.findCachedView(R.id.horizontal_vertical)).setTextColor(ContextCompat.getColor(businessCardNewFragment.requireContext(), R.color.white));
                        ((TextView) businessCardNewFragment.findCachedView(R.id.horizontal_vertical)).setBackgroundResource(R.drawable.selected_text_bg);
                        Toast toast = new Toast(businessCardNewFragment.requireContext());
                        String string2 = businessCardNewFragment.getString(R.string.vertical);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.vertical)");
                        FragmentActivity requireActivity = businessCardNewFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        ViewUtils.showCustomToast(toast, string2, requireActivity);
                        // Cleared before the image swap, so isLandscape already reflects the new
                        // portrait state.
                        businessCardNewFragment.isLandscape = false;
                        ((ImageView) businessCardNewFragment.findCachedView(R.id.image)).setImageDrawable(ResourcesCompat.getDrawable(businessCardNewFragment.getResources(), R.drawable.portrait1, null));
                        return;
                    }
                    businessCardNewFragment.isLandscape = false;
                    ((TextView) businessCardNewFragment.findCachedView(R.id.horizontal_vertical)).setTextColor(ContextCompat.getColor(businessCardNewFragment.requireContext(), R.color.small));
                    ((TextView) businessCardNewFragment.findCachedView(R.id.horizontal_vertical)).setBackgroundResource(R.drawable.tab_laout_bg);
                    Toast toast2 = new Toast(businessCardNewFragment.requireContext());
                    String string3 = businessCardNewFragment.getString(R.string.horizontal);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.horizontal)");
                    FragmentActivity requireActivity2 = businessCardNewFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    ViewUtils.showCustomToast(toast2, string3, requireActivity2);
                    // Example: with isLandscape false, one click shows the horizontal toast, sets
                    // this to true and loads landscape3. The next click takes the branch above and
                    // reverses all of it.
                    businessCardNewFragment.isLandscape = true;
                    ((ImageView) businessCardNewFragment.findCachedView(R.id.image)).setImageDrawable(ResourcesCompat.getDrawable(businessCardNewFragment.getResources(), R.drawable.landscape3, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
        }
    }
}
