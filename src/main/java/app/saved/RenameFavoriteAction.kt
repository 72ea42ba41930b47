package app.saved

import android.app.Activity
import app.cards.Business
import app.cards.CardRecord
import app.cards.Customers
import app.cards.DocumentEntity
import app.cards.Family
import app.cards.FavoriteEntity
import app.cards.PageDocument
import app.cards.Vip
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Updates the favorite row and every table holding favoriteKey to the renamed file, then reports
 * on the main thread. The DB calls run on the caller's dispatcher, so this is expected to run off
 * the main thread.
 */
suspend fun FavoritesAdapter.renameFavorite(
    newFile: File,
    entry: FavoriteEntity,
    favoriteKey: String,
) {
    // Only this path is new. The entry still carries its old path, frontPath and backPath, which
    // every update below receives alongside it.
    val renamedPath = newFile.absolutePath
    DocumentScannerDB.Provider.getInstance(context).favoriteDao().updateFavoritePaths(
        renamedPath,
        entry.path,
        entry.frontPath,
        entry.backPath
    )

    // Look up every table that may hold the old path before updating any of them
    val matchingDoc: DocumentEntity? =
        DocumentScannerDB.Provider.getInstance(context).documentDao().getDocumentByPath(favoriteKey)
    val matchingPage: PageDocument? =
        DocumentScannerDB.Provider.getInstance(context).documentDao().getPageByPath(favoriteKey)
    val matchingVip: Business? =
        DocumentScannerDB.Provider.getInstance(context).categoryDao().findBusiness(favoriteKey)
    val matchingFamily: Family? =
        DocumentScannerDB.Provider.getInstance(context).categoryDao().findFamily(favoriteKey)
    val matchingBusiness: Vip? =
        DocumentScannerDB.Provider.getInstance(context).categoryDao().findVip(favoriteKey)
    val matchingColleague: CardRecord? =
        DocumentScannerDB.Provider.getInstance(context).categoryDao().findColleague(favoriteKey)
    val matchingCustomer: Customers? =
        DocumentScannerDB.Provider.getInstance(context).categoryDao().findCustomer(favoriteKey)

    // Each table is touched only when its lookup found a row for favoriteKey; tables with no match
    // stay as they are.
    if (matchingDoc != null) {
        DocumentScannerDB.Provider.getInstance(context).documentDao()
            .updateDocumentPaths(
                renamedPath,
                entry.path,
                entry.frontPath,
                entry.backPath
            )
    }
    if (matchingPage != null) {
        DocumentScannerDB.Provider.getInstance(context).documentDao()
            .deleteDocumentsByPaths(renamedPath, entry.path, entry.frontPath, entry.backPath)
    }
    if (matchingVip != null) {
        DocumentScannerDB.Provider.getInstance(context).categoryDao()
            .updateFamilyThumbnails(renamedPath, entry.path, entry.frontPath, entry.backPath)
    }
    if (matchingFamily != null) {
        DocumentScannerDB.Provider.getInstance(context).categoryDao()
            .updateCustomerThumbnails(renamedPath, entry.path, entry.frontPath, entry.backPath)
    }
    if (matchingBusiness != null) {
        DocumentScannerDB.Provider.getInstance(context).categoryDao().updateCustomerThumbnails(
            renamedPath,
            entry.path,
            entry.frontPath,
            entry.backPath
        )
    }
    if (matchingColleague != null) {
        DocumentScannerDB.Provider.getInstance(context).categoryDao()
            .updateColleagueThumbnails(renamedPath, entry.path, entry.frontPath, entry.backPath)
    }
    if (matchingCustomer != null) {
        DocumentScannerDB.Provider.getInstance(context).categoryDao().updateBusinessThumbnails(
            renamedPath,
            entry.path,
            entry.frontPath,
            entry.backPath
        )
    }

    // The message and restart need the main thread. context must be an Activity here, or the cast
    // throws ClassCastException.
    withContext(Dispatchers.Main) {
        ViewUtils.showMessage(
            context as Activity, context.getString(R.string.updated_successfully)
        )
        restartActivity()
    }
}
