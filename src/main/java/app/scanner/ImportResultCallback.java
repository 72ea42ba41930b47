/*
 * Receives the URIs picked for the document scanner. When at least one URI arrives, it opens
 * CropperActivity with the list, the scanner title and the detail value "multiple_images", then
 * finishes the host activity. An empty list leaves the screen as it is.
 */
package app.scanner;

import android.content.Intent;
import android.net.Uri;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Holds the scanner fragment (as result callback)
public final class ImportResultCallback implements androidx.activity.result.ActivityResultCallback<List<Uri>> {

    /**
     * Used as a DocumentScannerFragment by onActivityResult. The wrong type throws
     * ClassCastException.
     */
    public final Object fragment;

    public ImportResultCallback(Object obj) {
        this.fragment = obj;
    }

    @Override
    public final void onActivityResult(List<Uri> obj) {
        DocumentScannerFragment fragment = (DocumentScannerFragment) this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List list2 = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list2, "uris");
        // An empty list, as when the picker is dismissed without a choice, skips everything below.
        if (!((Collection) list2).isEmpty()) {
            Intent intent = new Intent(fragment.requireActivity(), CropperActivity.class);
            // The list travels as a Serializable extra under the key "multiple", the same key the
            // business-card callback uses.
            intent.putExtra("multiple", (Serializable) list2);
            intent.putExtra("title", fragment.getString(R.string.document_scanner));
            intent.putExtra("detail", "multiple_images");
            fragment.startActivity(intent);
            // Finishing right after startActivity removes this screen, so going back from the
            // cropper does not return here.
            fragment.requireActivity().finish();
        }
    }
}
