/*
 * Marks the first of three option views as selected, clears the selection on the other two and
 * sets the signature pad's pen to black. The clicked view argument is not used.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class PenColorClickListener2 implements View.OnClickListener {
    public final View firstOption;
    public final View secondOption;
    public final View thirdOption;
    public final SignaturePad signaturePad;

    public PenColorClickListener2(View firstOption, View secondOption, View thirdOption, SignaturePad signaturePad) {
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.signaturePad = signaturePad;
    }

    @Override
    public final void onClick(View view) {
        View firstOption = this.firstOption;
        // The first option is set selected even if it already was; the other two are changed only
        // when currently selected.
        firstOption.setSelected(true);
        View secondOption = this.secondOption;
        if (secondOption.isSelected()) {
            secondOption.setSelected(false);
        }
        View thirdOption = this.thirdOption;
        if (thirdOption.isSelected()) {
            thirdOption.setSelected(false);
        }
        // The colour is fixed at Color.BLACK, whichever view the listener is attached to.
        this.signaturePad.setPenColor(Color.BLACK);
    }
}
