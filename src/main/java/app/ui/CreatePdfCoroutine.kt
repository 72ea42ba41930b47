package app.ui

import com.obsanix.documentscanner.db.DocumentScannerDB
import java.io.File
import app.entities.CardRecord
import app.entities.SavedItem

/**
 * Writes the same file as two rows, a SavedItem and then a CardRecord. These are two separate
 * calls, so if insertPage throws, the SavedItem row is already stored.
 */
suspend fun createPdfCoroutine(
    holder: ImageSaver,
    file: File,
    pdfName: String,
    pdfLocation: String,
    fileDir: String,
    cardCounts: Int
) {
    val db = DocumentScannerDB.getInstance(holder.activity)
    val dao = db.getFirstDao()

    dao.saveDocument(
        SavedItem(
            cropRefNo = null,
            cropPath = file.path,
            cropName = pdfName,
            cropLocation = pdfLocation,
            cropFileDir = fileDir,
            cardCounts = cardCounts,
            isselected = false
        )
    )
    DocumentScannerDB.getInstance(holder.activity).getFirstDao().insertPage(
        CardRecord(
            id = null,
            cardName = pdfName,
            cardPath = file.path,
            location = pdfLocation,
            fileDir = fileDir,
            cardCount = cardCounts
        )
    )
}
