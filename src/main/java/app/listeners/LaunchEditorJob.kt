package app.listeners

import android.content.Intent
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.EditorActivity
import java.io.Serializable
import helper.ActivityHelper

/**
 * Opens EditorActivity with the title and the cropped pages: the file Uris of the page files, one
 * per batch entry.
 */
fun CropperActivity.LaunchEditorJob() {
    CropperActivity.dismissDialog(progressDialog)
    val i = Intent(this, EditorActivity::class.java)
    i.putExtra("title", cardTitle)
    i.putExtra(cardDetail, ArrayList(batchList!!.indices.map { ActivityHelper.getImageUri(it, this) }))
    startActivity(i)
}
