package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class SwitchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchingClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Back button in the cropper: step back one page in batch mode, otherwise leave
                CropperActivity activity = (CropperActivity) this.target;
                Bundle bundle = activity.bundle;
                bundle.putString("H002_cropper_back_button", "user click on back button in cropper activity");
                FirebaseAnalytics analytics = activity.mAnalytics;
                analytics.logEvent("H002_cropper_back_button", bundle);
                // Stepping back happens only in batch mode and only when the pager is past its
                // first page; on page 0 or in single-image mode the note dialog is shown instead.
                if (activity.batchList != null
                        && ((ViewPager2) activity.findViewById(R.id.batch_cropping_viewpager)).getCurrentItem() > 0) {
                    ViewPager2 pager = (ViewPager2) activity.findViewById(R.id.batch_cropping_viewpager);
                    // ViewPager2 updates its current item as soon as setCurrentItem is called, so
                    // the counter below already reads the new page.
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                    TextView totalPages = (TextView) activity.findViewById(R.id.total_pages);
                    // The counter is one-based over the batch size: going back from index 2 of 4
                    // pages gives index 1 and the text "2/4".
                    int page = ((ViewPager2) activity.findViewById(R.id.batch_cropping_viewpager)).getCurrentItem() + 1;
                    ArrayList images = activity.batchList;
                    totalPages.setText(page + "/" + images.size());
                } else {
                    activity.showNoteDialog();
                }
                return;
            }
            default: {
                Dialog dialog = (Dialog) this.target;
                // Used for dialogs whose button only needs to close them.
                dialog.dismiss();
                return;
            }
        }
    }
}
