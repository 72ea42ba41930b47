/*
 * Supplies the ad callbacks for a save from EditorActivity. When the ad is dismissed or fails to
 * show, it calls saveDocument with the held dialog, the quality radio group, the current file name
 * and the name field; onAdShown does nothing. The file name is read from a shared Ref.ObjectRef
 * when the callback fires, not when the handler is built, so the value the caller last wrote there
 * is the one saved.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.obsanix.documentscanner.activities.EditorActivity;

import ads.ActionCallbacks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SaveAdHandler implements ActionCallbacks {

    public final EditorActivity activity;
    public final Dialog dialog;
    public final RadioGroup qualityGroup;
    /**
     * Mutable holder shared with the creator. Its element may be null and is handed to
     * saveDocument as it is.
     */
    public final Ref.ObjectRef<String> callbackState;
    public final EditText fileNameField;

    public SaveAdHandler(EditorActivity activity, Dialog dialog, RadioGroup qualityGroup,
                         Ref.ObjectRef<String> callbackState, EditText fileNameField) {
        this.activity = activity;
        this.dialog = dialog;
        this.qualityGroup = qualityGroup;
        this.callbackState = callbackState;
        this.fileNameField = fileNameField;
    }

    @Override
    public final void onAdDismissed() {
        RadioGroup qualityType = qualityGroup;
        // These checks throw if the radio group or the name field was null when the handler was
        // built, and no save happens.
        Intrinsics.checkNotNullExpressionValue(qualityType, "qualityType");
        String fileName = callbackState.element;
        EditText fileNameEditText = fileNameField;
        Intrinsics.checkNotNullExpressionValue(fileNameEditText, "fileName");
        activity.saveDocument(dialog, qualityType, fileName, fileNameEditText);
    }

    @Override
    public final void onAdFailedToShow() {
        // Same save as onAdDismissed. Each call of either callback triggers one save.
        RadioGroup qualityType = qualityGroup;
        Intrinsics.checkNotNullExpressionValue(qualityType, "qualityType");
        String fileName = callbackState.element;
        EditText fileNameEditText = fileNameField;
        Intrinsics.checkNotNullExpressionValue(fileNameEditText, "fileName");
        activity.saveDocument(dialog, qualityType, fileName, fileNameEditText);
    }

    @Override
    public final void onAdShown() {
        // no-op
    }
}
