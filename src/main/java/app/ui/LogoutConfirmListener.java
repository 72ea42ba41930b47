/*
 * Confirms logout from the drawer: it dismisses the dialog, signs out through the owner's Google
 * sign-in client, and restarts the current activity with its own intent so the screen is rebuilt
 * after sign-out.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class LogoutConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DrawerHelper owner;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        DrawerHelper owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        dialog.dismiss();
        GoogleSignInClient client = owner.googleSignInClient;
        // googleSignInClient must be set on DrawerHelper before this click. Otherwise
        // UninitializedPropertyAccessException is thrown after the dialog has already closed.
        if (client == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
            throw null;
        }
        client.signOut();
        // Zero transition animations around both finish and restart make the reload look instant.
        activity.overridePendingTransition(0, 0);
        activity.finish();
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }

    public LogoutConfirmListener(Dialog dialog, DrawerHelper owner, Activity activity) {
        this.dialog = dialog;
        this.owner = owner;
        this.activity = activity;
    }
}
