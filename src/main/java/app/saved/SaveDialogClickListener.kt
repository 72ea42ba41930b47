/*
 * Handles the dialog button that moves a row into the Colleagues group. It builds a Colleagues
 * record from the row's fields, closes the dialog and starts moveToColleagues on an IO coroutine
 * without waiting for it. It then removes the row from the GroupsAdapter on the calling thread and
 * finishes the hosting activity, which must be an AppCompatActivity.
 */
package app.saved

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.db.entities.Colleagues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveDialogClickListener(

    private val fragment: GroupsAdapter,

    private val pdfPath: String?,

    private val imagePath: String?,

    private val cachePath: String?,

    private val name: String,

    private val date: String,

    private val time: String,

    private val pages: Int,

    private val favorite: Boolean,

    private val dialog: Dialog,

    private val position: Int

) : View.OnClickListener {

    override fun onClick(p0: View) {

        val colleagues = Colleagues(pdfPath, imagePath, cachePath, name, date, time, pages, favorite)

        val context = fragment.context

        val activity = context as AppCompatActivity

        dialog.dismiss()

        CoroutineScope(Dispatchers.IO).launch {

            fragment.moveToColleagues(colleagues)

        }

        when {

            // The first non-empty path among thumbnail1, thumbnail2 and pdfPath picks the row to
            // delete; if all are empty, no row is removed but the activity still finishes.
            !colleagues.thumbnail1.isNullOrEmpty() -> {

                fragment.deleteItem(position, colleagues.thumbnail1)

            }

            !colleagues.thumbnail2.isNullOrEmpty() -> {

                fragment.deleteItem(position, colleagues.thumbnail2)

            }

            !colleagues.pdfPath.isNullOrEmpty() -> {

                fragment.deleteItem(position, colleagues.pdfPath)

            }

        }

        activity.finish()

    }

}
