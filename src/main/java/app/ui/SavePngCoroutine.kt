/*
 * Writes a saved PNG page to the database in two steps, a DocumentModel row and then a History
 * row. It fills the same positional slots that createPdfCoroutine fills for PDFs. The directory
 * takes the path slot, the PNG name takes the name slot, and the timestamp, image name and index
 * follow.
 */
package app.ui

import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.db.entities.History

suspend fun savePngCoroutine(
    holder: ImageSaver,
    resolveDirectory: String,
    png: String,
    timestamp: String,
    imageName: String,
    index: Int
) {
    val db = DocumentScannerDB.Provider.getInstance(holder.activity)
    val dao = db.getFirstDao()
    // The trailing false is passed to DocumentModel only. History takes one argument fewer.
    dao.saveDocument(
        DocumentModel(
            null,
            resolveDirectory,
            png,
            timestamp,
            imageName,
            index,
            false
        )
    )
    DocumentScannerDB.Provider.getInstance(holder.activity).getFirstDao().insertPage(
        History(
            null,
            resolveDirectory,
            png,
            timestamp,
            imageName,
            index
        )
    )
}
