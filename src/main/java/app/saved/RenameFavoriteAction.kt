/*
 * Extends FavoritesAdapter with a suspend routine that runs after a favorite's file has been
 * renamed. It writes the new absolute path, along with the entry's thumbnail1, thumbnail2 and
 * pdfPath, into the favorites table. It then writes the same four values into each other table
 * that held a row for favoriteKey. All lookups run after the favorites update but before any other
 * write. The database calls run on the caller's dispatcher, and only the toast and restartActivity
 * switch to Dispatchers.Main.
 */
package app.saved

import android.app.Activity
import com.obsanix.documentscanner.db.entities.Business
import com.obsanix.documentscanner.db.entities.Colleagues
import com.obsanix.documentscanner.db.entities.Customers
import com.obsanix.documentscanner.db.entities.DocumentModel
import com.obsanix.documentscanner.db.entities.Family
import com.obsanix.documentscanner.db.entities.Favorites
import com.obsanix.documentscanner.db.entities.History
import com.obsanix.documentscanner.db.entities.Vip
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FavoritesAdapter.renameFavorite(
    newFile: File,
    entry: Favorites,
    favoriteKey: String,
) {
    // The absolute path is read once and passed as the first argument to every update below, so
    // all tables receive the same string.
    val renamedPath = newFile.absolutePath
    // The favorites row is updated unconditionally, before any other table is checked.
    DocumentScannerDB.Provider.getInstance(context).getSecondDao().updateFavoritePaths(
        renamedPath,
        entry.thumbnail1,
        entry.thumbnail2,
        entry.pdfPath
    )

    // Look up every table that may hold the old path before updating any of them
    val matchingDoc: DocumentModel? =
        DocumentScannerDB.Provider.getInstance(context).getFirstDao().getDocumentByPath(favoriteKey)
    val matchingPage: History? =
        DocumentScannerDB.Provider.getInstance(context).getFirstDao().getPageByPath(favoriteKey)
    val matchingVip: Business? =
        DocumentScannerDB.Provider.getInstance(context).getThirdDao().findBusiness(favoriteKey)
    val matchingFamily: Family? =
        DocumentScannerDB.Provider.getInstance(context).getThirdDao().findFamily(favoriteKey)
    val matchingBusiness: Vip? =
        DocumentScannerDB.Provider.getInstance(context).getThirdDao().findVip(favoriteKey)
    val matchingColleague: Colleagues? =
        DocumentScannerDB.Provider.getInstance(context).getThirdDao().findColleague(favoriteKey)
    val matchingCustomer: Customers? =
        DocumentScannerDB.Provider.getInstance(context).getThirdDao().findCustomer(favoriteKey)

    // Each block below runs only when its lookup returned a non-null row. A table with no match is
    // skipped silently, so when nothing matches, only the favorites row changes.
    if (matchingDoc != null) {
        DocumentScannerDB.Provider.getInstance(context).getFirstDao()
            .updateDocumentPaths(
                renamedPath,
                entry.thumbnail1,
                entry.thumbnail2,
                entry.pdfPath
            )
    }
    // For a matching page row, the first DAO's deleteDocumentsByPaths receives the same four
    // values that the update calls get.
    if (matchingPage != null) {
        DocumentScannerDB.Provider.getInstance(context).getFirstDao()
            .deleteDocumentsByPaths(renamedPath, entry.thumbnail1, entry.thumbnail2, entry.pdfPath)
    }
    if (matchingVip != null) {
        DocumentScannerDB.Provider.getInstance(context).getThirdDao()
            .updateBusinessThumbnails(renamedPath, entry.thumbnail1, entry.thumbnail2, entry.pdfPath)
    }
    if (matchingFamily != null) {
        DocumentScannerDB.Provider.getInstance(context).getThirdDao()
            .updateFamilyThumbnails(renamedPath, entry.thumbnail1, entry.thumbnail2, entry.pdfPath)
    }
    if (matchingBusiness != null) {
        DocumentScannerDB.Provider.getInstance(context).getThirdDao().updateVipThumbnails(
            renamedPath,
            entry.thumbnail1,
            entry.thumbnail2,
            entry.pdfPath
        )
    }
    if (matchingColleague != null) {
        DocumentScannerDB.Provider.getInstance(context).getThirdDao()
            .updateColleagueThumbnails(renamedPath, entry.thumbnail1, entry.thumbnail2, entry.pdfPath)
    }
    if (matchingCustomer != null) {
        DocumentScannerDB.Provider.getInstance(context).getThirdDao().updateCustomerThumbnails(
            renamedPath,
            entry.thumbnail1,
            entry.thumbnail2,
            entry.pdfPath
        )
    }

    // The cast requires the adapter's context to be an Activity; any other context type throws
    // ClassCastException here, after all database writes are done.
    withContext(Dispatchers.Main) {
        ViewUtils.showToast(
            context as Activity, context.getString(R.string.updated_successfully)
        )
        // Runs after the toast is queued, inside the same Main-dispatcher block.
        restartActivity()
    }
}
