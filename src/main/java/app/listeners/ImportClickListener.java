/*
 * Handles three click actions chosen by type. Type 0 logs a signature-import event and opens the
 * system image picker from EditorActivity. Type 1 asks MainActivity to open section 3. Any other
 * type dismisses a Dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ImportClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                EditorActivity activity = (EditorActivity) owner;
                Bundle bundle = activity.analyticsBundle;
                bundle.putString("H035_editor_import_signature_image", "user click on import button in signature");
                FirebaseAnalytics analytics = activity.firebaseAnalytics;
                analytics.logEvent("H035_editor_import_signature_image", bundle);
                // The picked image comes back through the activity's onActivityResult with request
                // code 100, so that handler must check for the same number.
                activity.startActivityForResult(new Intent("android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) owner;
                activity.openSection(3);
                return;
            }
            default: {
                Dialog dialog = (Dialog) owner;
                dialog.dismiss();
                return;
            }
        }
    }

    public ImportClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
