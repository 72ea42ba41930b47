package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.ScanResult;

/**
 * result and googleSignInClient are assigned after construction; reading either earlier throws.
 */
public final class DrawerHelper {
    public final Dialog dialog;
    public final FirebaseAnalytics analytics;
    public final Bundle eventParams;
    public final c9.h_2 lazyResult;
    public AppPreferences viewModel;
    public GoogleSignInClient googleSignInClient;
    public String statusText;
    public ScanResult result;

    public DrawerHelper(Dialog dialog, FirebaseAnalytics analytics) {
        n9.Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
        this.analytics = analytics;
        this.eventParams = new Bundle();
        ResultFactory factory = ResultFactory.instance;
        this.lazyResult = new c9.h_2<>(factory);
    }

    public final ScanResult getResult() {
        ScanResult result = this.result;
        // Throws until result has been assigned, instead of returning null.
        if (result == null) {
            n9.Intrinsics.throwUninitializedPropertyAccessException("result");
            throw null;
        }
        return result;
    }
}
