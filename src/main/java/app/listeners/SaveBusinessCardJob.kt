/*
 * Records a saved business card in the database and then hands control to the UI. On the IO
 * dispatcher it stamps the current date and time and writes a DocumentModel and a matching History
 * row through the first DAO, with the file path in the first slot. Only after both writes does it
 * post UiTaskRunnable to the UI thread.
 */
package app.listeners

import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.db.entities.History
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBusinessCardJob(
    private val activity: EditorActivity,
    private val file: File,
    private val name: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val currentDate =
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
            val currentTime =
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            DocumentScannerDB.Provider.getInstance(activity).firstDao.saveDocument(
                DocumentModel(
                    file.path,
                    null,
                    name,
                    currentDate,
                    currentTime,
                    activity.pageCount,
                    true
                )
            )
            // History gets the same path, name, date, time and page count as the document, without
            // the trailing true flag. If saveDocument throws, this insert and the UI step never
            // run.
            DocumentScannerDB.Provider.getInstance(activity).firstDao.insertPage(
                History(
                    file.path,
                    null,
                    name,
                    currentDate,
                    currentTime,
                    activity.pageCount
                )
            )
        }
        activity.runOnUiThread(UiTaskRunnable(activity, 0))
    }
}
