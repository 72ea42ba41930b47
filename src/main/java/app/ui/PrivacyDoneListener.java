/*
 * Handles the done button of the privacy policy dialog: it logs an analytics event using
 * DrawerHelper's shared Bundle and analytics instance, then dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public final class PrivacyDoneListener implements View.OnClickListener {
    public final DrawerHelper owner;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        DrawerHelper owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        Dialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Bundle bundle = owner.eventParams;
        // The key equals the event name, and because the Bundle is shared, this string stays in it
        // for any later event logged with it.
        bundle.putString("F012_drawer_privacy_done_button", "user click on done button from pricacy policy");
        owner.analytics.logEvent("F012_drawer_privacy_done_button", bundle);
        dialog.dismiss();
    }

    public PrivacyDoneListener(DrawerHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
