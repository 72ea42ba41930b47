/*
 * Runs a SaveAdHandler built from the save dialog's fields when save is clicked. If an
 * interstitial is loaded it is shown first, with no every-third-click check, and the handler runs
 * through the ad's dismissal callback. Otherwise the handler runs immediately.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.obsanix.documentscanner.activities.EditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdState;
import ads.InterstitialContentCallback;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class SaveClickListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final Dialog saveDialog;
    public final RadioGroup radioGroup;
    /**
     * The title is held in a shared Ref holder, so the handler reads whatever value the holder has
     * when it runs.
     */
    public final Ref.ObjectRef<String> title;
    public final EditText nameInput;

    @Override
    public final void onClick(View it) {
        // Resetting to 0 and then incrementing leaves the counter at 1 after a save. Listeners
        // that gate on counter % 3 then skip the ad on values 1 and 2 and show it again at 3.
        AdState.adCounter = 0;
        SaveAdHandler handler = new SaveAdHandler(activity, saveDialog, radioGroup, title, nameInput);
        InterstitialAd ad = AdState.interstitialAd;
        if (ad != null) {
            ad.show(activity);
            InterstitialAd ad1 = AdState.interstitialAd;
            if (ad1 != null) {
                // The handler runs later, through this callback, rather than now.
                ad1.setFullScreenContentCallback(new InterstitialContentCallback(handler));
            }
        } else {
            handler.onAdDismissed();
        }
        if (Unit.INSTANCE == null) {
            handler.onAdDismissed();
        }
        AdState.adCounter++;
    }

    public SaveClickListener(EditorActivity activity, Dialog saveDialog, RadioGroup radioGroup, Ref.ObjectRef<String> title, EditText nameInput) {
        this.activity = activity;
        this.saveDialog = saveDialog;
        this.radioGroup = radioGroup;
        this.title = title;
        this.nameInput = nameInput;
    }
}
