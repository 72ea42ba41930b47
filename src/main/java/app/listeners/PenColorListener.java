package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.ImageEditingActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Click listener for color buttons of a signature pad (kind 0)
 * or of a text field (any other kind).
 *
 * kind=0: Selects the tapped button, deselects the others and sets the pen color to black.
 * other:  Selects the tapped button, deselects the others and sets the text color to red.
 */
public final class PenColorListener implements View.OnClickListener {

    public final int kind;
    public final View selected;
    public final View other1;
    public final View other2;
    public final View target;

    public PenColorListener(View selectedColor, View otherColor1, View otherColor2, View target, int kind) {
        this.kind = kind;
        this.selected = selectedColor;
        this.other1 = otherColor1;
        this.other2 = otherColor2;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a SignaturePad for kind 0 and an EditText otherwise. A mismatch fails
        // with ClassCastException.
        switch (kind) {
            case 0:
                SignaturePad signaturePad = (SignaturePad) target;
                selected.setSelected(true);
                // Only buttons that are selected get cleared. The end state matches the
                // unconditional clearing in the other branch.
                if (other1.isSelected()) {
                    other1.setSelected(false);
                }
                if (other2.isSelected()) {
                    other2.setSelected(false);
                }
                signaturePad.setPenColor(Color.BLACK);
                break;
            default:
                EditText textField = (EditText) target;
                // The tapped button is marked selected even if it already was. The other two are
                // always cleared.
                selected.setSelected(true);
                other1.setSelected(false);
                other2.setSelected(false);
                textField.setTextColor(Color.RED);
                break;
        }
    }
}
