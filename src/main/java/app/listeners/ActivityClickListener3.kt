/*
 * Click handler whose int type picks one of two flows on two different screens. Type 0 logs an
 * editor reorder event, then either shows the shared interstitial from AdState or calls
 * EditorCallbackAdapter2's onAdDismissed at once, and advances the shared click counter either
 * way. Any other type logs a Drive-import event chosen by the group title. If a Google account is
 * signed in, it then shows a blocking progress dialog and launches the screen's DownloadBackupJob;
 * with no account, it sends the user to GoogleAuthActivity when a network is available. The
 * activity passed in must match the type, since each branch casts it and a mismatch throws
 * ClassCastException.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.InterstitialContentCallback
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.EditorActivity
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.obsanix.documentscanner.activities.GroupsDetailActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.launch
import app.util.ViewUtils
import app.ads.AdState

/**
 * type is fixed at construction, so one listener instance always runs the same branch on every
 * click.
 */
class ActivityClickListener3(val activity:AppCompatActivity,private val type : Int):View.OnClickListener
{

    override fun onClick(p0: View?) {


        when (type)
        {
            0->{

                (activity as EditorActivity).apply {

                    // The activity's bundle is reused on each click, and putString replaces the
                    // value under the same key, so the bundle does not grow with repeated clicks.
                    activity.analyticsBundle.apply {
                        putString("H030_editor_reorder_item","user click on reorder button in editor")
                        activity.firebaseAnalytics.logEvent("H030_editor_reorder_item",activity.analyticsBundle)
                    }

                    // When an ad is shown, this adapter is handed to InterstitialContentCallback;
                    // otherwise its onAdDismissed is called right away, so the editor flow goes on
                    // without an ad.
                    EditorCallbackAdapter2(activity).apply {

                        // The interstitial is shown only on every third click
                        if (AdState.interstitialAd != null && AdState.counter % 3 == 0) {

                            AdState.interstitialAd?.show(activity)
                            AdState.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(this)
                        }
                        else {

                            this.onAdDismissed()

                        }

                        // The counter rises after the check. With counter at 0 the ad shows on
                        // this click and counter becomes 1, so the next chance is at 3. A click
                        // with no loaded ad still advances the counter.
                        AdState.counter += 1
                    }

                }

            }

            else->{

                (activity as GroupsDetailActivity).apply {

                    // The title must match one of the five names below exactly, case included, for
                    // an event to be logged. Any other title logs nothing, and the flow below
                    // still runs.
                    val title = activity.groupTitle.toString()

                    activity.extras.apply {

                        when(title){

                            "Family" -> {

                                putString("J007_groups_family_import_from_drive","user click on import from drive from group detail activity")
                                activity.analytics.logEvent("J007_groups_family_import_from_drive",activity.extras)

                            }

                            "Colleagues" -> {

                                putString("J009_groups_colleagues_import_from_drive","user click on import from drive from group detail activity")
                                activity.analytics.logEvent("J009_groups_colleagues_import_from_drive",activity.extras)

                            }

                            "VIP" -> {

                                putString("J008_groups_vip_import_from_drive","user click on import from drive from group detail activity")
                                activity.analytics.logEvent("J008_groups_vip_import_from_drive",activity.extras)

                            }

                            "Business" -> {

                                putString("J006_groups_business_import_from_drive","user click on import from drive from group detail activity")
                                activity.analytics.logEvent("J006_groups_business_import_from_drive",activity.extras)

                            }

                            "Customers" -> {

                                putString("J010_groups_customers_import_from_drive","user click on import from drive from group detail activity")
                                activity.analytics.logEvent("J010_groups_customers_import_from_drive",activity.extras)

                            }

                        }

                    }

                    // getLastSignedInAccount returns null when no Google account has signed in to
                    // the app, which sends the flow to the connectivity check below.
                    var account = GoogleSignIn.getLastSignedInAccount(activity)

                    if (account != null) {

                        val message = activity.getString(R.string.downloading)
                        // If progressDialog is null, nothing is shown but the download still
                        // starts. setCancelable(false) means back presses and outside touches
                        // cannot close the dialog.
                        activity.progressDialog?.apply {

                            setContentView(R.layout.progress_dialog)
                            findViewById<TextView>(R.id.message)?.text = message
                            setCancelable(false)
                            show()
                            window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            window?.setBackgroundDrawableResource(android.R.color.transparent)

                        }

                        // lifecycleScope ties the download coroutine to the activity, so the
                        // coroutine is cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch {

                            activity.DownloadBackupJob(title)

                        }

                    } else {

                        // Connectivity counts only when an active network exists and reports a
                        // Wi-Fi, cellular or Ethernet transport. A null network, null capabilities
                        // or any other transport counts as offline.
                        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val nw = connectivityManager.activeNetwork
                        val actNw = nw?.let { connectivityManager.getNetworkCapabilities(it) }
                        val connected = nw != null && actNw != null &&
                                (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                                    NetworkCapabilities.TRANSPORT_CELLULAR
                                ) ||
                                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        if (connected) {

                            // The intent passes "groups" under the key "activity". finish() then
                            // closes this screen, so going back from sign-in does not return to
                            // it.
                            val intent = Intent(activity, GoogleAuthActivity::class.java)
                            intent.putExtra("activity", "groups")
                            activity.startActivity(intent)
                            activity.finish()

                        } else {

                            // With no account and no network, only a toast appears and the user
                            // stays on this screen.
                            ViewUtils.showToast(activity,"Please Connect to the internet")

                        }

                    }

                }

            }

        }





    }
}
