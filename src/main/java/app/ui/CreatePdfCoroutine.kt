/*
 * Stores a generated PDF's details through the database's first DAO, first as a DocumentModel row
 * and then as a History row built from the same path, name, location, directory and count. The two
 * writes run in sequence, so if the first throws, the second never runs.
 */
package app.ui

import com.obsanix.documentscanner.db.DocumentScannerDB
import java.io.File
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.db.entities.History

suspend fun createPdfCoroutine(
    holder: ImageSaver,
    file: File,
    pdfName: String,
    pdfLocation: String,
    fileDir: String,
    cardCounts: Int
) {
    // Both the database and the DAO come from the singleton keyed by the holder's activity.
    val db = DocumentScannerDB.Provider.getInstance(holder.activity)
    val dao = db.getFirstDao()

    dao.saveDocument(
        DocumentModel(
            null,
            file.path,
            pdfName,
            pdfLocation,
            fileDir,
            cardCounts,
            false
        )
    )
    DocumentScannerDB.Provider.getInstance(holder.activity).getFirstDao().insertPage(
        History(
            null,
            file.path,
            pdfName,
            pdfLocation,
            fileDir,
            cardCounts
        )
    )
}
