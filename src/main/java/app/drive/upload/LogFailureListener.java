/*
 * Logs only the exception's message at debug level under the Business Card tag. Nothing else
 * changes.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        Log.d("Business Card", "Exception :" + e.getMessage());
    }
}
