/*
 * Click handler that makes the red pen swatch the selected one and switches the signature pad to
 * draw in red.
 */
package app.listeners;

import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import android.graphics.Color;

public final class PenColorSelectListener implements View.OnClickListener {
    public final View penRed;
    public final View penBlue;
    public final View penGreen;
    public final SignaturePad signaturePad;

    public PenColorSelectListener(View colorRed, View penBlue, View penGreen, SignaturePad SignatureSavePad) {
        this.penRed = colorRed;
        this.penBlue = penBlue;
        this.penGreen = penGreen;
        this.signaturePad = SignatureSavePad;
    }

    @Override
    public final void onClick(View view) {
        // Selection is exclusive. The red view is always marked selected, and the blue and green
        // views are cleared only if they were set, so the highlighted swatch matches the pad's pen
        // colour.
        penRed.setSelected(true);
        if (penBlue.isSelected()) {
            penBlue.setSelected(false);
        }
        if (penGreen.isSelected()) {
            penGreen.setSelected(false);
        }
        signaturePad.setPenColor(Color.RED);
    }
}
