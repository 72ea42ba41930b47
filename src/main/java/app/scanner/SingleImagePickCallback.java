/*
 * Turns a single picked image URI into a file path, then opens CropperActivity with that path and
 * the business-card title and finishes the host activity. The path comes from the "_data" column
 * of a content-resolver query on the URI. When the query returns no cursor, the URI's own path is
 * used instead. A null URI, a detached fragment or a missing path leaves the screen unchanged.
 */
package app.scanner;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.CropperActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SingleImagePickCallback implements androidx.activity.result.ActivityResultCallback<Uri> {

    public final BusinessCardNewFragment fragment;

    public SingleImagePickCallback(BusinessCardNewFragment businessCardNewFragment) {
        this.fragment = businessCardNewFragment;
    }

    @Override
    public final void onActivityResult(Uri obj) {
        BusinessCardNewFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (((Uri) obj) != null && fragment.getActivity() != null) {
            Context context = fragment.getActivity();
            Uri uri = (Uri) obj;
            Cursor query = context.getContentResolver().query(uri, null, null, null, null);
            String path2 = null;
            // With no cursor to read, the URI's path component is used as it stands.
            if (query == null) {
                path2 = uri.getPath();
            } else {
                try {
                    int columnIndex = query.getColumnIndex("_data");
                    // moveToFirst is false for an empty result, and getColumnIndex gives -1 when
                    // the column is absent; either case leaves the path null.
                    if (query.moveToFirst() && columnIndex >= 0) {
                        path2 = query.getString(columnIndex);
                    }
                } finally {
                    // The cursor is closed in finally, even when reading from it throws.
                    query.close();
                }
            }
            if (path2 == null) {
                return;
            }
            Intent intent = new Intent(fragment.requireContext(), CropperActivity.class);
            intent.putExtra("title", fragment.getString(R.string.business_card));
            intent.putExtra("file_path", String.valueOf(path2));
            fragment.startActivity(intent);
            fragment.requireActivity().finish();
        }
    }
}
