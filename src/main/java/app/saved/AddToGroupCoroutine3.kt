/*
 * Looks up the page count for the document named in nameRef through the first DAO. It then
 * relaunches the activity's own intent without animation on the main thread and finishes the
 * adapter's host activity, so the list is rebuilt.
 */
package app.saved

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.db.DocumentScannerDB
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.addToGroupCoroutine3(activity: AppCompatActivity, nameRef: Ref.ObjectRef<String>, holder: SavedAdapter) {
    val db = DocumentScannerDB
            .Provider.getInstance(activity)
    // nameRef.element must be non-null, or this throws before any restart happens.
    db.getFirstDao().getDocumentPageCount(nameRef.element!!)

    // Restart the activity without animation so the list is reloaded
    withContext(Dispatchers.Main) {
        val activityIntent = activity.intent
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // holder.context must be an AppCompatActivity, or the cast on the next line throws after
        // the new activity has already started.
        holder.context.startActivity(activityIntent)
        (holder.context as AppCompatActivity).finish()
    }
}
