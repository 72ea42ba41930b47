package app.listeners;

import com.obsanix.documentscanner.activities.EditorActivity;

import java.io.File;

import kotlin.jvm.internal.Ref;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ui.DataUtils;

public final class SaveFileRunnable implements Runnable {
    public final File path;
    public final String subtitle;
    public final String fileName;
    public final String note;
    public final EditorActivity activity;
    public final String title;
    /**
     * A Kotlin ObjectRef is a mutable holder, so the coroutine works on the same value as the code
     * that created this runnable and sees its changes.
     */
    public final Ref.ObjectRef file;
    public final String tag;

    /**
     * Arguments map by position: str to title, str2 to subtitle, str3 to fileName, str4 to tag,
     * str5 to note; swapping two strings still compiles but stores them in the wrong fields.
     */
    public SaveFileRunnable(EditorActivity editorActivity, String str, String str2, Ref.ObjectRef objectRef, File file, String str3, String str4, String str5) {
        this.activity = editorActivity;
        this.title = str;
        this.subtitle = str2;
        this.file = objectRef;
        this.path = file;
        this.fileName = str3;
        this.tag = str4;
        this.note = str5;
    }

    @Override
    public final void run() {
        EditorActivity activity = this.activity;
        // Starts the save in the editor's lifecycle scope, then posts ActivityActionRunnable kind 0
        // to the UI thread.
        DataUtils.startAsync(LifecycleOwnerKt.getLifecycleScope(activity), null, 0,
                (scope, continuation) -> UpdateDocumentCoroutineKt.updateDocumentCoroutine(this.title, activity, this.subtitle, this.file, this.path, this.fileName, this.tag, this.note, continuation), 3);
        // runOnUiThread runs the action at once when already on the UI thread and otherwise posts
        // it there.
        activity.runOnUiThread(new ActivityActionRunnable(activity, 0));
    }
}
