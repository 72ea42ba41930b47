/*
 * Handles the OK button of a CropperActivity dialog. It logs an analytics event, closes the
 * dialog, opens the next capture screen and finishes the cropper. The next screen depends on the
 * card title, so one listener serves both business cards and other documents.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.activities.DocumentScannerActivity;
import com.obsanix.documentscanner.customcamera.CameraActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class CropperOkListener implements DialogInterface.OnClickListener {

    public final CropperActivity activity;

    public CropperOkListener(CropperActivity cropperActivity) {
        this.activity = cropperActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CropperActivity cropperActivity = this.activity;
        Intrinsics.checkNotNullParameter(cropperActivity, "this$0");
        Bundle bundle = cropperActivity.bundle;
        bundle.putString("H005_cropper_ok_button", "user click on ok button in cropper activity dialog");
        FirebaseAnalytics firebaseAnalytics = cropperActivity.mAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("H005_cropper_ok_button", bundle);
            dialogInterface.dismiss();
            // Intrinsics.areEqual compares with equals and tolerates a null title. A title equal
            // to the business_card string starts CameraActivity; any other title, null included,
            // starts DocumentScannerActivity.
            cropperActivity.startActivity(Intrinsics.areEqual(cropperActivity.getCardTitle(), cropperActivity.getString(R.string.business_card)) ? new Intent(cropperActivity, CameraActivity.class) : new Intent(cropperActivity, DocumentScannerActivity.class));
            cropperActivity.finish();
            return;
        }
        // Reached only when mAnalytics is null. It throws, so the dialog stays open and no screen
        // is started.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }
}
