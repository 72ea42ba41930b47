/*
 * Handles the confirm click of a rename dialog for a favourite file. It builds a target path in a
 * "Document Scanner" folder, checks the typed name and renames the file on disk. On success it
 * passes the new path, the item and the old path to the adapter's renameFavorite on an IO
 * coroutine. The dialog stays open when the name is empty or the target already exists, so the
 * user can try again.
 */
package app.saved

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.obsanix.documentscanner.db.entities.Favorites
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class RenameFileClickListener2(
    val filePath: String, val adapter: FavoritesAdapter,
    val mEditText2: EditText, val mDialog: Dialog, val item: Favorites
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Keeps what follows the last dot, so "scan.v2.pdf" gives "pdf"; a path with no dot gives
        // back the whole string.
        val ext = filePath.substringAfterLast(".")
        val context = adapter.context

        // Four levels above the parent of the app's external files directory
        val rootFile = File(
            File(File(File((context as AppCompatActivity).getExternalFilesDir(null)?.parent).parent).parent).parent
        )

        // Above Android 10 the folder sits inside the app's external files directory; on 10 and
        // below it sits under rootFile.
        val folderPathFile = when (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            true -> File(context.getExternalFilesDir(null), "Document Scanner")

            else -> File(rootFile, "Document Scanner")
        }

        // Creates the folder and any missing parents before the rename moves the file into it.
        if (!folderPathFile.exists())
            folderPathFile.mkdirs()

        val file = File(filePath)
        Log.d("File", "filePath:" + file.absolutePath)

        val newName = mEditText2.text.toString().trim()

        // The old extension is kept, so typing "invoice" for "a.pdf" gives "invoice.pdf" inside
        // folderPathFile, wherever the file was before.
        val newPath = File(folderPathFile, "$newName.${ext}")

        when {
            newName.isEmpty() -> ViewUtils.showToast(
                context as Activity,
                context.getString(R.string.please_write_something)
            )

            newPath.exists() -> ViewUtils.showToast(
                context as Activity,
                context.getString(R.string.file_already_exist)
            )

            else -> {
                // renameTo reports failure by returning false rather than throwing, and the dialog
                // is dismissed whether or not it succeeds.
                val state = file.renameTo(newPath)
                mDialog.dismiss()

                when {
                    state -> {
                        // The scope is not tied to the activity's lifecycle, so the update keeps
                        // running if the screen closes.
                        CoroutineScope(Dispatchers.IO).launch(
                            block = { adapter.renameFavorite(newPath, item, filePath) }
                        )
                    }

                    else -> ViewUtils.showToast(context as Activity, context.getString(R.string.error_occur))
                }
            }
        }
    }
}
