/*
 * Receives a list of picked URIs for the business-card screen. When the list is not empty and the
 * fragment still has an activity, it opens CropperActivity with the business-card title, the
 * detail value "multiple" and the list, then finishes the host activity.
 */
package app.scanner;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MultiImagePickCallback implements androidx.activity.result.ActivityResultCallback<List<Uri>> {

    public final BusinessCardNewFragment fragment;

    public MultiImagePickCallback(BusinessCardNewFragment businessCardNewFragment) {
        this.fragment = businessCardNewFragment;
    }

    @Override
    public final void onActivityResult(List<Uri> obj) {
        BusinessCardNewFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List list2 = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list2, "uris");
        // An empty list, as when the picker is dismissed without a choice, leaves the screen
        // unchanged.
        if (!((Collection) list2).isEmpty()) {
            FragmentActivity activity = fragment.getActivity();
            // getActivity is null once the fragment is detached; the result is then dropped
            // instead of throwing from requireActivity.
            if (activity != null) {
                Intent intent = new Intent(activity, CropperActivity.class);
                intent.putExtra("title", fragment.getString(R.string.business_card));
                intent.putExtra("detail", "multiple");
                intent.putExtra("multiple", (Serializable) list2);
                fragment.startActivity(intent);
                fragment.requireActivity().finish();
            }
        }
    }
}
