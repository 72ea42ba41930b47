/*
 * Records one PNG as a document plus a History row through the first DAO, using the date and time
 * already held by the activity and a page count of 1.
 */
package app.listeners

import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.db.entities.History
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import java.io.File

class SaveMultiplePngJob(
    private val activity: EditorActivity,
    private val file: File,
    private val name: String,
) {
    /**
     * There is no dispatcher switch, so both inserts run on the caller's context. If currentDate
     * or currentTime is null, the !! throws before anything is written.
     */
    suspend operator fun invoke() {
        // Here the file path goes into the second slot, the first one stays empty
        DocumentScannerDB.Provider.getInstance(activity).firstDao.saveDocument(
            DocumentModel(
                null,
                file.path,
                name,
                activity.currentDate!!,
                activity.currentTime!!,
                1,
                false
            )
        )
        DocumentScannerDB.Provider.getInstance(activity).firstDao.insertPage(
            History(
                null,
                file.path,
                name,
                activity.currentDate!!,
                activity.currentTime!!,
                1
            )
        )
    }
}
