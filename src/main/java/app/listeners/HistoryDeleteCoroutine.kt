/*
 * Clears stored documents from the history screen: run() switches to the IO dispatcher and, there,
 * has the nested class call clearDocuments on the DAO.
 */
package app.listeners

import com.obsanix.documentscanner.activities.HistoryActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class HistoryDeleteCoroutine(public val activity: HistoryActivity) {
    public suspend fun run(): Unit {
        // The database work runs off the calling thread, and run() suspends until the clear has
        // finished.
        withContext(Dispatchers.IO) {
            HistoryDeleteDbCoroutine(activity)?.run()
        }
        return
    }

    public class HistoryDeleteDbCoroutine(public val activity: HistoryActivity) {
        public suspend fun run(): Unit {
            val db = DocumentScannerDB.Provider.getInstance(activity)
            val firstDao = db.getFirstDao()
            firstDao.clearDocuments()
        }
    }
}
