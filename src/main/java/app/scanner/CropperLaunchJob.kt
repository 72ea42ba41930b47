/*
 * Waits half a second, opens CropperActivity with cardList as the "multiple" extra, finishes the
 * hosting activity, and then resets the fragment's mode to 0.
 */
package app.scanner

import android.content.Intent
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.CropperActivity
import kotlinx.coroutines.delay

suspend fun cropperLaunchJob(fragment: BusinessCardNewFragment) {
    delay(500)

    val intent = Intent(fragment.requireActivity(), CropperActivity::class.java)
    intent.putExtra("title", fragment.getString(R.string.business_card))
    intent.putExtra("detail", "multiple")

    intent.putExtra("multiple", fragment.cardList as java.io.Serializable)

    fragment.startActivity(intent)
    fragment.requireActivity().finish()

    fragment.mode = 0
}
