/*
 * Holds state shared by the drawer's click listeners: the dialog, analytics, one reused event
 * Bundle, the Google sign-in client and the built drawer. The sign-in client and drawer are
 * assigned after construction, and reading the drawer through getResult before that throws.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.mikepenz.materialdrawer.Drawer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerHelper {
    public final Dialog dialog;
    public final FirebaseAnalytics analytics;
    /**
     * One Bundle is reused for every event, so keys put by earlier events stay in it.
     */
    public final Bundle eventParams;
    public final Lazy lazyResult;
    public AppPreferences viewModel;
    public GoogleSignInClient googleSignInClient;
    public String statusText;
    public Drawer result;

    public DrawerHelper(Dialog dialog, FirebaseAnalytics analytics) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
        this.analytics = analytics;
        this.eventParams = new Bundle();
        ResultFactory factory = ResultFactory.instance;
        // ResultFactory creates the AdmobNative only on the first access to this lazy.
        this.lazyResult = LazyKt.lazy(factory);
    }

    public final Drawer getResult() {
        Drawer result = this.result;
        if (result == null) {
            // Throws UninitializedPropertyAccessException naming result, so the throw null after
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("result");
            throw null;
        }
        return result;
    }
}
