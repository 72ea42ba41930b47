/*
 * Kotlin function object that clears SplashActivity's splashShown flag, dismisses MainActivity's
 * in-app dialog and returns Unit.
 */
package app.listeners;

import android.app.Dialog;

import com.obsanix.documentscanner.activities.MainActivity;
import com.obsanix.documentscanner.activities.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InAppDialogDismisser extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public InAppDialogDismisser(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The flag is reset before the dialog check, so it is cleared even when inAppDialog is
        // unset and the call then throws.
        SplashActivity.splashShown = false;
        Dialog dialog = this.activity.inAppDialog;
        if (dialog != null) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inAppDialog");
        throw null;
    }
}
