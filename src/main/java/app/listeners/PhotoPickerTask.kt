/*
 * Saves gallery-picked images on the IO dispatcher, then appends them as editor pages and updates
 * the page counter and adapter on the main thread.
 */
package app.listeners

import android.net.Uri
import android.widget.TextView
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.EditorActivity
import com.yarolegovich.discretescrollview.DiscreteScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//Gallery Image
suspend fun addPickedPhotos(
    receiver: EditorActivity, uris: List<Uri?>
) {

    val startingProgress = receiver.getString(R.string.adding_files)
    // The dialog is shown on the caller's context, before the switch to Main.
    receiver.showProgressDialog(startingProgress)
    withContext(Dispatchers.Main) {
        withContext(Dispatchers.IO) {
            // At runtime uris must be an ArrayList, or this cast throws ClassCastException.
            receiver.saveSelectedImages(
                uris as ArrayList<Any>
            )
        }
        receiver.progressDialog?.dismiss()
        receiver.multiPage.addAll(uris as List<Any>)
        receiver.totalPages = receiver.multiPage.size
        val totalPages: TextView = receiver.findViewById(R.id.total_pages)
        val discreteScrollView = receiver.findViewById<DiscreteScrollView>(R.id.picker)
        // The counter is 1-based. For example, currentItem 0 with three pages shows "1/3".
        val textContent = discreteScrollView.currentItem + 1
        totalPages.text = "$textContent/${receiver.totalPages}"
        receiver.pageAdapter?.notifyDataSetChanged()
    }
}
