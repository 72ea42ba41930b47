/*
 * Writes an edited document's record to the database under the given name, then deletes the
 * temporary file held in currentFile. A stored pngEdit preference picks which of two path columns
 * receives firebaseAnalytics.path and which boolean is stored; the other column gets null. The
 * flag is cleared when read as true, so it affects only one save. Database calls run on the
 * caller's dispatcher, as no context switch is made here.
 */
package app.listeners

import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun updateDocumentCoroutine(
    callback: String?,
    requestType: EditorActivity,
    name: String?,
    currentFile: Ref.ObjectRef<File>,
    firebaseAnalytics: File,
    analytics: String,
    date: String,
    time: String
) {
    requestType.run {
        // Example: with pngEdit true, the path goes in the second column with false; with it false
        // or unset, it goes in the first column with true.
        val pngEdit = getPrefs().preferences.getBoolean(getPrefs().pngEditKey, false)
        if (pngEdit) {
            getPrefs().setPngEdit(false)

            if (name != null) {
                // In each branch the same record is written three ways in order: insert the
                // document, update it by name, then replace its favorite entry; each write is
                // skipped when name is null.
                DocumentScannerDB.Provider.getInstance(this).firstDao.insertDocument(
                    null,
                    firebaseAnalytics.path,
                    analytics,
                    date,
                    time,
                    false,
                    name
                )
            }
            if (name != null) {
                DocumentScannerDB.Provider.getInstance(this).firstDao.updateDocument(
                    null,
                    firebaseAnalytics.path,
                    analytics,
                    date,
                    time,
                    name
                )
            }
            if (name != null) {
                DocumentScannerDB.Provider.getInstance(this).secondDao.replaceFavorite(
                    null,
                    firebaseAnalytics.path,
                    analytics,
                    date,
                    time,
                    false,
                    name
                )
            }

        } else {

            if (name != null) {
                DocumentScannerDB.Provider.getInstance(this).firstDao.insertDocument(
                    firebaseAnalytics.path,
                    null,
                    analytics,
                    date,
                    time,
                    true,
                    name
                )
            }
            if (name != null) {
                DocumentScannerDB.Provider.getInstance(this).firstDao.updateDocument(
                    firebaseAnalytics.path,
                    null,
                    analytics,
                    date,
                    time,
                    name
                )
            }
            if (name != null) {
                DocumentScannerDB.Provider.getInstance(this).secondDao.replaceFavorite(
                    firebaseAnalytics.path,
                    null,
                    analytics,
                    date,
                    time,
                    true,
                    name
                )
            }
        }

        // The temporary file is deleted whether or not any row was written; a null element is
        // skipped.
        currentFile.element?.delete()

    }
}
