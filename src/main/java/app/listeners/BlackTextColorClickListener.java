/*
 * Holds three tab views and one EditText, all passed in through the constructor. Any click applies
 * a fixed state that does not depend on the clicked view, so repeated clicks leave the same
 * result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.graphics.Color;

/**
 * Selects the first tab, deselects the other two, and sets the text to opaque black.
 */
public final class BlackTextColorClickListener implements View.OnClickListener {
    public final EditText colorText;
    public final View firstTab;
    public final View secondTab;
    public final View thirdTab;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.firstTab.setSelected(true);
        this.secondTab.setSelected(false);
        this.thirdTab.setSelected(false);
        this.colorText.setTextColor(Color.BLACK);
    }

    /**
     * Constructor order is first, second and third tab, then the text field.
     */
    public BlackTextColorClickListener(View view, View view2, View view3, EditText editText) {
        this.firstTab = view;
        this.secondTab = view2;
        this.thirdTab = view3;
        this.colorText = editText;
    }
}
