/*
 * Turns the checked radio button of the language dialog into a language code and a display name.
 * Both are written onto the shared LanguageDialogHelper, where ApplyLanguageListener reads them
 * when the user confirms. Nothing is applied or saved here, so the user can change the selection
 * freely until confirming. Only the last checked button counts.
 */
package app.language;

import android.widget.RadioGroup;

import com.obsanix.documentscanner.R;

public final class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Shared dialog state; the savedCode and language fields written here are what the apply
         * and cancel listeners see.
         */
        public final LanguageDialogHelper picker;

        public LanguageRadioListener(LanguageDialogHelper picker) {
            this.picker = picker;
        }

        @Override
        public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Each branch sets the code and the name together, so the two always describe the same
            // language. For example, checking the German button leaves savedCode "de" and language
            // "German". An id that matches no branch leaves the previous pair untouched, which is
            // still null if nothing was checked before.
            if (checkedId == R.id.english) {
                picker.savedCode = "en";
                picker.language = "English";
            } else if (checkedId == R.id.afrikaans) {
                picker.savedCode = "af";
                picker.language = "Afrikaans";
            } else if (checkedId == R.id.arabic) {
                picker.savedCode = "ar";
                picker.language = "Arabic";
            } else if (checkedId == R.id.chinese) {
                picker.savedCode = "zh";
                picker.language = "Chinese";
            } else if (checkedId == R.id.czech) {
                picker.savedCode = "cs";
                picker.language = "CZech";
            } else if (checkedId == R.id.dutch) {
                picker.savedCode = "nl";
                picker.language = "Dutch";
            } else if (checkedId == R.id.french) {
                picker.savedCode = "fr";
                picker.language = "French";
            } else if (checkedId == R.id.german) {
                picker.savedCode = "de";
                picker.language = "German";
            } else if (checkedId == R.id.greek) {
                picker.savedCode = "el";
                picker.language = "Greek";
            } else if (checkedId == R.id.hindi) {
                picker.savedCode = "hi";
                picker.language = "Hindi";
            } else if (checkedId == R.id.indonesian) {
                // "in" is the older ISO 639 code for Indonesian, which java.util.Locale has long
                // used in place of "id".
                picker.savedCode = "in";
                picker.language = "Indonesian";
            } else if (checkedId == R.id.italian) {
                picker.savedCode = "it";
                picker.language = "Italian";
            } else if (checkedId == R.id.japanese) {
                picker.savedCode = "ja";
                picker.language = "Japanese";
            } else if (checkedId == R.id.korean) {
                picker.savedCode = "ko";
                picker.language = "Korean";
            } else if (checkedId == R.id.malay) {
                picker.savedCode = "ms";
                picker.language = "Malay";
            } else if (checkedId == R.id.norwegian) {
                picker.savedCode = "no";
                picker.language = "Norwegian";
            } else if (checkedId == R.id.persian) {
                picker.savedCode = "fa";
                picker.language = "Persian";
            } else if (checkedId == R.id.portuguese) {
                picker.savedCode = "pt";
                picker.language = "Portuguese";
            } else if (checkedId == R.id.russian) {
                picker.savedCode = "ru";
                picker.language = "Russian";
            } else if (checkedId == R.id.spanish) {
                picker.savedCode = "es";
                picker.language = "Spanish";
            } else if (checkedId == R.id.thai) {
                picker.savedCode = "th";
                picker.language = "Thai";
            } else if (checkedId == R.id.vietnamese) {
                picker.savedCode = "vi";
                picker.language = "Vietnamese";
            } else if (checkedId == R.id.turkish) {
                picker.savedCode = "tr";
                picker.language = "Turkish";
            } else if (checkedId == R.id.hebrew) {
                // "iw" is the older ISO 639 code for Hebrew, used by java.util.Locale in place of
                // "he"; it also gives a right-to-left layout direction.
                picker.savedCode = "iw";
                picker.language = "Hebrew";
            }
        }
    }
