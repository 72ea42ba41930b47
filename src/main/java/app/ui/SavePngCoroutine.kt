package app.ui

import com.obsanix.documentscanner.db.DocumentScannerDB
import app.entities.CardRecord
import app.entities.SavedItem

/**
 * Fields do not line up by name: timestamp goes into cropLocation/location, imageName into
 * cropFileDir/fileDir, and index into the count columns.
 */
suspend fun savePngCoroutine(
    holder: ImageSaver,
    resolveDirectory: String,
    png: String,
    timestamp: String,
    imageName: String,
    index: Int
) {
    val db = DocumentScannerDB.getInstance(holder.activity)
    val dao = db.getFirstDao()
    dao.saveDocument(
        SavedItem(
            cropRefNo = null,
            cropPath = resolveDirectory,
            cropName = png,
            cropLocation = timestamp,
            cropFileDir = imageName,
            cardCounts = index,
            isselected = false
        )
    )
    DocumentScannerDB.getInstance(holder.activity).getFirstDao().insertPage(
        CardRecord(
            id = null,
            cardName = png,
            cardPath = resolveDirectory,
            location = timestamp,
            fileDir = imageName,
            cardCount = index
        )
    )
}
