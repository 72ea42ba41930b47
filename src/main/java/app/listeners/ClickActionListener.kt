/*
 * Handles two click actions chosen by id: 0 cancels the current edit in EditorActivity, and any
 * other value finishes the scan in DocumentScannerFragment. flag is the host whose fields and
 * views are used, so its runtime type must match the id or the cast throws ClassCastException.
 * Each branch first logs a named analytics event, then either resets the editor's UI or hands the
 * selected images on and closes the activity.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.scanner.DocumentScannerFragment
import app.util.setVisible
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.CropperActivity
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.croplib.CropImage
import java.io.Serializable

/**
 * flag and id are fixed at construction, so one listener instance always performs the same action.
 */
class ClickActionListener(val flag: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                (flag as EditorActivity).run {
                    analyticsBundle.putString("H006_editor_cancel_button", "user click on cancel button in editor activity")
                    firebaseAnalytics.logEvent("H006_editor_cancel_button", analyticsBundle)
                    var cancelButton = findViewById<TextView>(R.id.cancel_button)
                    // The nested also blocks only set the order of the toggles: hide cancel, show
                    // the feature bar and discard, hide apply, show save, which brings back the
                    // editor's idle toolbar.
                    cancelButton.setVisible(false).also {
                        findViewById<LinearLayout>(R.id.features).setVisible(true)
                        cancelButton = findViewById(R.id.discard)
                        cancelButton.setVisible(true).also {
                            cancelButton = findViewById(R.id.apply)
                            cancelButton.setVisible(false).also {
                                cancelButton = findViewById(R.id.save)
                                cancelButton.setVisible(true).also {
                                    // Each open tool panel is closed and hidden ones are left
                                    // alone, so the reset works whichever tool was active.
                                    if (findViewById<LinearLayout>(R.id.rotate_panel).visibility == View.VISIBLE) {
                                        findViewById<LinearLayout>(R.id.rotate_panel).setVisible(false)
                                    }
                                    if (findViewById<ConstraintLayout>(R.id.filter_panel).visibility == View.VISIBLE) {
                                        findViewById<ConstraintLayout>(R.id.filter_panel).setVisible(false)
                                    }
                                    // When cropping was active, the crop view is swapped back for
                                    // the plain image view.
                                    if (findViewById<CropImage>(R.id.iv_crop).visibility == View.VISIBLE) {
                                        findViewById<CropImage>(R.id.iv_crop).setVisible(false)
                                        findViewById<ImageView>(R.id.main_image).setVisible(true)
                                    }
                                    if (findViewById<View>(R.id.signature_panel).visibility == View.VISIBLE) {
                                        // Stickers are removed before the panel hides, so
                                        // signatures that were not applied are dropped rather than
                                        // left over the image.
                                        stickerView.removeAllStickers()
                                        findViewById<View>(R.id.signature_panel).setVisible(false)
                                    }

                                    // Showing mainBitmap again replaces any preview a tool drew on
                                    // the image view.
                                    val bmpOutput = mainBitmap
                                    findViewById<ImageView>(R.id.main_image).setImageBitmap(bmpOutput)
                                }
                            }
                        }
                    }
                }
            }

            //from DocumentScannerFragment view
            else -> {
                (flag as DocumentScannerFragment).run {
                    analyticsParams.putString("F009_document_scanner_total_pages", "user click on total pages in document scanner view")
                    firebaseAnalytics.logEvent("F009_document_scanner_total_pages", analyticsParams)
                    val request = captureMode

                    val cameraImages = selectedUris
                    // With a captureMode set, the selected images are returned as this activity's
                    // result on its own launch intent under moreImages; with none, they are sent
                    // to CropperActivity instead.
                    if (request != null) {
                        val fromCam = requireActivity().intent
                        // selectedUris must be Serializable or the cast throws; if the activity
                        // has no intent, no extra is set and the result carries null data.
                        fromCam?.putExtra("moreImages", cameraImages as Serializable)
                        requireActivity().setResult(Activity.RESULT_OK, fromCam)
                    } else {
                        val intentCropper = Intent(requireActivity(), CropperActivity::class.java)
                        intentCropper.putExtra("multiple", cameraImages as Serializable)
                        intentCropper.putExtra("title", getString(R.string.document_scanner))
                        intentCropper.putExtra("detail", "camera_images")
                        startActivity(intentCropper)
                    }
                    // Finishing happens on both paths, after startActivity in the cropper case, so
                    // the scanner is removed from the back stack.
                    requireActivity().finish()
                }
            }
        }
    }
}
