package app.listeners;

import android.view.View;

import com.obsanix.documentscanner.activities.MainActivity;

/**
 * The "Allow" action of the snackbar shown when a permission was denied: it asks again for what
 * the pending action of MainActivity (gallery import or a camera screen) still lacks. The caller
 * passes type 1.
 */
public final class RequestPermissionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int type;

    public RequestPermissionClickListener(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        activity.askPermissions(activity.galleryRequested);
    }
}
