package app.listeners

import android.content.Intent
import android.net.Uri
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.EditorActivity
import java.io.File
import java.io.Serializable
import pages.PageFiles

/**
 * Opens EditorActivity with the title and the cropped pages: the file Uris of the page files, one
 * per batch entry.
 */
fun CropperActivity.LaunchEditorJob() {
    CropperActivity.dismissDialog(progressDialog)
    val i = Intent(this, EditorActivity::class.java)
    i.putExtra("title", cardTitle)
    i.putExtra(cardDetail, ArrayList(batchList!!.indices.map { Uri.fromFile(File(PageFiles.getPagePath(it, this))) }))
    startActivity(i)
}
