/*
 * Handles the dialog's cancel button: it closes the dialog, changes no locale or preference, and
 * notifies the helper's listener in the same way the apply button does.
 */
package app.language;

import android.app.Dialog;
import android.view.View;

public final class CancelLanguageListener implements View.OnClickListener {
        public final LanguageDialogHelper picker;
        public final Dialog dialog;

        public CancelLanguageListener(LanguageDialogHelper picker, Dialog dialog) {
            this.picker = picker;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
            LanguageDialogHelper.LanguageSelectionListener callback = picker.listener;
            if (callback != null) {
                callback.onLanguageSelected();
            }
        }
    }
