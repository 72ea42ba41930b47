package app.helpers

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import app.listeners.ImageEditClickListener
import com.obsanix.documentscanner.R

/**
 * Screens shown from the drawer that need no activity of their own.
 */
object ActivityHelper {
    /**
     * The disclaimer dialog; its OK button closes it.
     */
    @JvmStatic
    fun showDisclaimer(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.disclaimer_dialog)
        dialog.findViewById<View>(R.id.disclaimer_ok).setOnClickListener(ImageEditClickListener(dialog, 2))
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
