/*
 * Handles a tap on the business-card import button. It logs an analytics event, then opens the
 * photo picker through one of the two launchers passed to the constructor. When the fragment's
 * isBackSide flag is set, the multiPicker launcher is used; otherwise the single picker is used.
 * Both get a PickVisualMediaRequest built with the builder's defaults. The picked media goes to
 * whatever callbacks were registered with those launchers.
 */
package app.scanner;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class ImportClickListener implements View.OnClickListener {
    public final ActivityResultLauncher multiPicker;
    public final ActivityResultLauncher picker;
    public final BusinessCardNewFragment fragment;

    public ImportClickListener(BusinessCardNewFragment businessCardNewFragment, ActivityResultLauncher multiPicker, ActivityResultLauncher picker) {
        this.fragment = businessCardNewFragment;
        this.multiPicker = multiPicker;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        BusinessCardNewFragment businessCardNewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(businessCardNewFragment, "this$0");
        ActivityResultLauncher multiPicker = this.multiPicker;
        Intrinsics.checkNotNullParameter(multiPicker, "$multiPicker");
        ActivityResultLauncher picker = this.picker;
        Intrinsics.checkNotNullParameter(picker, "$picker");
        Bundle bundle = businessCardNewFragment.eventBundle;
        bundle.putString("G002_business_card_capture_button", "user click on import button from business card");
        FirebaseAnalytics firebaseAnalytics = businessCardNewFragment.firebaseAnalytics;
        // Without firebaseAnalytics the click throws before any picker opens.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("G002_business_card_capture_button", bundle);
            // isBackSide is read at click time, so the fragment's current state chooses the
            // launcher.
            if (businessCardNewFragment.isBackSide) {
                multiPicker.launch(new PickVisualMediaRequest.Builder().build());
                return;
            }
            picker.launch(new PickVisualMediaRequest.Builder().build());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }
}
