package app.saved

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.Customers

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

        // The cast throws if the adapter's context is not an AppCompatActivity.
        val ac = adapter.context as AppCompatActivity

        dialog.dismiss()

        // Not awaited: the row deletion and finish below run without waiting for the move to
        // complete.
        CoroutineScope(Dispatchers.IO).launch {
            CustomersMoveCoroutine(adapter, card)
        }

        // Use the first non-empty field, in order: primNote, secNote, terNote
        if (card.primNote.isNullOrEmpty())
        {
            if (card.secNote.isNullOrEmpty())
            {
                // If all three notes are null or empty, nothing is deleted, yet the activity still
                // finishes.
                if (!card.terNote.isNullOrEmpty() )
                adapter.deleteItem(position, card.terNote)
            }
            else adapter.deleteItem(position, card.secNote)
        }
        else adapter.deleteItem(position, card.primNote)
        ac.finish()
    }
}
