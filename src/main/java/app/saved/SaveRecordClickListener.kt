/*
 * Confirms a dialog by building a Vip record from the saved fields and handing it to
 * GroupsVipActionCoroutine on an IO coroutine. It then removes the row at position from the
 * adapter and closes the activity.
 */
package app.saved

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.db.entities.Vip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveRecordClickListener(
    private val adapter: GroupsAdapter,
    private val savedCoin: String?,
    private val savedTitle: String?,
    private val savedEntry: String?,
    private val name: String,
    private val date: String,
    private val time: String,
    private val savedLots: Int,
    private val savedState: Boolean,
    private val mDialog: Dialog,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {

        val group = Vip(savedCoin, savedTitle, savedEntry, name, date, time, savedLots, savedState)

        val context = adapter.context as AppCompatActivity
        mDialog.dismiss()

        // This launch is not awaited, so the row removal and finish below may happen before it
        // completes.
        CoroutineScope(Dispatchers.IO).launch { GroupsVipActionCoroutine(adapter, group) }

        // Use the first non-empty value of the record
        when {
            // Checks thumbnail1, then thumbnail2, then pdfPath; when all three are null or empty,
            // no row is removed but the activity still finishes.
            group.thumbnail1.isNullOrEmpty() -> when {
                group.thumbnail2.isNullOrEmpty() -> when {
                    !group.pdfPath.isNullOrEmpty() -> adapter.deleteItem(
                        position,
                        group.pdfPath
                    )
                }

                else -> adapter.deleteItem(position, group.thumbnail2)
            }

            else -> adapter.deleteItem(position, group.thumbnail1)
        }

        context.finish()

    }

}
