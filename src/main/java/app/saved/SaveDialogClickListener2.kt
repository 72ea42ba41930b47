/*
 * Handles a click in the save dialog. It builds a Customers card from the stored fields, closes
 * the dialog and starts moveToCustomers on an IO coroutine. It then removes the row at position
 * using the card's first non-empty path and finishes the hosting activity.
 */
package app.saved

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.obsanix.documentscanner.db.entities.Customers

class SaveDialogClickListener2(
    val adapter: GroupsAdapter,
    val primNote: String?,
    val secNote: String?,
    val terNote: String?,
    val name: String,
    val date: String,
    val time: String,
    val prevUrl: Int,
    val isWatermarkPdf: Boolean,
    val dialog: Dialog,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val card: Customers = Customers(
            primNote,
            secNote,
            terNote,
            name,
            date,
            time,
            prevUrl,
            isWatermarkPdf
        )

        // The cast runs before the dialog is dismissed, so a context that is not an
        // AppCompatActivity throws here and leaves everything unchanged.
        val ac = adapter.context as AppCompatActivity

        dialog.dismiss()

        // The launched insert is not awaited, so deleteItem and finish can run while the insert is
        // still in progress.
        CoroutineScope(Dispatchers.IO).launch {
            adapter.moveToCustomers(card)
        }

        // Use the first non-empty field, in order: primNote, secNote, terNote
        if (card.thumbnail1.isNullOrEmpty())
        {
            if (card.thumbnail2.isNullOrEmpty())
            {
                // When thumbnail1, thumbnail2 and pdfPath are all null or empty, no row is
                // removed, yet the activity is still finished.
                if (!card.pdfPath.isNullOrEmpty() )
                adapter.deleteItem(position, card.pdfPath)
            }
            else adapter.deleteItem(position, card.thumbnail2)
        }
        else adapter.deleteItem(position, card.thumbnail1)
        ac.finish()
    }
}
