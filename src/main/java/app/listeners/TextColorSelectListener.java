/*
 * Click handler for a colour swatch in a text dialog. It marks the first stored view selected,
 * clears the other two and sets a fixed text colour on the input field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.graphics.Color;

public final class TextColorSelectListener implements View.OnClickListener {
    public final View colorRed;
    public final View colorGreen;
    public final View colorBlue;
    public final EditText textInput;

    public TextColorSelectListener(View colorRed, View greenRef, View blueRef, EditText editText) {
        this.colorRed = colorRed;
        this.colorGreen = greenRef;
        this.colorBlue = blueRef;
        this.textInput = editText;
    }

    @Override
    public final void onClick(View view) {
        colorRed.setSelected(true);
        // The other two views are cleared unconditionally. Calling setSelected(false) on a view
        // that is not selected has no effect, so the result matches a checked clear.
        colorGreen.setSelected(false);
        colorBlue.setSelected(false);
        textInput.setTextColor(Color.BLUE);
    }
}
