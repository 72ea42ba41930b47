/*
 * Deferred UI work, chosen by mode, for posting to run later. Mode 0 finishes page loading in the
 * editor. It dismisses the progress dialog, then either binds the pages to the picker with a page
 * counter and a change listener, or, when there are no pages, shows an error toast and closes the
 * editor. The default mode disables the camera preview surface in the scanner fragment. The target
 * must match the cast each mode performs.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.saved.MultiplePageAdapter;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.SplashActivity;
import com.obsanix.documentscanner.customcamera.CameraPreview;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.scanner.DocumentScannerFragment;

import app.util.ViewUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredUiRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredUiRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) target;
                // pdfPages must be set before this runs; each read of an unset list throws instead
                // of returning.
                ArrayList<Object> arrayList = editorActivity.pdfPages;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                    throw null;
                }
                Log.d("Pages", String.valueOf(arrayList.size()));
                // The progress dialog is closed before either outcome, so it does not stay over
                // the picker or the error toast.
                Dialog dialog = editorActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList<Object> arrayList2 = editorActivity.pdfPages;
                if (arrayList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                    throw null;
                }
                // An empty list counts as a failed extraction and goes to the error path below.
                if (arrayList2.size() > 0) {
                    FloatingActionButton floatingActionButton = (FloatingActionButton) editorActivity.findViewCached(R.id.fab);
                    Intrinsics.checkNotNullExpressionValue(floatingActionButton, "fab");
                    // Once pages exist, the floating button is hidden and the move controls are
                    // shown.
                    ViewUtils.setVisible(floatingActionButton, false);
                    LinearLayout linearLayout = (LinearLayout) editorActivity.findViewCached(R.id.move_container);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "move_container");
                    ViewUtils.setVisible(linearLayout, true);
                    ArrayList<Object> arrayList3 = editorActivity.pdfPages;
                    if (arrayList3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                        throw null;
                    }
                    // The new adapter is kept in pageAdapter as well as being set on the picker.
                    editorActivity.pageAdapter = new MultiplePageAdapter(editorActivity, arrayList3);
                    DiscreteScrollView discreteScrollView = (DiscreteScrollView) editorActivity.findViewCached(R.id.picker);
                    MultiplePageAdapter multiplePageAdapter = editorActivity.pageAdapter;
                    discreteScrollView.setAdapter(multiplePageAdapter);
                    ArrayList arrayList4 = editorActivity.pdfPages;
                    if (arrayList4 != null) {
                        // totalPages is stored here and feeds the counter text. For example,
                        // picker item 0 with 4 pages shows 1/4.
                        editorActivity.totalPages = arrayList4.size();
                        ((TextView) editorActivity.findViewCached(R.id.total_pages)).setText((((DiscreteScrollView) editorActivity.findViewCached(R.id.picker)).getCurrentItem() + 1) + "/" + editorActivity.totalPages);
                        TextView textView = (TextView) editorActivity.findViewCached(R.id.total_pages);
                        Intrinsics.checkNotNullExpressionValue(textView, "total_pages");
                        textView.setVisibility(View.VISIBLE);
                        DiscreteScrollView discreteScrollView2 = (DiscreteScrollView) editorActivity.findViewCached(R.id.picker);
                        PickerPageChangeListener pickerPageChangeListener = new PickerPageChangeListener(editorActivity);
                        // The change listener is attached only after the adapter and counter are
                        // in place.
                        discreteScrollView2.addOnItemChangedListener(pickerPageChangeListener);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("pdfPages");
                    throw null;
                }
                String string = editorActivity.getString(R.string.error_while_extracting_file);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_while_extracting_file)");
                ViewUtils.showToast(editorActivity, string);
                // With no pages, the editor closes right after the toast.
                editorActivity.finish();
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) target;
                boolean z = SplashActivity.splashShown;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                return;
            default:
                DocumentScannerFragment documentScannerFragment = (DocumentScannerFragment) target;
                // The preview surface is looked up through the fragment's view cache.
                Intrinsics.checkNotNullParameter(documentScannerFragment, "this$0");
                ((CameraPreview) documentScannerFragment.findCachedView(R.id.camera_surface)).setEnabled(false);
                return;
        }
    }
}
