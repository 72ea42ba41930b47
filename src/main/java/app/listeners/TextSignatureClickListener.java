/*
 * Three-mode click handler. Mode 0 opens a text-signature dialog on the image editor, with a text
 * field starting in blue, a character watcher, three color buttons, and save and close buttons.
 * Mode 1 marks onboarding finished, and any other mode dismisses a dialog. The owner is cast by
 * mode, so pairing the wrong owner with a mode throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.obsanix.documentscanner.activities.OnboardingActivity;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.view.ViewGroup;

public final class TextSignatureClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public TextSignatureClickListener(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object ability = this.owner;
        switch (mode) {
            case 0:
                ImageEditingActivity activity = (ImageEditingActivity) ability;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = new Dialog(activity);
                // Not cancelable, so it closes only through its own buttons' listeners.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.text_input_layout);
                View btnSave = dialog.findViewById(R.id.btn_save);
                View btnCross = dialog.findViewById(R.id.btn_cross);
                View colorRed = dialog.findViewById(R.id.colorRed);
                View colorBlue = dialog.findViewById(R.id.colorBlue);
                View colorBlack = dialog.findViewById(R.id.colorBlack);
                EditText editSignatureView = dialog.findViewById(R.id.editSignaturePad);
                // Blue is both marked selected and applied to the text, so the starting color
                // button and the text color agree.
                colorBlue.setSelected(true);
                editSignatureView.setTextColor(Color.BLUE);
                // CharLimitTextWatcher receives the activity rather than the field.
                editSignatureView.addTextChangedListener(new CharLimitTextWatcher(activity));
                // The close button goes to DelayedDialogShowListener, which receives the activity
                // and the dialog.
                btnCross.setOnClickListener(new DelayedDialogShowListener(activity, dialog));
                // PenColorListener and TextColorListener are reused here in mode 1 with an
                // EditText, while ActionClickListener3 passes them a SignaturePad in mode 0.
                colorRed.setOnClickListener(new PenColorListener(colorRed, colorBlack, colorBlue, editSignatureView, 1));
                colorBlack.setOnClickListener(new TextColorListener(colorBlack, colorRed, colorBlue, editSignatureView, 1));
                colorBlue.setOnClickListener(new TextColorSelectListener(colorBlue, colorBlack, colorRed, editSignatureView));
                btnSave.setOnClickListener(new TextStickerAddListener(editSignatureView, dialog, activity));
                // Unlike the signature dialogs, show() comes after all the wiring here, and the
                // transparent background is applied after show(); both still come before the
                // layout call.
                dialog.show();
                Window win = dialog.getWindow();
                if (win != null) {
                    win.setBackgroundDrawableResource(android.R.color.transparent);
                }
                Window win2 = dialog.getWindow();
                if (win2 != null) {
                    win2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return;
                }
                return;
            case 1:
                OnboardingActivity activity2 = (OnboardingActivity) ability;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The only action in this mode; no dialog or ad logic runs.
                activity2.markOnboardingDone();
                return;
            default:
                Dialog dialog2 = (Dialog) ability;
                Intrinsics.checkNotNullParameter(dialog2, "$rateDialog");
                // Null-checks, then dismisses; nothing else changes.
                dialog2.dismiss();
                return;
        }
    }
}
