/*
 * Ad callback for the drawer. When the ad is dismissed or fails to show, it reads the host's
 * lazyResult, builds a LanguageDialogHelper on the activity and shows the language dialog in the
 * host's dialog with a new AdView. A shown ad triggers nothing.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import ads.ActionCallbacks;
import ads.AdmobNative;
import app.language.LanguageDialogHelper;

public final class BannerAdLauncher implements ActionCallbacks {

    public final Activity activity;
    public final DrawerHelper host;

    public BannerAdLauncher(Activity activity, DrawerHelper host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void onAdDismissed() {
        AdmobNative ad = (AdmobNative) host.lazyResult.getValue();
        LanguageDialogHelper languageDialogHelper = new LanguageDialogHelper(activity, activity);
        AdView adView = new AdView(activity);
        languageDialogHelper.showLanguageDialog(host.dialog, adView);
    }

    @Override
    public final void onAdFailedToShow() {
        // Same steps as onAdDismissed, so a failed ad still leads to the language dialog.
        AdmobNative ad = (AdmobNative) host.lazyResult.getValue();
        LanguageDialogHelper languageDialogHelper = new LanguageDialogHelper(activity, activity);
        AdView adView = new AdView(activity);
        languageDialogHelper.showLanguageDialog(host.dialog, adView);
    }

    @Override
    public final void onAdShown() {
    }
}
