/*
 * Handles clicks for two cases chosen by tabIndex. Index 0 treats the held object as a Dialog and
 * dismisses it. Any other index treats it as a DocumentScannerFragment. It then logs a single-page
 * analytics event, shows a toast, and restyles the single_page and multiple_page tabs so
 * single_page looks selected. Last, it sets showTabs true and singlePageMode false, the opposite
 * values to DocumentScannerModeClickListener. A held object whose type does not match the index
 * makes the cast throw ClassCastException.
 */
package app.saved;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obsanix.documentscanner.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.scanner.DocumentScannerFragment;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentScannerTabClickListener implements View.OnClickListener {
    public final int tabIndex;
    /**
     * One field carries either the Dialog (index 0) or the scanner fragment (any other index),
     * hence the shared OnCreateContextMenuListener type and the casts in onClick.
     */
    public final View.OnCreateContextMenuListener fragment;

    @Override
    public final void onClick(final View view) {
        final int tabIndex = this.tabIndex;
        final View.OnCreateContextMenuListener fragment = this.fragment;
        // Any index other than 0, not only 1, takes the fragment branch.
        switch (tabIndex) {
            case 0: {
                final Dialog dialog = (Dialog)fragment;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            default: {
                final DocumentScannerFragment documentScannerFragment = (DocumentScannerFragment)fragment;
                Intrinsics.checkNotNullParameter(documentScannerFragment, "this$0");
                final Bundle analyticsParams = documentScannerFragment.analyticsParams;
                analyticsParams.putString("F007_documnet_scanner_single_page", "user click on document scanner single page");
                final FirebaseAnalytics firebaseAnalytics = documentScannerFragment.firebaseAnalytics;
                // If the fragment has not yet set firebaseAnalytics, this throws before the toast
                // and tab restyling, so the visible selection does not change.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("F007_documnet_scanner_single_page", analyticsParams);
                final Toast toast = new Toast(documentScannerFragment.requireContext());
                final String string = documentScannerFragment.getString(R.string.single_page_selected);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.single_page_selected)");
                final FragmentActivity requireActivity = documentScannerFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ViewUtils.showCustomToast(toast, string, requireActivity);
                ((TextView)documentScannerFragment.findCachedView(R.id.single_page)).setBackgroundResource(R.drawable.selected_text_bg);
                ((TextView)documentScannerFragment.findCachedView(R.id.single_page)).setTextColor(ContextCompat.getColor(documentScannerFragment.requireContext(), R.color.white));
                ((TextView)documentScannerFragment.findCachedView(R.id.multiple_page)).setBackgroundResource(R.drawable.tab_laout_bg);
                ((TextView)documentScannerFragment.findCachedView(R.id.multiple_page)).setTextColor(ContextCompat.getColor(documentScannerFragment.requireContext(), R.color.small));
                // The flags are written after the views, so an exception from showCustomToast or a
                // view lookup leaves them at their previous values.
                documentScannerFragment.showTabs = true;
                documentScannerFragment.singlePageMode = false;
                return;
            }
        }
    }

    public DocumentScannerTabClickListener(final View.OnCreateContextMenuListener fragment, final int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }
}
