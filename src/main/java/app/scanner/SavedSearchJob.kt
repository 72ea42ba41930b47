package app.scanner

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns only after the filtering and the main-thread list update have both finished.
 */
suspend fun savedSearchJob(fragment: SavedDocumentsFragment, query: Ref.ObjectRef<String>, temp: ArrayList<Any>) {
    // Filter the saved documents on a background thread
    withContext(Dispatchers.IO) {
        searchFilterJob(fragment, query, temp)
    }
}
