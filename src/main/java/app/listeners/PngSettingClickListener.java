/*
 * Handles a click on the PNG choice in an editor setting. It writes the PNG label into a Ref
 * holder shared with the code that built the listener. It also swaps the row backgrounds and radio
 * states between the selected and unselected pairs. The chosen value is read later from that
 * holder's element.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PngSettingClickListener implements View.OnClickListener {
    /**
     * Mutable holder shared with the creating code; its element is overwritten with the PNG string
     * on each click.
     */
    public final Ref.ObjectRef<String> title;
    public final EditorActivity editor;
    /**
     * This row and radio get the selected look, while the other pair is reset, so the two options
     * stay mutually exclusive.
     */
    public final RelativeLayout selectedRow;
    public final RelativeLayout unselectedRow;
    public final RadioButton selectedRadio;
    public final RadioButton unselectedRadio;

    public PngSettingClickListener(Ref.ObjectRef<String> objectRef, EditorActivity editorActivity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RadioButton radioButton, RadioButton radioButton2) {
        this.title = objectRef;
        this.editor = editorActivity;
        this.selectedRow = relativeLayout;
        this.unselectedRow = relativeLayout2;
        this.selectedRadio = radioButton;
        this.unselectedRadio = radioButton2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.ObjectRef<String> objectRef = this.title;
        Intrinsics.checkNotNullParameter(objectRef, "$title");
        EditorActivity editorActivity = this.editor;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        String string = editorActivity.getString(R.string.png);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.png)");
        objectRef.element = string;
        this.selectedRow.setBackgroundResource(R.drawable.setting_selected_item);
        this.unselectedRow.setBackgroundResource(R.drawable.setting_unselected_item);
        // Setting both radios explicitly leaves exactly one checked after the click, whatever
        // their state was before.
        this.selectedRadio.setChecked(true);
        this.unselectedRadio.setChecked(false);
    }
}
