package app.listeners;

import android.view.View;

import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import android.graphics.Color;

/**
 * Handles the blue swatch of a signature pad's colour picker. It marks the blue button selected,
 * clears the other two buttons, and sets the pen to blue, so the three buttons act as a
 * single-choice group kept by hand.
 */
public final class PenColorClickListener3 implements View.OnClickListener {
    public final View blueColorButton;
    public final View firstColorButton;
    public final View secondColorButton;
    public final SignaturePad signaturePad;

    public PenColorClickListener3(View blueColorButton, View firstColorButton,
                                 View secondColorButton, SignaturePad signaturePad) {
        this.blueColorButton = blueColorButton;
        this.firstColorButton = firstColorButton;
        this.secondColorButton = secondColorButton;
        this.signaturePad = signaturePad;
    }

    @Override
    public final void onClick(View it) {
        // Selection goes to the stored blue button, not to the view that was clicked.
        blueColorButton.setSelected(true);
        View colorFirst = firstColorButton;
        // Only a button that is currently selected is cleared. The pen colour change does not
        // depend on these states.
        if (colorFirst.isSelected()) {
            colorFirst.setSelected(false);
        }
        View colorSecond = secondColorButton;
        if (colorSecond.isSelected()) {
            colorSecond.setSelected(false);
        }
        SignaturePad pad = signaturePad;
        // Opaque blue (0xFF0000FF)
        pad.setPenColor(Color.BLUE);
    }
}
