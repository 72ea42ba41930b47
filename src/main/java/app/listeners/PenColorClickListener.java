package app.listeners;

import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import android.graphics.Color;

/**
 * Selects the first tab and sets the pen to opaque red. The other tabs are
 * cleared only if they are selected, which gives the same end state as always clearing them.
 */
public final class PenColorClickListener implements View.OnClickListener {
    public final View firstTab;
    public final View secondTab;
    public final SignaturePad signaturePad;
    public final View thirdTab;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.firstTab.setSelected(true);
        View secondTab = this.secondTab;
        if (secondTab.isSelected()) {
            secondTab.setSelected(false);
        }
        View thirdTab = this.thirdTab;
        if (thirdTab.isSelected()) {
            thirdTab.setSelected(false);
        }
        this.signaturePad.setPenColor(Color.RED);
    }

    public PenColorClickListener(View view, View view2, View view3, SignaturePad signaturePad) {
        this.firstTab = view;
        this.secondTab = view2;
        this.thirdTab = view3;
        this.signaturePad = signaturePad;
    }
}
