/*
 * Handles the scanner screen's import button by logging an analytics event, then opening the
 * system media picker through one of two launchers registered by the fragment. The fragment's
 * showTabs flag chooses between them: true uses pickMedia, false uses pickMultipleMedia.
 */
package app.scanner;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class ImportButtonListener implements android.view.View.OnClickListener {

    /**
     * Both launchers are supplied at construction and are only read here, never replaced.
     */
    public final ActivityResultLauncher pickMedia;
    public final ActivityResultLauncher pickMultipleMedia;
    public final DocumentScannerFragment fragment;

    public ImportButtonListener(DocumentScannerFragment fragment, ActivityResultLauncher pickMedia, ActivityResultLauncher pickMultipleMedia) {
        this.fragment = fragment;
        this.pickMedia = pickMedia;
        this.pickMultipleMedia = pickMultipleMedia;
    }

    public final void onClick(View view) {
        DocumentScannerFragment fragment = this.fragment;
        ActivityResultLauncher pickMedia = this.pickMedia;
        ActivityResultLauncher pickMultipleMedia = this.pickMultipleMedia;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(pickMedia, "$pickMedia");
        Intrinsics.checkNotNullParameter(pickMultipleMedia, "$pickMultipleMedia");
        Bundle bundle = fragment.analyticsParams;
        bundle.putString("F002_documnet_scanner_imort_images", "user click on import button from document scanner screen");
        FirebaseAnalytics firebaseAnalytics = fragment.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("F002_documnet_scanner_imort_images", bundle);
            // With no attached activity nothing is launched, even though the event above has
            // already been logged.
            if (fragment.getActivity() != null) {
                if (fragment.showTabs) {
                    // Each launch builds its request with the builder's defaults, and the return
                    // leaves the other launcher unused.
                    pickMedia.launch(new PickVisualMediaRequest.Builder().build());
                    return;
                }
                pickMultipleMedia.launch(new PickVisualMediaRequest.Builder().build());
                return;
            }
            return;
        }
        // Reached only when analytics is unset; no picker is opened in that case.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }
}
