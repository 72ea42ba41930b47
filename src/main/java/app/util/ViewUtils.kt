package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import com.obsanix.documentscanner.R
import java.io.File

/**
 * View, toast and file-name helpers shared by the screens and their listeners.
 */
object ViewUtils {
    /** VISIBLE when visible is true, else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows message in the given toast, centred on a plain rounded view. */
    @JvmStatic
    fun showCustomToast(toast: Toast, message: String, activity: Activity) {
        val text = TextView(activity)
        text.text = message
        text.setTextColor(activity.resources.getColor(R.color.white, activity.theme))
        text.setBackgroundColor(activity.resources.getColor(R.color.text, activity.theme))
        val padding = (12 * activity.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        toast.view = text
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /** The name of the file at path, without its folders and its extension. */
    @JvmStatic
    fun getFileName(path: String): String {
        return File(path).name.substringBeforeLast(".")
    }

    /** Scales a bitmap down, keeping its aspect, so that it fits in 1080 x 1920. */
    @JvmStatic
    fun scaleDown(bitmap: Bitmap): Bitmap {
        val scale = minOf(1080f / bitmap.width, 1920f / bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
    }

    /** Makes a popup menu show its items' icons. */
    @JvmStatic
    fun preparePopup(popupMenu: PopupMenu) {
        popupMenu.setForceShowIcon(true)
    }

    /** The same for appcompat's PopupMenu (1.3 has no setter: its MenuPopupHelper is told). */
    @JvmStatic
    fun preparePopup(popupMenu: androidx.appcompat.widget.PopupMenu) {
        val helper = androidx.appcompat.widget.PopupMenu::class.java.getDeclaredField("mPopup")
        helper.isAccessible = true
        (helper.get(popupMenu) as androidx.appcompat.view.menu.MenuPopupHelper).setForceShowIcon(true)
    }

    @JvmStatic
    fun openActivity(activity: Activity, target: Class<*>) {
        activity.startActivity(Intent(activity, target))
    }

    /** Restarts the activity with its own intent, without animation. */
    @JvmStatic
    fun reloadActivity(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
        activity.startActivity(activity.intent)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Marks the tab at position as the selected one of a tab strip's children, and the others
     * as not selected.
     */
    @JvmStatic
    fun selectTab(tabs: ViewGroup, position: Int, resources: Resources) {
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i)
            tab.isSelected = i == position
            if (tab is TextView) {
                tab.setTextColor(resources.getColor(if (i == position) R.color.colorPrimary else R.color.text, null))
            }
        }
    }

    /** Shares the file at path (a PDF or an image) through the app's FileProvider. */
    @JvmStatic
    fun shareFile(context: Context, path: String) {
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(if (path.endsWith(".pdf", true)) "application/pdf" else "image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }
}

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun Context.showToast(message: String) = ViewUtils.showToast(this, message)
