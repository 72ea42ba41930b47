/*
 * Follows the same steps as savedAddToGroup, but the intent is taken from detailActivity while
 * adapter.context starts it and is finished. The two should therefore be the same activity for the
 * screen to be replaced.
 */
package app.saved

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun savedAddToGroupFollowUp(
    detailActivity: AppCompatActivity,
    groupName: Ref.ObjectRef<String>,
    adapter: SavedAdapter
) {
    // groupName.element must be set before this call, or the !! throws NullPointerException.
    DocumentScannerDB.Provider.getInstance(detailActivity).getFirstDao().getDocumentPageCount(groupName.element!!)

    // Restart the screen without animation so the new group assignment is shown
    withContext(Dispatchers.Main) {
        val intent = detailActivity.intent
        // The flag suppresses the opening animation, and startActivity runs before finish so a
        // screen stays visible throughout.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        adapter.context.startActivity(intent)
        (adapter.context as AppCompatActivity).finish()
    }
}
