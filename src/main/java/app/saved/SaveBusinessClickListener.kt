/*
 * Handles a click that moves a group row into Business. It builds a Business from the constructor
 * fields, closes the dialog, starts the move in the background, removes the row from the adapter,
 * and finishes the host activity.
 */
package app.saved

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.db.entities.Business
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveBusinessClickListener(val adapter: GroupsAdapter, val firstField: String?, val secondField: String?, val thirdField: String?,
                                val name: String, val date: String, val time: String, val code: Int, val flagged: Boolean,
                                val dialog: Dialog, val position : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val movedItem = Business(firstField,secondField, thirdField, name, date, time, code, flagged)
        val activity = adapter.context as AppCompatActivity
        dialog.dismiss()
        // The move runs in a new IO scope and is not awaited, so the deletion and finish below can
        // happen before it completes.
        CoroutineScope(Dispatchers.IO).launch { adapter.moveToBusiness(movedItem) }
        when{
            // Only the first non-empty of thumbnail1, thumbnail2 and pdfPath is passed: null, ""
            // and "doc.pdf" deletes with "doc.pdf". If all three are empty, no row is removed.
            !movedItem.thumbnail1.isNullOrEmpty() -> adapter.deleteItem(position, movedItem.thumbnail1!!)
            !movedItem.thumbnail2.isNullOrEmpty() -> adapter.deleteItem(position, movedItem.thumbnail2!!)
            !movedItem.pdfPath.isNullOrEmpty() -> adapter.deleteItem(position, movedItem.pdfPath!!)
        }
        activity.finish()
    }
}
