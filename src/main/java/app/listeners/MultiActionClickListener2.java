package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.scanner.BusinessCardNewFragment;
import app.util.ViewUtils;
import app.ui.AppPreferences;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Cast per branch in onClick; a mismatched kind and target throws a ClassCastException on
     * click.
     */
    public final Object target;
    public final int kind;

    public MultiActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ImageEditingActivity activity = (ImageEditingActivity) this.target;
                AppPreferences preferences = activity.preferences;
                // Filters are only applied for premium users
                if (!preferences.isPremium()) {
                    // Non-premium users only get the purchase dialog; the image and the seek bars
                    // stay as they were.
                    activity.showPurchaseDialog();
                } else {
                    activity.toggleSeekBars(false);
                    activity.setEditorImage(activity.bitmap);
                    String message = activity.getString(R.string.applying_fiter);
                    activity.showProgressDialog(message);
                    // The same delayed sequence as the other filter buttons, here with 6 and 35:
                    // editor reset, progress dialog, then the runnable posted 500 ms later on the
                    // main looper.
                    new Handler(activity.getMainLooper()).postDelayed(new ImageEditingFilterRunnable(activity, 6, 35), 500L);
                    activity.highlightSelectedFilter(view);
                }
                return;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) this.target;
                Bundle bundle = activity.extras;
                // The key and the event name are the same string, and the bundle is the activity's
                // own, so values put there by earlier logs are sent again.
                bundle.putString("H003_setting_single_always_ask_selection", "user click on always ask from setting");
                FirebaseAnalytics analytics = activity.analytics;
                analytics.logEvent("H003_setting_single_always_ask_selection", bundle);
                // Writes the clicked view's id at debug level under the tag "Tag".
                Log.d("Tag", String.valueOf(view.getId()));
                // The view id itself names the chosen option, so one listener instance can serve
                // several option views.
                activity.onOptionSelected(view.getId());
                return;
            }
            case 2: {
                BusinessCardNewFragment fragment = (BusinessCardNewFragment) this.target;
                Bundle bundle = fragment.eventBundle;
                bundle.putString("G003_business_card_two_side_button",
                        "user click two side button on business card fragment");
                FirebaseAnalytics analytics = fragment.firebaseAnalytics;
                analytics.logEvent("G003_business_card_two_side_button", bundle);
                // Toggle between single side and two side card mode
                if (fragment.isSingleSide) {
                    ((TextView) fragment.findCachedView(R.id.single_two_side))
                            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                    ((TextView) fragment.findCachedView(R.id.single_two_side)).setBackgroundResource(R.drawable.selected_text_bg);
                    // A fresh Toast is handed to ViewUtils.showCustomToast together with the host
                    // activity and the two-side message.
                    Toast toast = new Toast(fragment.requireContext());
                    String message = fragment.getString(R.string.two_side_card);
                    FragmentActivity host = fragment.requireActivity();
                    ViewUtils.showCustomToast(toast, message, host);
                    // Leaving single-side mode: the text turns white on the selected background,
                    // isBackSide becomes true and isSingleSide false.
                    fragment.isBackSide = true;
                    fragment.isSingleSide = false;
                } else {
                    fragment.isSingleSide = false;
                    ((TextView) fragment.findCachedView(R.id.single_two_side))
                            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.small));
                    ((TextView) fragment.findCachedView(R.id.single_two_side)).setBackgroundResource(R.drawable.tab_laout_bg);
                    Toast toast = new Toast(fragment.requireContext());
                    String message = fragment.getString(R.string.single_side_card);
                    FragmentActivity host = fragment.requireActivity();
                    ViewUtils.showCustomToast(toast, message, host);
                    // Back in single-side mode: the text uses the small color on the tab
                    // background, isBackSide becomes false and isSingleSide true, so the next
                    // click takes the other branch.
                    fragment.isBackSide = false;
                    fragment.isSingleSide = true;
                }
                return;
            }
            default: {
                Activity activity = (Activity) this.target;
                // The page opens through the system VIEW action, so the device picks the app that
                // shows it.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://developer.example/privacypolicy.htm")));
                return;
            }
        }
    }
}
