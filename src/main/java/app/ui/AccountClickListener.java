/*
 * Handles a tap on the drawer's account entry. With a signed-in Google account, it closes the
 * drawer and shows a logout dialog whose logout button hands off to LogoutConfirmListener. Without
 * one, it starts GoogleAuthActivity. The DrawerHelper passed in must already hold its drawer for
 * the signed-in path, because getResult throws otherwise.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.GoogleAuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.listeners.DismissDialogClick;

import com.mikepenz.materialdrawer.Drawer;
import android.view.ViewGroup;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Null means no one is signed in, and only this value picks between the logout dialog and the
     * sign-in screen.
     */
    public final GoogleSignInAccount account;
    public final DrawerHelper owner;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        DrawerHelper owner = this.owner;
        // A null owner or activity throws NullPointerException here, before any UI work starts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        if (account != null) {
            Drawer navigation = owner.getResult();
            DrawerLayout drawer = navigation.getDrawerLayout();
            // The drawer is closed only when a drawer layout exists.
            if (drawer != null) {
                navigation.closeDrawer();
            }
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.logout_dialog);
            // Because the dialog is not cancelable, back presses and outside taps do not close it,
            // so only its cancel and logout buttons do.
            dialog.setCancelable(false);
            View cancelButton = (TextView) dialog.findViewById(R.id.cancel);
            View logoutButton = (TextView) dialog.findViewById(R.id.logout);
            cancelButton.setOnClickListener(new DismissDialogClick(dialog, 2));
            logoutButton.setOnClickListener(new LogoutConfirmListener(dialog, owner, activity));
            dialog.show();
            // The window is adjusted only after show(), and each getWindow result is null-checked.
            // The background is made transparent and the window is sized to full width and the
            // height of its content.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            Window window1 = dialog.getWindow();
            if (window1 != null) {
                window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            activity.startActivity(new Intent(activity, GoogleAuthActivity.class));
        }
    }

    public AccountClickListener(GoogleSignInAccount account, DrawerHelper owner, Activity activity) {
        this.account = account;
        this.owner = owner;
        this.activity = activity;
    }
}
