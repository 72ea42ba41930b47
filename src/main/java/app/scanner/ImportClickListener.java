package app.scanner;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import n9.Intrinsics;

/**
 * Import button handler. It logs the event, then launches multiPicker while cameraBusy is set and
 * picker otherwise.
 */
public final class ImportClickListener implements View.OnClickListener {
    public final androidx.activity.result.b_2 multiPicker;
    public final androidx.activity.result.b_2 picker;
    public final BusinessCardNewFragment this$0;

    public ImportClickListener(BusinessCardNewFragment businessCardNewFragment, androidx.activity.result.b_2 multiPicker, androidx.activity.result.b_2 picker) {
        this.this$0 = businessCardNewFragment;
        this.multiPicker = multiPicker;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        int i = BusinessCardNewFragment.DEFAULT_TAB;
        BusinessCardNewFragment businessCardNewFragment = this.this$0;
        Intrinsics.f(businessCardNewFragment, "this$0");
        androidx.activity.result.b_2 multiPicker = this.multiPicker;
        Intrinsics.f(multiPicker, "$multiPicker");
        androidx.activity.result.b_2 picker = this.picker;
        Intrinsics.f(picker, "$picker");
        Bundle bundle = businessCardNewFragment.eventBundle;
        bundle.putString("G002_business_card_capture_button", "user click on import button from business card");
        FirebaseAnalytics firebaseAnalytics = businessCardNewFragment.firebaseAnalytics;
        // If firebaseAnalytics is null, no picker is launched and execution reaches the throw
        // below.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("G002_business_card_capture_button", bundle);
            // cameraBusy is the only thing that selects the picker.
            if (businessCardNewFragment.cameraBusy) {
                multiPicker.a(androidx.activity.result.i_2.a());
                return;
            }
            picker.a(androidx.activity.result.i_2.a());
            return;
        }
        Intrinsics.k("firebaseAnalytics");
        throw null;
    }
}
