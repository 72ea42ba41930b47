/*
 * Acts as one option of a three-way color choice. A click marks tabFilter selected, clears the
 * other two and turns the held text field's text blue. Each click sets all three selection states
 * outright, so the result does not depend on what was selected before.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.obsanix.documentscanner.activities.EditorActivity;
import android.graphics.Color;

public final class TextColorTabListener implements View.OnClickListener {

    public final View tabFilter;
    public final View tabSecond;
    public final View tabThird;
    public final EditText textField;

    public TextColorTabListener(View tabFilter, View tabSecond, View tabThird, EditText textField) {
        this.tabFilter = tabFilter;
        this.tabSecond = tabSecond;
        this.tabThird = tabThird;
        this.textField = textField;
    }

    @Override
    public final void onClick(View view) {
        tabFilter.setSelected(true);
        tabSecond.setSelected(false);
        tabThird.setSelected(false);
        textField.setTextColor(Color.BLUE);
    }
}
