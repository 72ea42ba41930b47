package app.listeners;

import android.content.DialogInterface;
import android.os.Bundle;

import com.obsanix.documentscanner.activities.CropperActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class CropperCancelDialogListener implements DialogInterface.OnClickListener {
    public final CropperActivity activity;

    public CropperCancelDialogListener(CropperActivity cropperActivity) {
        this.activity = cropperActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CropperActivity activity = this.activity;
        // This bundle belongs to the activity and other cropper listeners log with it too, so the
        // key put here stays in it for their later events.
        Bundle bundle = activity.bundle;
        bundle.putString("H004_cropper_cancel_button", "user click on cancel button in cropper activity dialog");
        FirebaseAnalytics analytics = activity.mAnalytics;
        analytics.logEvent("H004_cropper_cancel_button", bundle);
        // Dismissal comes after logging, so the event is sent whichever button index i is.
        dialogInterface.dismiss();
    }
}
