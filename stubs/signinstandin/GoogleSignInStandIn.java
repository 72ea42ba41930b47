// Stand-in for Google Play services' sign-in service (the account chooser and consent screen that
// GoogleSignInClient's sign-in intent opens; it needs Play services, which is not here). It does
// what that service does for a user who picks an account: hands the account to the real
// play-services-auth library's sign-in store the way its SignInHubActivity does (the store's
// in-memory copy and its preferences, so GoogleSignIn.getLastSignedInAccount returns it) and gives
// the result intent the sign-in screen returns to onActivityResult. For tests; no app code calls it.
package signinstandin;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInStandIn {
    private GoogleSignInStandIn() {
    }

    /** Signs email in and returns the sign-in screen's result data (for RESULT_OK). */
    public static Intent signIn(Context context, String email) {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(email, "com.google"));
        // zbn is play-services-auth 20.7.0's sign-in store (what getLastSignedInAccount reads).
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", account);
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return data;
    }

    /** The result data of a sign-in the user backed out of. */
    public static Intent cancelled() {
        Intent data = new Intent();
        data.putExtra("googleSignInStatus", Status.RESULT_CANCELED);
        return data;
    }

    /** Forgets the signed-in account, as signing out does. */
    public static void signOut(Context context) {
        zbn.zbc(context).zbd();
    }
}
