/*
 * Handles the settings screen's import-from-Drive click: it records an analytics event, then
 * either starts a backup task or sends the user to sign in. A signed-in user gets a progress
 * message and a coroutine in the activity's lifecycleScope, which is cancelled when the activity
 * is destroyed. Which task runs depends on whether a Drive folder is stored in preferences.
 * Without an account, the device's network is checked first, and only a connected device moves on
 * to GoogleAuthActivity.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.obsanix.documentscanner.activities.SettingsActivity
import kotlinx.coroutines.launch
import app.util.ViewUtils

class DriveImportClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Dismiss progress dialog
        activity.progressDialog?.dismiss()

        // Add the event details to the activity's analytics bundle
        val bundle = activity.extras.apply {
            // apply writes into the activity's own extras bundle, so repeated clicks overwrite the
            // same key rather than adding entries.
            putString(
                "H001_setting_import_b_card_from_drive",
                "user click on import business card from drive in setting activity"
            )
        }

        // Log event
        activity.analytics.logEvent("H001_setting_import_b_card_from_drive", bundle)

        val signedInAccount = activity.signedInAccount
        if (signedInAccount != null) {
            val preferences = activity.preferences

            // A stored folder runs BackupDialogTask; a null folder runs BackupDialogRetryTask
            // instead, with the same progress text.
            if (preferences.folder != null) {
                Log.d("Folder", "folder exist : ${preferences.folder}")
                activity.showProgress(activity.getString(R.string.downloading))
                activity.lifecycleScope.launch {
                    BackupDialogTask(activity).run()
                }
            } else {
                activity.showProgress(activity.getString(R.string.downloading))
                Log.d("Folder", "folder not exist : ${preferences.folder}")
                activity.lifecycleScope.launch {
                    BackupDialogRetryTask(activity).run()
                }
            }
        } else {
            var isConnected = false
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities? = activeNetwork?.let {
                connectivityManager.getNetworkCapabilities(it)
            }
            if (networkCapabilities != null) {
                // Only the transport type is read: Wi-Fi, cellular or Ethernet counts as
                // connected, other capabilities are not checked, and no active network leaves
                // isConnected false.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    isConnected = true // Device is connected to the Internet
                }
            }

            if (isConnected) {
                activity.startActivity(Intent(activity, GoogleAuthActivity::class.java))
                // The settings activity is finished after launching sign-in, so pressing back from
                // sign-in does not return to it.
                activity.finish()
            } else {
                ViewUtils.showToast(activity, "Please connect to the Internet")
            }
        }
    }
}
