/*
 * Routes the popup-menu actions of one VIP row to GroupsAdapter. Edit runs a RefreshCallback
 * either straight away or after an interstitial ad, depending on the AdState counter shared with
 * the other group listeners. Upload checks network transport and Google sign-in in turn, then
 * passes one of the row's paths to groupsInterface under the "VIP" tag. A missing account leads to
 * GoogleAuthActivity, and a missing network leads to a toast.
 */
package app.saved

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import app.ads.AdState
import com.obsanix.documentscanner.db.entities.Vip
import app.util.ViewUtils
import ads.InterstitialContentCallback
import com.obsanix.documentscanner.R
import com.obsanix.documentscanner.activities.GoogleAuthActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn

class VipMenuClickListener(
    private val adapter: GroupsAdapter,
    private val position: Int,
    private val item: Vip
) : PopupMenu.OnMenuItemClickListener {


    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val fileName = item.thumbnail1
        val path = item.thumbnail2
        // The upload branch picks from these three in order, using the first that is non-null.
        val extraPath = item.pdfPath
        when (menuItem!!.itemId) {
            R.id.add_to_group -> adapter.moveItem(position)
            R.id.contact -> adapter.openItemExternally(position)
            R.id.delete -> adapter.showDeleteDialog(position)
            R.id.edit -> {
                val task = RefreshCallback(adapter, position)
                adapter.activity?.let {
                    // Ad shown only when one is loaded and the shared counter is a multiple of
                    // three, e.g. 9 shows, 10 and 11 do not.
                    if (AdState.interstitialAd!= null && AdState.counter % 3 == 0) {
                        AdState.interstitialAd?.show(it)
                        AdState.interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(task)
                    } else {
                        // Otherwise the edit task runs immediately, as it also does via the elvis
                        // below when the adapter has no activity.
                        task.onAdDismissed()
                    }
                } ?: task.onAdDismissed()
                // Counted on every edit, not only on the ones that showed an ad.
                AdState.counter++
            }

            // VIP passes 3 as its rename code.
            R.id.rename -> adapter.showRenameDialog(item.thumbnail1, item.thumbnail2, item.pdfPath, 3)
            R.id.share -> adapter.shareItem(position)
            R.id.upload_file -> {
                val context = adapter.context
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                var hasInternetTransport = false

                if (network != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    // Transport-only test: Wi-Fi, cellular or Ethernet on the active network means
                    // online; null network or capabilities means offline.
                    hasInternetTransport = networkCapabilities != null &&
                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                }

                if (hasInternetTransport) {
                    val account = GoogleSignIn.getLastSignedInAccount(context)
                    if (account != null) {
                        when {
                            // Tagged "VIP"; when every path is null the upload is silently skipped
                            // and the click is still consumed.
                            fileName != null -> adapter.groupsInterface.uploadFile(fileName, "VIP")
                            path != null -> adapter.groupsInterface.uploadFile(path, "VIP")
                            extraPath != null -> adapter.groupsInterface.uploadFile(extraPath, "VIP")
                        }
                    } else {
                        // With no signed-in account nothing is uploaded; the user moves to sign-in
                        // and the hosting activity, cast from the adapter context, is finished.
                        val intent = Intent(context, GoogleAuthActivity::class.java)
                        intent.putExtra("activity","groups")
                        context.startActivity(intent)
                        (context as AppCompatActivity).finish()
                    }
                } else {
                    ViewUtils.showToast(adapter.context as AppCompatActivity, "Please connect to the internet")
                }
            }


            else -> {
                // Unknown ids are left unconsumed.
                return false
            }
        }
        return true
    }


}
