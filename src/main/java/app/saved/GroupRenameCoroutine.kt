/*
 * Writes a renamed group's new file path, entry, remark and date into the database, then reloads
 * the current screen. The type's ordinal picks which group table of the third DAO is updated. The
 * favourite row is updated only when one already exists for the old path. The database calls run
 * on the caller's dispatcher, and only the toast and the restart switch to the main thread.
 */
package app.saved

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.util.ActionMapper
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun renameGroup(
    type: Int,
    adapter: GroupsAdapter,
    newFileName: File,
    savedEntry: String?,
    savedRemark: String?,
    savedDate: String?,
    currentPath: String,
) {
    // Ordinals 0 to 4 each pick one group table; any other ordinal updates no group table, but the
    // favourite and page steps below still run.
    when (ActionMapper.ordinal(type)) {
        0 -> {
            DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
                .updateFamilyThumbnails(newFileName.absolutePath, savedEntry, savedRemark, savedDate)
        }

        1 -> {
            DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
                .updateCustomerThumbnails(newFileName.absolutePath, savedEntry, savedRemark, savedDate)
        }

        2 -> {
            DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
                .updateVipThumbnails(newFileName.absolutePath, savedEntry, savedRemark, savedDate)
        }

        3 -> {
            DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
                .updateColleagueThumbnails(newFileName.absolutePath, savedEntry, savedRemark, savedDate)
        }

        4 -> {
            DocumentScannerDB.Provider.getInstance(adapter.context).getThirdDao()
                .updateBusinessThumbnails(newFileName.absolutePath, savedEntry, savedRemark, savedDate)
        }
    }

    // Both lookups go by currentPath, the path before renaming, while every update below passes
    // the new absolute path; a null result means no row is stored under the old path.
    val exists_in_fav = DocumentScannerDB.Provider.getInstance(adapter.context).getSecondDao()
        .getFavoriteByPath(currentPath)

    val documentFile2 = DocumentScannerDB.Provider.getInstance(adapter.context).getFirstDao()
        .getPageByPath(currentPath)

    // A group never marked as favourite has no row here, so nothing is updated for it.
    if (exists_in_fav != null) {
        DocumentScannerDB.Provider.getInstance(adapter.context).getSecondDao()
            .updateFavoritePaths(newFileName.absolutePath, savedEntry, savedRemark, savedDate)
    }

    if (documentFile2 != null) {
        DocumentScannerDB.Provider.getInstance(adapter.context).getFirstDao()
            .deleteDocumentsByPaths(newFileName.absolutePath, savedEntry, savedRemark, savedDate)
    }

    // adapter.context must be an AppCompatActivity, or these casts throw ClassCastException.
    withContext(Dispatchers.Main) {
        ViewUtils.showToast(adapter.context as Activity,
            adapter.context.getString(R.string.updated_successfully)
        )

        // Restart the activity without transition animations
        (adapter.context as AppCompatActivity).let { cardRecordEntryDisplayActivity ->
            run {
                // Passing zero before finish and again after startActivity stops both the closing
                // and the reopening from animating; reusing the activity's own intent reopens the
                // same screen so it reloads the changed rows.
                cardRecordEntryDisplayActivity.overridePendingTransition(
                    0,
                    0
                )
                cardRecordEntryDisplayActivity.finish()
                adapter.context.startActivity(cardRecordEntryDisplayActivity.intent)
                cardRecordEntryDisplayActivity.overridePendingTransition(
                    0,
                    0
                )

            }
        }
    }
}
