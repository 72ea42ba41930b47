package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.obsanix.documentscanner.croplib.CropImage;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class CropperFullViewClickListener implements View.OnClickListener {
    public final CropperActivity activity;

    public CropperFullViewClickListener(CropperActivity cropperActivity) {
        this.activity = cropperActivity;
    }

    @Override
    public final void onClick(View view) {
        CropperActivity activity = this.activity;
        Bundle bundle = activity.bundle;
        bundle.putString("H003_cropper_full_view_button", "user click on full view button in cropper activity");
        FirebaseAnalytics analytics = activity.mAnalytics;
        analytics.logEvent("H003_cropper_full_view_button", bundle);
        // Batch mode uses the current page's crop view, single mode the layout's one
        CropImage cropImage;
        // A non-null batchList means batch cropping; getCropImage may return null there, and then
        // the click is still logged but nothing is shown.
        if (activity.batchList != null) {
            cropImage = activity.getCropImage();
            if (cropImage == null) {
                return;
            }
        } else {
            // In single-image mode the crop view is read straight from the layout by its id.
            cropImage = (CropImage) activity.findViewById(R.id.iv_crop);
        }
        cropImage.showFullView();
    }
}
