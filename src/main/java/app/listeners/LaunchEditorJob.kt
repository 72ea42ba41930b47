package app.listeners

import android.content.Intent
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.EditorActivity
import java.io.Serializable

/**
 * Opens EditorActivity with the title and the batch list; batchList must be Serializable or the
 * cast throws.
 */
fun CropperActivity.LaunchEditorJob() {
    CropperActivity.dismissDialog(progressDialog)
    val i = Intent(this, EditorActivity::class.java)
    i.putExtra("title", cardTitle)
    i.putExtra(cardDetail, batchList as Serializable)
    startActivity(i)
}
