/*
 * Handles three click actions chosen by type. Type 0 shows the ImageEditingActivity's date picker
 * dialog. Type 1 logs an onboarding "next" event and then either moves the pager forward or
 * finishes onboarding. Any other type dismisses a Dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.OnboardingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                ImageEditingActivity activity = (ImageEditingActivity) owner;
                Dialog datePickerDialog = activity.datePickerDialog;
                // Throws if the activity has not created this dialog yet.
                datePickerDialog.show();
                return;
            }
            case 1: {
                OnboardingActivity activity = (OnboardingActivity) owner;
                // A new bundle is built on each click, so no keys from earlier events are carried
                // along.
                Bundle bundle = new Bundle();
                bundle.putString("B002_next_button", "user click next button");
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                firebaseAnalytics.logEvent("B002_next_button", bundle);
                // Page index 2 is treated as the last page. From page 0, a click moves to 1; from
                // 1 it moves to 2; on page 2 markOnboardingDone runs instead of moving.
                if (((ViewPager2) activity.findCachedView(R.id.viewpager)).getCurrentItem() != 2) {
                    ((ViewPager2) activity.findCachedView(R.id.viewpager)).setCurrentItem(((ViewPager2) activity.findCachedView(R.id.viewpager)).getCurrentItem() + 1);
                } else {
                    activity.markOnboardingDone();
                }
                return;
            }
            default: {
                Dialog dialog = (Dialog) owner;
                dialog.dismiss();
                return;
            }
        }
    }

    public OnboardingClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
