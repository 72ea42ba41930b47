/*
 * Ad listener for the inline adaptive banner that only logs load failures with the error message
 * and code, leaving every other event to AdListener's defaults.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class InlineAdaptiveListener extends AdListener {

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.d("InlineAdMobAdaptive", "Admob inlineadaptive add failed to load " + error.getMessage() + " " + error.getCode());
    }
}
