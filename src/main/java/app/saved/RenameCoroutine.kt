/*
 * Saves a document rename and reloads the screen. The document row's paths are set to the new
 * file's absolute path along with the model's two thumbnail paths and PDF path. A favorite row and
 * a page, both looked up by the new name, decide whether the favorites table gets the same update
 * and whether matching document rows are deleted. Last, on the main thread, a success toast is
 * shown and the activity is finished and restarted from its own intent with transition animations
 * disabled.
 */
package app.saved

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import com.obsanix.documentscanner.db.entities.DocumentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ViewUtils
import java.io.File

class RenameCoroutine(
    private val adapter: SavedAdapter,
    private val newFile: File,
    private val info: DocumentModel,
    private val newName: String
) {
    suspend operator fun invoke() {

        val newPath = newFile.getAbsolutePath()
        DocumentScannerDB.Provider.getInstance(adapter.context).firstDao.updateDocumentPaths(
            newPath,
            info.thumbnail1,
            info.thumbnail2,
            info.pdfPath
        )
        // Both lookups use newName as the key, not the absolute path.
        val favorite =
            DocumentScannerDB.Provider.getInstance(adapter.context).secondDao
            .getFavoriteByPath(newName)
        val page =
            DocumentScannerDB.Provider.getInstance(adapter.context).firstDao
            .getPageByPath(newName)
        if (favorite != null) {
            DocumentScannerDB.Provider.getInstance(adapter.context).secondDao.updateFavoritePaths(
                newPath,
                info.thumbnail1,
                info.thumbnail2,
                info.pdfPath
            )
        }
        if (page != null) {
            DocumentScannerDB.Provider.getInstance(adapter.context).firstDao.deleteDocumentsByPaths(
                newPath,
                info.thumbnail1,
                info.thumbnail2,
                info.pdfPath
            )
        }
        // Every cast here needs adapter.context to be an AppCompatActivity, and any other context
        // throws ClassCastException.
        withContext(Dispatchers.Main) {
            ViewUtils.showToast(
                adapter.context as Activity,
                adapter.context.getString(R.string.updated_successfully)
            )
            (adapter.context as AppCompatActivity).overridePendingTransition(0, 0)
            (adapter.context as AppCompatActivity).finish()
            adapter.context.startActivity((adapter.context as AppCompatActivity).intent)
            (adapter.context as AppCompatActivity).overridePendingTransition(0, 0)
        }
    }
}
