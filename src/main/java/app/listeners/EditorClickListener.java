/*
 * Handles two click actions chosen by type. Type 0 opens a non-cancelable signature text dialog in
 * EditorActivity, with three color buttons, a character watcher, a close button and a confirm
 * button. Any other type runs a MainActivity update action, either straight away or after an
 * interstitial ad, depending on the shared AdState counter.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdState;
import ads.InterstitialContentCallback;
import kotlin.Unit;
import android.view.ViewGroup;

public final class EditorClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be an EditorActivity for type 0 and a MainActivity for any other type, otherwise the
     * cast in onClick throws.
     */
    public final AppCompatActivity owner;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                EditorActivity activity = (EditorActivity) owner;
                Bundle bundle = activity.analyticsBundle;
                // The activity's shared bundle gains this key and is not cleared here, so any keys
                // it already holds are logged again with this event.
                bundle.putString("H034_editor_write_signature", "user click on write button in signature");
                FirebaseAnalytics analytics = activity.firebaseAnalytics;
                analytics.logEvent("H034_editor_write_signature", bundle);
                Dialog signDialog = new Dialog(activity);
                // Back presses and outside taps cannot close the dialog; the cross button's
                // listener is the way out.
                signDialog.setCancelable(false);
                signDialog.setContentView(R.layout.text_input_layout);

                View confirmSign = signDialog.findViewById(R.id.btn_save);
                View exitSign = signDialog.findViewById(R.id.btn_cross);
                View redBtn = signDialog.findViewById(R.id.colorRed);
                View blueBtn = signDialog.findViewById(R.id.colorBlue);
                View blackBtn = signDialog.findViewById(R.id.colorBlack);
                EditText colorSign = (EditText) signDialog.findViewById(R.id.editSignaturePad);

                // Default selection: blue text
                blueBtn.setSelected(true);
                // Matches the preselected blue button, so the text color and the selected button
                // agree when the dialog opens.
                colorSign.setTextColor(Color.BLUE);

                colorSign.addTextChangedListener(new CharacterLimitWatcher(activity));

                exitSign.setOnClickListener(new DismissDelayedClickListener(activity, signDialog));

                // Each color listener receives its own button first, then the other two buttons,
                // then the EditText.
                redBtn.setOnClickListener(new TextColorClickListener(redBtn, blackBtn, blueBtn, colorSign));

                blackBtn.setOnClickListener(new BlackTextColorClickListener(blackBtn, redBtn, blueBtn, colorSign));

                blueBtn.setOnClickListener(new TextColorTabListener(blueBtn, blackBtn, redBtn, colorSign));

                // The confirm listener gets the text field, the activity and the dialog.
                confirmSign.setOnClickListener(new TextStickerConfirmListener(colorSign, activity, signDialog));

                // The window is only adjusted after show(), using the two null-checked getWindow()
                // calls below.
                signDialog.show();

                // Window settings are applied after show(): a transparent background, width
                // MATCH_PARENT and height WRAP_CONTENT.
                Window window = signDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                Window window1 = signDialog.getWindow();
                if (window1 != null) {
                    window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) owner;
                MainUpdateAdCallback action = new MainUpdateAdCallback(activity);
                InterstitialAd ad = AdState.interstitialAd;
                // The ad appears only on counter values that are multiples of 3. Starting at 0: 0
                // shows the ad, 1 and 2 run the action at once, 3 shows it again.
                if (ad != null && AdState.adCounter % 3 == 0) {
                    ad.show(activity);
                    InterstitialAd ad1 = AdState.interstitialAd;
                    if (ad1 != null) {
                        // When the ad is shown, the action does not run here; it is handed to
                        // InterstitialContentCallback instead.
                        ad1.setFullScreenContentCallback(new InterstitialContentCallback(action));
                    }
                } else {
                    action.onAdDismissed();
                }
                if (Unit.INSTANCE == null) {
                    action.onAdDismissed();
                }
                // The counter advances on every click, whether or not the ad was shown.
                AdState.adCounter++;
                return;
            }
        }
    }

    public EditorClickListener(AppCompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
