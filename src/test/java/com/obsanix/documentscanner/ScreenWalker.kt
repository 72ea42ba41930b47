package com.obsanix.documentscanner

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Runs the app in Robolectric the way a device would: it starts each activity the app starts,
 * lets the main looper's timers run, and records (and prints) every screen and dialog that
 * opens with the texts it shows. Where the app waits for the user, it taps the views whose id
 * names are in [taps], each once per screen or dialog.
 */
class ScreenWalker(
    private val taps: List<String> = emptyList(),
    private val print: Boolean = false,
    /** Whether an activity the app starts is started here too (else it is only kept in [started]). */
    var follow: Boolean = true,
) {
    val opened = mutableListOf<String>()
    val started = mutableListOf<Intent>()
    val controllers = mutableListOf<ActivityController<out Activity>>()
    private val app = RuntimeEnvironment.getApplication()
    private var lastDialog: Dialog? = null
    private val tapped = mutableSetOf<Pair<Any, String>>()

    init {
        // Frames come only as app time passes, so looping animations (the Lottie ones) don't
        // keep the looper busy forever.
        ShadowChoreographer.setPaused(true)
        // The database singleton outlives a Robolectric test; each test starts with its own.
        com.obsanix.documentscanner.db.DocumentScannerDB.instance = null
        // FileProvider keeps the folders it resolved in a static cache; each test has new ones.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    val current: Activity? get() = controllers.lastOrNull()?.get()
    val dialog: Dialog? get() = lastDialog?.takeIf { it.isShowing }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        record(type.simpleName, controller.get().window.decorView)
        return controller.get()
    }

    /** Starts an activity of the app with the intent its callers build (default: no extras). */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T {
        @Suppress("UNCHECKED_CAST")
        return start(intent.setClass(app, type)) as T
    }

    /** Clicks the view with this id in the shown dialog, or else in the current activity. */
    fun click(id: Int) {
        val root = if (lastDialog?.isShowing == true) lastDialog!!.window!!.decorView
        else current!!.window.decorView
        root.findViewById<View>(id)!!.performClick()
        step()
    }

    /** Lets [millis] of app time pass in steps, following every activity and dialog opened. */
    fun run(millis: Long, stepMillis: Long = 250) {
        var left = millis
        while (left > 0) {
            step(stepMillis)
            left -= stepMillis
        }
    }

    fun step(stepMillis: Long = 250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        if (next != null && next.component != null && follow) {
            start(next)
        } else if (next != null) {
            started += next
        }
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog !== lastDialog && dialog.isShowing) {
            lastDialog = dialog
            record("Dialog on " + current?.javaClass?.simpleName, dialog.window!!.decorView)
        }
        val root = if (lastDialog?.isShowing == true) lastDialog!!.window!!.decorView
        else current?.window?.decorView
        if (root != null) tap(root)
    }

    private fun tap(root: View) {
        for (name in taps) {
            val id = app.resources.getIdentifier(name, "id", app.packageName)
            if (id == 0) continue
            val view = root.findViewById<View>(id) ?: continue
            val key = Pair<Any, String>(root, name)
            if (view.isShown && view.isEnabled && key !in tapped) {
                tapped += key
                if (print) println("   (tap $name)")
                view.performClick()
                return
            }
        }
    }

    private fun record(title: String, root: View) {
        opened += title
        if (!print) return
        println("== $title")
        texts(root).forEach { println("   $it") }
    }

    companion object {
        /** The non-empty texts of the shown TextViews (buttons included) under root, in order. */
        fun texts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) out += view.text.toString().trim()
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            return out.distinct()
        }
    }
}
