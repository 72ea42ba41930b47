/*
 * Runs CropPagesSaveJob on Dispatchers.IO so its file writes stay off the main thread.
 */
package app.listeners

import com.obsanix.documentscanner.activities.CropperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CropperActivity.CropperMultiPageJob() {
    withContext(Dispatchers.IO) {
        CropPagesSaveJob()
    }
}
