package app.scanner

import app.util.ViewUtils
import com.obsanix.documentscanner.db.entities.DocumentModel
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Appends to temp without clearing it; the query is matched unchanged, so pass it already
 * lowercased.
 */
suspend fun searchFilterJob(fragment: SavedDocumentsFragment, query: Ref.ObjectRef<String>, temp: ArrayList<Any>) {
    // Keep every document whose normalized name contains the query
    for (item in fragment.mainItemList) {
        val document = item as DocumentModel
        // Falls back from title to file name to path; throws if all three are null.
        val name = ViewUtils.getFileName(
            document.thumbnail1 ?: document.thumbnail2 ?: document.pdfPath!!
        ).trim().lowercase(
            Locale.ENGLISH)
        if (name.contains(
                query.element)) {
            temp.add(item)
        }
    }

    // Switch back to the main thread to update the UI with filtered results
    withContext(Dispatchers.Main) {
        // Update the adapter with the filtered list and show/hide views based on results

        searchResultsJob(temp, fragment)

    }
}
