/*
 * A Runnable whose action is picked by kind. Only kind 0 is handled: target must be an
 * UploadManager and payload a Boolean. True starts the business card folder lookup and false the
 * documents folder lookup. Any other kind does nothing.
 */
package app.drive.upload;

import android.util.Log;

import java.io.Serializable;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Serializable payload;
    public final int kind;

    public DispatchRunnable(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind 0 looks up an upload folder
        switch (this.kind) {
            case 0:
                UploadManager owner = (UploadManager) target;
                // Unboxing this Boolean at the if throws NullPointerException when payload is
                // null.
                Boolean bool = (Boolean) payload;
                Log.d("Preference", "app folder : " + owner.preferences.getFolder());

                if (bool) {
                    owner.findBusinessCardFolder();
                } else {
                    owner.findDocumentsFolder();
                }

                break;
        }
    }
}
