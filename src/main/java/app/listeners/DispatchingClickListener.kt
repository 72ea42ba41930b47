/*
 * Routes a click to one of two actions, picked by an integer mode fixed at construction, on a
 * target held as Any and cast when clicked. On the scanner fragment it shows a loading animation,
 * disables a container and hands the rest of the work to a delayed task. On the settings activity
 * it logs an analytics event. If an account is present, it starts a folder check or a backup check
 * coroutine. With no account, it opens the auth screen only when a usable network transport is
 * found.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import app.deferred.MultiActionTask
import app.scanner.DocumentScannerFragment
import app.util.ViewUtils
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.launch

// mode selects which click action is run on the target
class DispatchingClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {

    /**
     * mode 1 expects a DocumentScannerFragment target, mode 0 a SettingsActivity, and any other
     * mode does nothing. A target of the wrong type throws ClassCastException.
     */
    override fun onClick(view: View) {
       when (mode) {
            1 -> {
                (target as DocumentScannerFragment).apply {
                    Log.d("Camera", "cameraPreviewClick")
                    // While the hosting activity is finishing, nothing is shown and no delayed
                    // task is queued.
                    if (!requireActivity().isFinishing) {
                        ViewUtils.setVisible(requireView().findViewById<LottieAnimationView>(R.id.animationView), true)
                        // container1 is disabled before the delay, and nothing in this method
                        // enables it again.
                        requireView().findViewById<LinearLayout>(R.id.container1).isEnabled = false
                        // After 1000 ms, this runs MultiActionTask with action 3 on the main
                        // thread. Nothing here cancels it.
                        Handler(Looper.getMainLooper()).postDelayed(MultiActionTask(this, 3), 1000L)
                    }
                }
            }
            0 -> {
                (target as SettingsActivity).apply {
                    // The safe call makes this a no-op when no backup dialog exists.
                    backupDialog?.dismiss()
                    // The parameter is written into the bundle held by extras, and that same
                    // bundle is then passed to logEvent under the same event name.
                    val bundle = extras
                    bundle.putString(
                        "H002_setting_import_docs_from_drive",
                        "user click on import docs from drive in setting"
                    )
                    analytics.logEvent("H002_setting_import_docs_from_drive", bundle)
                    if (signedInAccount != null) {
                        // Both branches show the same downloading text before their coroutine
                        // starts. A null folder selects the folder check, and any other value
                        // selects the backup check.
                        if (preferences.folder == null) {
                            val startingProgress = getString(R.string.downloading)
                            showProgress(startingProgress)
                            Log.d("Folder", "parent folder not exist : ${preferences.folder}")
                            // Inside launch, this is the coroutine scope, so this@apply is needed
                            // to pass the SettingsActivity. The lifecycleScope ties the coroutine
                            // to the activity's lifecycle.
                            lifecycleScope.launch {
                                startFolderCheckCoroutine(this@apply)
                            }
                        } else {
                            val findProgress = getString(R.string.downloading)
                            showProgress(findProgress)
                            Log.d("Folder", "Parent folder exit in drive : ${preferences.folder}")
                            lifecycleScope.launch {
                                startBackupCheckCoroutine(this@apply)
                            }
                        }
                    } else {
                        // A missing active network, missing capabilities, or no Wi-Fi, cellular or
                        // Ethernet transport all lead to the toast.
                        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network: Network? = connMgr.activeNetwork
                        val capabilities: NetworkCapabilities? = network?.let { connMgr.getNetworkCapabilities(it) }
                        if (network != null && capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        ) {
                            val intent = Intent(this, GoogleAuthActivity::class.java)
                            startActivity(intent)
                            // The settings activity finishes once the auth activity is started.
                            finish()
                        } else {
                            ViewUtils.showToast(this, "Please connect to the internet")
                        }
                    }
                }
            }
        }
    }
}
