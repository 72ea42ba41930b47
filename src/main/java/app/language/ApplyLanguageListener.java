/*
 * Handles the confirm button of the language dialog. It closes the dialog. If the radio listener
 * has set a language code on the shared LanguageDialogHelper, it applies that locale and stores
 * both the language name and the code in AppPreferences. Outside SplashActivity, it also restarts
 * the current activity when the new code differs from the one stored before. The helper's listener
 * is notified at the end whether or not a language was chosen.
 */
package app.language;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.ui.AppPreferences;

import com.obsanix.documentscanner.activities.SplashActivity;

public final class ApplyLanguageListener implements View.OnClickListener {
         public final LanguageDialogHelper picker;
         public final Dialog dialog;

        public ApplyLanguageListener(LanguageDialogHelper picker, Dialog dialog) {
            this.picker = picker;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
            String savedCode = picker.savedCode;
            String language = picker.language;
            Log.d("Language", savedCode + " " + language);
            // A null code means no radio button was checked, and an empty code also counts as no
            // choice; both skip every locale and preference change.
            if (savedCode != null && !savedCode.matches("")) {
                AppPreferences appPreferences = picker.settings;
                // This is read before the new code is written below, so the restart check compares
                // against the earlier value and a repeated pick of the same language does not
                // restart.
                String currentCode = appPreferences.getLanguageCode();
                LocaleHelper.setLocale(picker.context, savedCode);
                SharedPreferences sharedPreferences = appPreferences.preferences;
                sharedPreferences.edit().putString(appPreferences.languageKey, language).apply();
                sharedPreferences.edit().putString(appPreferences.languageCodeKey, savedCode).apply();
                Activity activity = picker.activity;
                // Restart the activity so that the new locale is applied
                if (!(activity instanceof SplashActivity) && !currentCode.equals(savedCode)) {
                    Log.d("Language", "not is first time");
                    // A zero transition on both sides of finish and startActivity makes the
                    // restart show no animation.
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                    activity.startActivity(activity.getIntent());
                    activity.overridePendingTransition(0, 0);
                }
            } else {
                Log.d("Language", "else");
            }
            LanguageDialogHelper.LanguageSelectionListener callback = picker.listener;
            if (callback != null) {
                callback.onLanguageSelected();
            }
        }
    }
