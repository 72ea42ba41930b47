/*
 * Discards the editor's work when the confirm button is clicked. It clears the external cache,
 * dismisses the dialog and resets the PNG-edit preference. If any of three page lists has entries,
 * it also empties the "Multiple Images" folder. It then returns to the main screen for
 * business-card and document-scanner titles, and finishes the editor in every case.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ui.AppPreferences;
import app.ui.DataUtils;

import com.obsanix.documentscanner.R;
import com.obsanix.documentscanner.activities.EditorActivity;
import com.obsanix.documentscanner.activities.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EditorDiscardClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public EditorDiscardClickListener(EditorActivity editorActivity, Dialog dialog) {
        this.activity = editorActivity;
        this.dialog = dialog;
    }

    public final EditorActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent;
        EditorActivity editorActivity = activity;
        Intrinsics.checkNotNullParameter(editorActivity, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        
        // The cache is cleared here and again after multi-page files are deleted.
        DataUtils.clearExternalCache(editorActivity);
        dialog.dismiss();
        AppPreferences prefs = editorActivity.getPrefs();
        String str = prefs.pngEditKey;
        // The preference is written only when it is currently true; a missing key reads as false
        // and is left alone.
        if (prefs.preferences.getBoolean(str, false)) {
            editorActivity.getPrefs().setPngEdit(false);
        }
        
        // The three lists are checked in order, stopping at the first non-empty one. For example,
        // if multiple_page has entries, multiPage and business are never read. Each list reached
        // must be initialised, or the read throws.
        ArrayList<Object> arrayList = editorActivity.multiple_page;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiple_page");
            throw null;
        }
        boolean hasPages = arrayList.size() > 0;
        if (!hasPages) {
            ArrayList<Object> multiPage = editorActivity.multiPage;
            if (multiPage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("multiPage");
                throw null;
            }
            hasPages = multiPage.size() > 0;
            if (!hasPages) {
                ArrayList<Object> business = editorActivity.business;
                if (business == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("business");
                    throw null;
                }
                hasPages = business.size() > 0;
            }
        }
        if (hasPages) {
            File file = new File(editorActivity.getExternalFilesDir(null), "Multiple Images");
            // Skipped when the folder is missing or is a plain file.
            if (file.isDirectory()) {
                try {
                    if (false) {
                        throw new FileNotFoundException();
                    }
                    // Each direct entry is deleted; File.delete leaves a non-empty subfolder in
                    // place.
                    String[] fileNames = file.list();
                    for (String fileName : fileNames) {
                        new File(file, fileName).delete();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            DataUtils.clearExternalCache(editorActivity);
        }
        // Titles are compared with localized strings, so the match follows the current locale. For
        // other titles no activity is started, and finishing returns to whatever lies beneath.
        if (Intrinsics.areEqual(editorActivity.title, editorActivity.getString(R.string.business_card))) {
            intent = new Intent(editorActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            editorActivity.startActivity(intent);
        } else {
            if (Intrinsics.areEqual(editorActivity.title, editorActivity.getString(R.string.document_scanner))) {
                intent = new Intent(editorActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                editorActivity.startActivity(intent);
            }
        }
        
        // Runs on every path, so the editor always closes.
        editorActivity.finish();
    }
}
