/*
 * Confirms the rename dialog by moving the document's file into a "Document Scanner" directory
 * under the typed name, keeping the old extension. On success it closes the dialog and passes the
 * new file, the document and the old path to RenameCoroutine on the IO dispatcher; otherwise it
 * shows a toast explaining the failure.
 */
package app.saved

import android.app.Dialog
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import com.obsanix.documentscanner.R
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.db.entities.DocumentModel
import app.util.ViewUtils
import app.ui.DataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class RenameClickListener (
    private val filePath: String,
    private val adapter: SavedAdapter,
    private val filename: EditText,
    private val dialog: Dialog,
    private val documentModel: DocumentModel) : View.OnClickListener
{
    override fun onClick(v: View) {
        // Despite its name, this holds the extension. For example, "/x/scan.jpg" gives "jpg"; a
        // path with no dot comes back whole.
        val originalName = filePath.substringAfterLast(".")
        val context = adapter.context as AppCompatActivity
        // On the usual layout, the external files dir is <root>/Android/data/<package>/files, so
        // its parent followed by three more parentFile steps reaches the shared storage root. The
        // !! throws if external storage is unavailable.
        val internalPath = File(context.getExternalFilesDir(null)!!.parent).parentFile.parentFile.parentFile!!
        val namedDirectory : File
        // On API levels above Q, the target is the app's own external files directory; at Q and
        // below, it is the shared storage root.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                namedDirectory = File(context.getExternalFilesDir(null),"Document Scanner")
        } else {
             namedDirectory = File(internalPath, "Document Scanner")
        }
        if (!namedDirectory.exists()) {
            namedDirectory.mkdirs()
        }
        val toRename = File(filePath)
        Log.d("File","filePath:"+toRename.absolutePath)

        val newName = filename.text.toString().trim()

        // Example: a typed "Invoice" with extension "pdf" gives Document Scanner/Invoice.pdf.
        val to = File(namedDirectory, "$newName.$originalName")
        val message: String
        // An empty name or an existing target only shows a toast and leaves the dialog open for
        // another try.
        if (newName.isEmpty()) {
            message = context.getString(R.string.please_write_something)
        } else if (to.exists()) {
            message = context.getString(R.string.file_already_exist)
        } else {
            // File.renameTo returns false instead of throwing, for example when the move crosses
            // filesystems. The dialog is dismissed either way, and only a successful move skips
            // the error toast.
            val renamed = toRename.renameTo(to)
            dialog.dismiss()
            if (renamed) {
                CoroutineScope(Dispatchers.IO).launch { RenameCoroutine(adapter,to,documentModel,filePath)() }
                return
            }
            message = context.getString(R.string.error_occur)
        }
        ViewUtils.showToast(context, message)
    }
}
