/*
 * Logs any failure handed to it at debug level with its stack trace; it neither retries nor tells
 * the user.
 */
package app.drive.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class CreateFileFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        Log.d("AppFolder", "Couldn't create file..", exc);
    }
}
