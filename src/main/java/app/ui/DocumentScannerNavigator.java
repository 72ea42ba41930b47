/*
 * Ad callback that starts DocumentScannerActivity from the stored activity once the ad is
 * dismissed or fails to show. onAdShown does nothing, so the scanner opens only after a shown ad
 * has closed or when no ad appeared.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import ads.ActionCallbacks;

import com.obsanix.documentscanner.activities.DocumentScannerActivity;

public final class DocumentScannerNavigator implements ActionCallbacks {
    public final Activity activity;

    public DocumentScannerNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, DocumentScannerActivity.class));
    }

    @Override
    public final void onAdFailedToShow() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, DocumentScannerActivity.class));
    }

    @Override
    public final void onAdShown() {
    }
}
