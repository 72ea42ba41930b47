/*
 * Handles a back-style click in one of two ways, chosen by type. Type 0 treats owner as an
 * ImageEditingActivity and calls onBackPressed. Any other type treats owner as a Function1 and
 * invokes it with false. The owner must match the type, or the cast throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obsanix.documentscanner.activities.ImageEditingActivity;

import kotlin.jvm.functions.Function1;

public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                ComponentActivity activity = (ImageEditingActivity) owner;
                activity.onBackPressed();
                return;
            }
            default: {
                Function1 onContinueClick = (Function1) owner;
                onContinueClick.invoke(Boolean.FALSE);
                return;
            }
        }
    }

    public BackClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
