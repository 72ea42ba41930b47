/*
 * Saves a record of a file in two places: a DocumentModel through saveDocument and a History entry
 * through insertPage. Both are built from the file's path, the given name and the activity's
 * current date, time and page count. The two writes run one after the other, in the caller's
 * coroutine.
 */
package app.listeners

import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.db.entities.History
import java.io.File

public class EditorSavePdfCoroutine(public val activity: EditorActivity, public val file: File, public val name: String) {
    public suspend fun run(): Unit {
        val db = DocumentScannerDB.Provider.getInstance(activity)
        val firstDao = db.getFirstDao()
        val path = file.getPath()
        // currentDate and currentTime must be set on the activity before run() is called, or !!
        // throws a NullPointerException before anything is written.
        val dateCreated = activity.currentDate!!
        val timeCreated = activity.currentTime!!
        val pageCount = activity.pageCount
        val savedItem = DocumentModel(null, path, name, dateCreated, timeCreated, pageCount, false)
        firstDao.saveDocument(savedItem)

        // These values are read again from the activity, so the two rows match only if its fields
        // don't change between the two writes.
        val db2 = DocumentScannerDB.Provider.getInstance(activity)
        val firstDao2 = db2.getFirstDao()
        val path2 = file.getPath()
        val dateCreated2 = activity.currentDate!!
        val timeCreated2 = activity.currentTime!!
        val pageCount2 = activity.pageCount
        val savedItem2 = History(null, path2, name, dateCreated2, timeCreated2, pageCount2)
        firstDao2.insertPage(savedItem2)
    }
}
