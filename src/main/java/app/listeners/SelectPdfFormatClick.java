/*
 * Click handler for the second of two format options in an editor dialog. It writes the localized
 * PDF label into a shared reference, then moves the selected styling and radio state from the
 * first option to the second.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SelectPdfFormatClick implements View.OnClickListener {
    /**
     * Mutable holder shared with the creating code; onClick overwrites its element.
     */
    public final Ref.ObjectRef titleRef;
    public final EditorActivity activity;
    public final RelativeLayout firstOption;
    public final RelativeLayout secondOption;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    public SelectPdfFormatClick(Ref.ObjectRef objectRef, EditorActivity editorActivity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RadioButton radioButton, RadioButton radioButton2) {
        this.titleRef = objectRef;
        this.activity = editorActivity;
        this.firstOption = relativeLayout;
        this.secondOption = relativeLayout2;
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
    }

    public final void onClick(View view) {
        Ref.ObjectRef objectRef = this.titleRef;
        Intrinsics.checkNotNullParameter(objectRef, "$title");
        Context activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String string = activity.getString(R.string.pdf);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pdf)");
        // Stores the localized string rather than a fixed key, so the stored value depends on the
        // device locale.
        objectRef.element = string;
        // States are set explicitly rather than toggled, so repeated taps leave the same result.
        this.firstOption.setBackgroundResource(R.drawable.setting_unselected_item);
        this.secondOption.setBackgroundResource(R.drawable.setting_selected_item);
        this.firstRadio.setChecked(false);
        this.secondRadio.setChecked(true);
    }
}
